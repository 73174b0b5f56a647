package com.tencent.midas.api;

/**
 * Stand-in for the Midas payment SDK's result.
 */
public class APMidasResponseInfo
{
	public static final int PAYRESULT_CANCEL = 2;

	public int resultCode;
	public String resultMsg = "";
}
