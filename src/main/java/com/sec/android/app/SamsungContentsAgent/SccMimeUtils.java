/*
 * Reads a MIME type stored in a file's header and returns it only if it contains the SCC type,
 * otherwise returns an error string. Any exception is caught and reported as ERR_NOT_CORRECT_FILE.
 * A four-byte little-endian length, decoded by bytesToIntLittleEndian, says how many text bytes to
 * read.
 */
package com.sec.android.app.SamsungContentsAgent;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SccMimeUtils
{
	static String tag = "SViewerAgentUtils";

	/**
	 * The order argument sets the byte order, not the method name; more than four values overflows
	 * the buffer.
	 */
	private static int bytesToIntLittleEndian(byte[] values, ByteOrder byteOrder)
	{
		ByteBuffer buf = ByteBuffer.allocate(4);
		buf.order(byteOrder);
		buf.put(values);
		buf.flip(); //need flip
		return buf.getInt();
	}

	public static String getMimeType(String filePath)
	{
		String mimeType = null;
		File f = new File(filePath);
		FileInputStream is = null;

		byte[] lengthBytes = new byte[4];

		try
		{
			is = new FileInputStream(f);

			// The length field sits at offset 22. Reading it leaves the stream at 26, so the later
			// skip of 12 puts the text at offset 38.
			is.skip(22);
			is.read(lengthBytes, 0, 4);
			int mimeTypeLength = bytesToIntLittleEndian(lengthBytes,ByteOrder.LITTLE_ENDIAN);
			if (mimeTypeLength < 0 || mimeTypeLength > f.length())
			{
				throw new IOException("Invalid mime type length : " + mimeTypeLength);
			}
			byte[] mimeTypeBytes = new byte[mimeTypeLength];

			is.skip(12);
			is.read(mimeTypeBytes, 0, mimeTypeLength);
			is.close();

			mimeType = new String(mimeTypeBytes);

			// An SCC file's mime type contains application/vnd.samsung.scc
			if (mimeType.contains("application/vnd.samsung.scc"))
			{
				return mimeType;
			}
			else
			{
				Log.e(tag, filePath + " is not SCC file");
				return "ERR_NOT_SCC_FILE";
			}
		}
		catch (Exception e)
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
			}
			Log.e(tag, filePath + " is not correct file");
			return "ERR_NOT_CORRECT_FILE";
		}
	}
}
