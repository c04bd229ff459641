/*
 * Runs the activity under Robolectric. write builds a temporary file with a small binary header,
 * and start launches the activity with a view intent for it. The tests check the forwarded intent,
 * the chooser fallback and the no-data case, and that SccMimeUtils rejects bad headers.
 */
package com.sec.android.app.SamsungContentsAgent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import java.io.File;
import java.nio.*;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SamsungContentsAgentActivityTest
{
	static final String SCC = "application/vnd.samsung.scc-pptx";

	static String write(String mimeType, int length) throws Exception
	{
		// The buffer starts zeroed and is sized for a 38-byte header plus the MIME bytes, so SCC
		// gives 38 + 30 = 68 bytes.
		ByteBuffer buf = ByteBuffer.allocate(38 + mimeType.length()).order(ByteOrder.LITTLE_ENDIAN);
		// The space in the prefix means forwardsSccFile also checks that the path reaches the
		// forwarded data string unencoded.
		File f = File.createTempFile("a b", ".scc");
		f.deleteOnExit();
		// Because putInt at an index leaves the position at 0, position(38) is needed before the
		// MIME bytes. array() returns the whole buffer, header included.
		Files.write(f.toPath(), buf.putInt(22, length).position(38).put(mimeType.getBytes()).array());
		return f.getPath();
	}

	static Activity start(String path)
	{
		// A null path yields an intent with no data, which staysOpenWithoutData relies on.
		Intent intent = new Intent(Intent.ACTION_VIEW, path == null ? null : Uri.fromFile(new File(path)));
		return Robolectric.buildActivity(SamsungContentsAgentActivity.class, intent).setup().get();
	}

	@Test
	public void forwardsSccFile() throws Exception
	{
		String path = write(SCC, SCC.length());
		Activity activity = start(path);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals("scc://" + path, sent.getDataString());
		assertEquals(SCC, sent.getType());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offersChooserWhenNoViewerTakesIt() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// Once activity checking is on, the view intent has no matching handler. Only the chooser
		// intent registered next resolves, which pushes the activity onto its fallback path.
		shadowOf(app).checkActivities(true);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), new ResolveInfo());
		Activity activity = start(write(SCC, SCC.length()));
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(app.getString(R.string.open_file), sent.getCharSequenceExtra(Intent.EXTRA_TITLE));
		assertEquals(SCC, ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void staysOpenWithoutData()
	{
		Activity activity = start(null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void getMimeTypeRejectsBadHeaders() throws Exception
	{
		// A file that does not exist gets the same error as a header whose length field is 1000
		// instead of the MIME length.
		assertEquals("ERR_NOT_CORRECT_FILE", SccMimeUtils.getMimeType("/missing"));
		assertEquals("ERR_NOT_CORRECT_FILE", SccMimeUtils.getMimeType(write(SCC, 1000)));
		assertEquals("ERR_NOT_SCC_FILE", SccMimeUtils.getMimeType(write("text/plain", 10)));
	}
}
