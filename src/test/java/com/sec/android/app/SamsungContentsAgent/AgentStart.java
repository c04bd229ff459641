/*
 * Launches the activity under Robolectric with a view intent for the path given in the "file"
 * system property. It then prints the intent the activity started, or "none", and whether the
 * activity is finishing.
 */
package com.sec.android.app.SamsungContentsAgent;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

// Starts the activity in Robolectric, standing in for Android (see README).
@RunWith(RobolectricTestRunner.class)
public class AgentStart
{
	@Test
	public void start()
	{
		// Sends the activity's log output to stdout, so it appears alongside the printed result.
		ShadowLog.stream = System.out;
		Activity activity = SamsungContentsAgentActivityTest.start(System.getProperty("file"));
		Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
		System.out.println("sent: " + (sent == null ? "none" : sent.getAction() + " " + sent.getDataString() + " " + sent.getType()) + "\nfinishing: " + activity.isFinishing());
	}
}
