/*
 * Each call builds a new MSDK set-up object that carries only the QQ app id; every other field
 * keeps its default.
 */
package com.torbenix.utils;

import com.tencent.msdk.api.MsdkBaseInfo;

/**
 * The game's MSDK set-up data.
 */
public class BaseInfoGenerater
{
	public static MsdkBaseInfo generateMsdkBaseInfo()
	{
		MsdkBaseInfo baseInfo = new MsdkBaseInfo();
		baseInfo.qqAppId = "1000001092";
		return baseInfo;
	}
}
