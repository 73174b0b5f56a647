/*
 * Accounts live only in this process's static fields, so a new process starts with nobody signed
 * in. In MSDK, by contrast, a login record is kept on the device for a later automatic login.
 */
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.consts.CallbackFlag;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.notice.NoticeInfo;
import com.tencent.msdk.notice.eMSG_NOTICETYPE;
import com.tencent.msdk.tools.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;
import java.util.Vector;

/**
 * Stand-in for MSDK's WGPlatform (Tencent's QQ and WeChat sign-in, sharing and notices), with only
 * the calls that the project makes. A login makes a new local account at once; a share or group
 * call starts the QQ or WeChat app with the call's arguments as extras; the notices are read from
 * files/notices.tsv (scene TAB title TAB content TAB url, one a line), which stands for the notice
 * server's data.
 */
public class WGPlatform
{
	private static final String QQ_PACKAGE = "com.tencent.mobileqq";
	private static final String WX_PACKAGE = "com.tencent.mm";
	private static final long TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;

	private static Activity s_activity;
	private static WGPlatformObserver s_observer;
	private static LoginRet s_record;
	private static long s_recordTime;
	private static LoginRet s_waiting;

	public static boolean IsDifferentActivity(Activity activity)
	{
		return s_activity != null && s_activity != activity && !s_activity.isFinishing() && !s_activity.isDestroyed();
	}

	public static void Initialized(Activity activity, MsdkBaseInfo baseInfo)
	{
		s_activity = activity;
		Logger.d("WGPlatform initialized, qqAppId " + baseInfo.qqAppId);
	}

	public static void WGSetPermission(int permissions)
	{
		Logger.d("WGSetPermission " + permissions);
	}

	public static void WGSetObserver(WGPlatformObserver observer)
	{
		s_observer = observer;
	}

	public static void onPause()
	{
		Logger.d("WGPlatform onPause");
	}

	public static void onResume()
	{
		Logger.d("WGPlatform onResume");
	}

	public static void onDestory(Activity activity)
	{
		if (s_activity == activity)
			s_activity = null;
		Logger.d("WGPlatform onDestory");
	}

	//=========== sign-in

	public static void WGLogin(EPlatform platform)
	{
		// A new random account is made at once, without opening QQ or WeChat. MSDK instead hands
		// the login to that app and reports the result when the user returns.
		int id = platform == EPlatform.ePlatform_QQ ? WeGame.QQPLATID : WeGame.WXPLATID;
		setRecord(newAccount(id, UUID.randomUUID().toString().replace("-", "")));
		WGLoginWithLocalInfo();
	}

	public static void WGGetLoginRecord(LoginRet ret)
	{
		if (s_record == null)
			return;
		ret.platform = s_record.platform;
		ret.open_id = s_record.open_id;
		ret.pf = s_record.pf;
		ret.tokens.putAll(s_record.tokens);
		if (SystemClock.elapsedRealtime() - s_recordTime > TOKEN_LIFETIME_MS)
			ret.flag = ret.platform == WeGame.QQPLATID ? CallbackFlag.eFlag_QQ_TokenExpired : CallbackFlag.eFlag_WX_TokenExpired;
	}

	public static void WGLoginWithLocalInfo()
	{
		LoginRet ret = new LoginRet();
		WGGetLoginRecord(ret);
		if (ret.platform == 0)
		{
			ret.flag = CallbackFlag.eFlag_NoRecord;
			ret.desc = "no login record";
		}
		else if (ret.flag != CallbackFlag.eFlag_Succ)
			ret.desc = "token expired";
		// As from the real SDK, the result comes later, on the main thread.
		new Handler(Looper.getMainLooper()).post(() -> s_observer.OnLoginNotify(ret));
	}

	public static boolean WGLogout()
	{
		s_record = null;
		s_waiting = null;
		return true;
	}

	/** An intent with the extras platform and openid is a wake-up from QQ or WeChat. */
	public static void handleCallback(Intent intent)
	{
		String openId = intent.getStringExtra("openid");
		if (openId == null || !intent.hasExtra("platform"))
			return;
		WakeupRet ret = new WakeupRet();
		ret.platform = intent.getIntExtra("platform", 0);
		ret.open_id = openId;
		if (s_record != null && !openId.equals(s_record.open_id))
		{
			s_waiting = newAccount(ret.platform, openId);
			ret.flag = CallbackFlag.eFlag_NeedSelectAccount;
		}
		s_observer.OnWakeupNotify(ret);
	}

	public static boolean wakeUpFromHall(Intent intent)
	{
		return "hall".equals(intent.getStringExtra("launchfrom"));
	}

