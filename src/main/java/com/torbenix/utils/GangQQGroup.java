package com.torbenix.utils;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;

/**
 * A guild's QQ group: binding it to the guild and joining it.
 */
public class GangQQGroup
{
	public static void bindQQGroup(String unionid, String union_name, String zoneid, String signature)
	{
		Logger.d("bindQQGroup " + unionid + " zone " + zoneid);
		WGPlatform.WGBindQQGroup(unionid, union_name, zoneid, signature);
	}

	public static void joinQQGroup(String qqGroupKey)
	{
		Logger.d("joinQQGroup " + qqGroupKey);
		WGPlatform.WGJoinQQGroup(qqGroupKey);
	}
}
