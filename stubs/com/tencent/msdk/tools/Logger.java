package com.tencent.msdk.tools;

import android.util.Log;

/**
 * Stand-in for MSDK's logger: writes to android.util.Log, under the tag "MSDK" unless one is given.
 */
public class Logger
{
	public static void d(String msg)
	{
		Log.d("MSDK", msg);
	}

	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	public static void e(String msg)
	{
		Log.e("MSDK", msg);
	}
}
