package com.torbenix.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The code field of the login JSON that the game gets: SUCCESS with the account, ERROR with a message.
 */
public class LoginCode
{
	public static final int SUCCESS = 0;
	public static final int ERROR = -1;

	public static String makeLoginErrorJson(String msg)
	{
		try
		{
			return new JSONObject().put("code", ERROR).put("msg", msg).toString();
		}
		catch (JSONException e)
		{
			return "{\"code\":" + ERROR + "}";
		}
	}
}
