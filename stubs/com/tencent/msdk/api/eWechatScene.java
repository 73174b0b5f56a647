package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's WeChat share scenes.
 */
public enum eWechatScene
{
	WechatScene_Session, WechatScene_Timeline
}
