package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's wake-up result: the account that QQ or WeChat started the game with.
 */
public class WakeupRet
{
	public int platform;
	public int flag;
	public String open_id = "";
}
