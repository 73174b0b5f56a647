package com.tencent.msdk;

/**
 * Stand-in for MSDK's WeGame: the platform ids of a login record.
 */
public class WeGame
{
	public static final int WXPLATID = 1;
	public static final int QQPLATID = 2;
}