	public static boolean WGSwitchUser(boolean flag)
	{
		LoginRet waiting = s_waiting;
		s_waiting = null;
		if (waiting != null && flag)
		{
			setRecord(waiting);
			WGLoginWithLocalInfo();
		}
		return waiting != null;
	}

	private static void setRecord(LoginRet account)
	{
		s_record = account;
		s_recordTime = SystemClock.elapsedRealtime();
	}

	private static LoginRet newAccount(int platform, String openId)
	{
		boolean qq = platform == WeGame.QQPLATID;
		LoginRet account = new LoginRet();
		account.platform = platform;
		account.open_id = openId;
		account.pf = qq ? "qq_m_qq" : "wechat_wx";
		account.tokens.put(qq ? 1 : 3, UUID.randomUUID().toString());
		account.tokens.put(qq ? 2 : 5, UUID.randomUUID().toString());
		return account;
	}

	//=========== sharing and QQ groups

	public static void WGSendToQQ(eQQScene scene, String title, String desc, String url, String imgUrl, int imgUrlLen)
	{
		start(share(QQ_PACKAGE, "WGSendToQQ").putExtra("scene", scene.name()).putExtra("title", title)
				.putExtra("desc", desc).putExtra("url", url).putExtra("imgUrl", imgUrl));
	}

	public static void WGSendToQQWithPhoto(eQQScene scene, String imgFilePath)
	{
		start(share(QQ_PACKAGE, "WGSendToQQWithPhoto").putExtra("scene", scene.name()).putExtra("imgFilePath", imgFilePath));
	}

	public static void WGSendToWeixin(String title, String desc, String mediaTagName, byte[] thumbImgData, int thumbImgDataLen, String messageExt)
	{
		start(share(WX_PACKAGE, "WGSendToWeixin").putExtra("title", title).putExtra("desc", desc)
				.putExtra("mediaTagName", mediaTagName).putExtra("thumbImgData", thumbImgData).putExtra("messageExt", messageExt));
	}

	public static void WGSendToWeixinWithPhoto(eWechatScene scene, String mediaTagName, byte[] imgData, int imgDataLen)
	{
		WGSendToWeixinWithPhoto(scene, mediaTagName, imgData, imgDataLen, "", "");
	}

	public static void WGSendToWeixinWithPhoto(eWechatScene scene, String mediaTagName, byte[] imgData, int imgDataLen, String messageExt, String messageAction)
	{
		start(share(WX_PACKAGE, "WGSendToWeixinWithPhoto").putExtra("scene", scene.name()).putExtra("mediaTagName", mediaTagName)
				.putExtra("imgData", imgData).putExtra("messageExt", messageExt).putExtra("messageAction", messageAction));
	}

	public static void WGBindQQGroup(String unionid, String union_name, String zoneid, String signature)
	{
		start(share(QQ_PACKAGE, "WGBindQQGroup").putExtra("unionid", unionid).putExtra("union_name", union_name)
				.putExtra("zoneid", zoneid).putExtra("signature", signature));
	}

	public static void WGJoinQQGroup(String qqGroupKey)
	{
		start(share(QQ_PACKAGE, "WGJoinQQGroup").putExtra("qqGroupKey", qqGroupKey));
	}

	public static boolean WGIsPlatformInstalled(EPlatform platform)
	{
		try
		{
			s_activity.getPackageManager().getPackageInfo(platform == EPlatform.ePlatform_QQ ? QQ_PACKAGE : WX_PACKAGE, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	private static Intent share(String app, String call)
	{
		return new Intent(Intent.ACTION_SEND).setPackage(app).putExtra("call", call);
	}

	private static void start(Intent intent)
	{
		s_activity.startActivity(intent);
	}

	//=========== notices and web pages

	public static Vector<NoticeInfo> WGGetNoticeData(eMSG_NOTICETYPE type, String scene)
	{
		Vector<NoticeInfo> notices = new Vector<NoticeInfo>();
		try
		{
			for (String line : Files.readAllLines(new File(s_activity.getFilesDir(), "notices.tsv").toPath()))
			{
				String[] fields = line.split("\t", -1);
				if (fields.length == 4 && fields[0].equals(scene))
				{
					NoticeInfo info = new NoticeInfo();
					info.mNoticeTitle = fields[1];
					info.mNoticeContent = fields[2];
					info.mNoticeContentWebUrl = fields[3];
					notices.add(info);
				}
			}
		}
		catch (IOException e)
		{
			Logger.d("no notices: " + e);
		}
		return notices;
	}

	public static void WGOpenUrl(String url)
	{
		start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
