package com.tencent.msdk.consts;

/**
 * Stand-in for MSDK's result flags: those that the sign-in stand-in gives.
 */
public class CallbackFlag
{
	public static final int eFlag_Succ = 0;
	public static final int eFlag_NoRecord = -1;
	public static final int eFlag_QQ_TokenExpired = 1006;
	public static final int eFlag_WX_TokenExpired = 2007;
	public static final int eFlag_NeedSelectAccount = 3000;
}
