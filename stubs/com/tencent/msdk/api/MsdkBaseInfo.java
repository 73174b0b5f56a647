package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's set-up data: the QQ app id that the project reads.
 */
public class MsdkBaseInfo
{
	public String qqAppId = "";
}
