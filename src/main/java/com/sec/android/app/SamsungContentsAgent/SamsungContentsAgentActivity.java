package com.sec.android.app.SamsungContentsAgent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class SamsungContentsAgentActivity extends Activity
{
	String tag = "SamsungContentsAgent";
	Context context = this;

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agent_main);
		Log.d(tag, "onCreate");

		// Get file path given from Intent
		Uri file = getIntent().getData();

		// Without data the activity only shows its layout and stays open.
		if (file != null)
		{
			String filePath = file.getPath();
			String mimeType = SccMimeUtils.getMimeType(filePath);
			Log.d(tag, "filePath : " + filePath);
			Log.d(tag, "mimeType : " + mimeType);

			// Send Intent.ACTION_VIEW with the file's mime type and an scc:// uri
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The type may be one of the ERR_ strings from getMimeType; it is sent as is.
			intent.setDataAndType(Uri.parse("scc://" + filePath), mimeType);

			try
			{
				Log.d(tag, "Send Intent");
				startActivity(intent);
				finish();
			}
			catch (ActivityNotFoundException e)
			{
				Log.d(tag, "ActivityNotFoundException : " + e.toString());
				// No activity handles the intent directly, so let the user pick an application
				startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.open_file)));
				finish();
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		Log.d(tag, "onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		Log.d(tag, "onResume");
		super.onResume();
	}
}
