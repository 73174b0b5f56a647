package com.tencent.msdk.api;

import com.tencent.msdk.WeGame;

import java.util.HashMap;

/**
 * Stand-in for MSDK's login result: the account, its tokens by type (QQ: 1 access, 2 pay;
 * WeChat: 3 access, 5 refresh) and the flag that says whether it is valid.
 */
public class LoginRet
{
	public int platform;
	public int flag;
	public String desc = "";
	public String open_id = "";
	public String pf = "";
	public HashMap<Integer, String> tokens = new HashMap<Integer, String>();

	public String getAccessToken()
	{
		return getTokenByType(platform == WeGame.QQPLATID ? 1 : 3);
	}

	public String getTokenByType(int type)
	{
		String token = tokens.get(type);
		return token == null ? "" : token;
	}
}
