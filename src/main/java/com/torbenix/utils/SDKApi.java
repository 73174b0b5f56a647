/*
 * Wraps the login, sharing, notice and local-notification calls of the WGPlatform and
 * XGPushManager SDKs behind static methods, with all state in static fields. init must run first
 * on the game activity; it registers MsdkCallback as the SDK observer, push and payment. loginQQ,
 * loginWX, autoLogin and autoLoginNew record the chosen platform through initMSDKPlatform, which
 * persists it to SharedPreferences. loadLoginPlatform reads it back, and logout resets it. The
 * sharing methods pick QQ or WeChat calls from the in-memory s_currentLoginPlatform, so they send
 * nothing while it is UNSET.
 */
package com.torbenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.eQQScene;
import com.tencent.msdk.api.eWechatScene;
import com.tencent.msdk.consts.CallbackFlag;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.notice.NoticeInfo;
import com.tencent.msdk.notice.eMSG_NOTICETYPE;
import com.tencent.msdk.tools.Logger;

import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class SDKApi {
	
	static{
		// Runs once when the class is initialised; if the native library cannot be found, class
		// loading fails with UnsatisfiedLinkError and no method here is usable.
		System.loadLibrary("NativeRQD");
	}
	
	/**
	 * These three values are what gets persisted under LastLoginPlatform, so changing them would
	 * misread platforms stored by earlier runs.
	 */
	public static int UNSET = 0;
	public static int QQ = 1;
	public static int WX = 2;
	
	/**
	 * Only ever reset to false in this class, inside switchUser.
	 */
	public static boolean switchFlag = false;
	public static boolean s_isAutoLogin = false;
	/**
	 * Read-and-clear flag: isReceivedSwitchUserNotify returns it and resets it, and switchUser
	 * also clears it.
	 */
	public static boolean s_isReceiveSwitchUser = false;
	
	public static String Project_Path = "";
	
	//当前登录的平台，UNSET为未登录
	private static int s_currentLoginPlatform = UNSET;
	
	public static void initPath(String _path){
		Project_Path = _path;
	}	
	
	public static int getCurrentLoginPlatform(){
		return s_currentLoginPlatform;
	}
	
	/**
	 * Encodes the text as UTF-8 and carries those bytes through ISO-8859-1, which maps every byte
	 * to one char and back without loss, then decodes them as UTF-8. If an encoding is
	 * unsupported, the input is returned unchanged.
	 */
	private static String gbkToUTF8(String gbk) {
		String result = gbk;
	    try {
	    	result = new String(gbk.getBytes("UTF-8"), "ISO-8859-1");
	        result = new String(result.getBytes("ISO-8859-1"), "UTF-8");
	    } 
	    catch (UnsupportedEncodingException e) 
	    {
	        e.printStackTrace();
	        result = gbk;
	    }
	    return result;
	}

	public static boolean init(Activity activity)
	{
		// A second game activity is finished at once, and false tells the caller to skip the rest
		// of its setup.
		if (WGPlatform.IsDifferentActivity(activity)) 
		{
			Logger.d("Warning!Reduplicate game activity was detected.Activity will finish immediately." );
			activity.finish();
			return false;
		}
		MsdkBaseInfo baseInfo = BaseInfoGenerater.generateMsdkBaseInfo();
		// The same baseInfo object supplies the QQ app id for Pay.init below.
		WGPlatform.Initialized(activity, baseInfo);

		//申请全部权限
		WGPlatform.WGSetPermission(16777215);

		//设置全局回调
		WGPlatform.WGSetObserver(new MsdkCallback(activity));	
		
		//处理拉起游戏的回调
		WGPlatform.handleCallback(activity.getIntent());
		// The stored login record is only inspected for logging here; no login is started from
		// init.
		if( WGPlatform.wakeUpFromHall(activity.getIntent()) )
		{
			Logger.d("LoginPlatform is Hall");
		}
		else
		{
			Logger.d("LoginPlatform is not Hall");
			LoginRet ret = new LoginRet();
			WGPlatform.WGGetLoginRecord(ret);	
			if(ret.platform ==  WeGame.QQPLATID || ret.platform ==  WeGame.WXPLATID){
				Logger.d("自动登录");				
			}
		}	
		
		//注册信鸽推送			
		XGSDKApi.registerPush(activity);
		
		Pay.init(baseInfo.qqAppId, activity);
		
		return true;
	}
	
	private static void initMSDKPlatform(int _loginPlatform, Activity activity)
	{
		// The field is assigned before the UNSET check, so a thrown call still leaves
		// s_currentLoginPlatform at UNSET.
		s_currentLoginPlatform = _loginPlatform;
		if(s_currentLoginPlatform == UNSET)
			throw new RuntimeException("current_login_platform UNSET!");
		
		// Persisting here is what later lets autoLogin and isLoginWXorQQBefore find this platform
		// after a restart.
		saveLoginPlatform(activity);
		
		// The regenerated base info is not kept.
		BaseInfoGenerater.generateMsdkBaseInfo();
		Logger.d("msdk create!");
	}
	
	//===========QQ START
	
	public static boolean loginQQ(Activity activity)
	{
		initMSDKPlatform(QQ, activity);		
		Logger.d("qq msdk login");
		WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
		
		// Marks this as a user-initiated login rather than one restored from local info.
		s_isAutoLogin = false;
		
		return true;
	}
	
	//===========QQ END
	//===========WX START
	
	public static boolean loginWX(Activity activity)
	{
		initMSDKPlatform(WX, activity);
		Logger.d("wx msdk login");
		WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
		
		s_isAutoLogin = false;
		
		return true;
	}
	
	//===========WX END
	
	//===========AutoLogin START
	//注销
	public static boolean logout(Activity activity){
		Logger.d("msdk logout");
		
		boolean ret = WGPlatform.WGLogout();
		
		if(ret == false)
			Logger.e("logout failed");
		
		// With a null activity neither the in-memory nor the persisted platform is reset, though
		// the SDK logout already ran.
		if(activity == null)
			return ret;
		
		try
		{
			// The boolean returned is the SDK logout result, whether or not persisting UNSET
			// succeeds.
			s_currentLoginPlatform = UNSET;
		    saveLoginPlatform(activity);			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return ret;
	}
	
	public static boolean switchUser(boolean flag){
		Logger.d("msdk switch user");
		
		switchFlag = false;
		
		Logger.d("Start switch user");
		boolean switched = WGPlatform.WGSwitchUser(flag);
		Logger.d("End switch user");
		
		s_isReceiveSwitchUser = false;
		
		return switched;
	}
	
	/**
	 * Returns a JSON string built synchronously from the SDK's stored login record. A token flag
	 * other than success or expired leaves the empty string, yet s_isAutoLogin is still set. A
	 * mismatch between the saved platform and the record's platform is only logged; the record's
	 * platform decides the packed result.
	 */
	public static String autoLogin(Activity activity){
		Logger.d("msdk autologin");
		
		loadLoginPlatform(activity);
		String _ret = "";
		
		if(s_currentLoginPlatform == UNSET){
			_ret = LoginCode.makeLoginErrorJson("not login before");
		}
		else{
			initMSDKPlatform(s_currentLoginPlatform, activity);		
			{			
				LoginRet ret = new LoginRet();
				WGPlatform.WGGetLoginRecord(ret);		
				if(ret.platform == 0){
					_ret = LoginCode.makeLoginErrorJson("not login before");
				}
				else if(ret.platform == WeGame.QQPLATID){
					if(s_currentLoginPlatform != QQ)
						Logger.e("autologin s_currentLoginPlatform not equal QQ but WGGetLoginRecord return QQPLATID");
					Logger.d("autologin plfatorm qq");
					switch(ret.flag)
					{
					case CallbackFlag.eFlag_Succ: 
						Logger.d("local token accept");
						// QQ packs token type 2 while the WeChat branch packs type 5.
						_ret = MsdkCallback.PackLoginInfo(QQ, ret.open_id, ret.getAccessToken(), ret.pf, ret.getTokenByType(2));
						break;
					case CallbackFlag.eFlag_QQ_TokenExpired:
						Logger.d("local token expired");
						_ret = LoginCode.makeLoginErrorJson("token expried");
						break;
					}
				}
				else if(ret.platform == WeGame.WXPLATID)
				{
					if(s_currentLoginPlatform != WX)
						Logger.d("autologin s_currentLoginPlatform not equal WX but WGGetLoginRecord return WXPLATID");
					Logger.d("autologin plfatorm weixin");
					switch(ret.flag)
					{
					case CallbackFlag.eFlag_Succ: 
						Logger.d("local token accept");
						_ret = MsdkCallback.PackLoginInfo(WX, ret.open_id, ret.getAccessToken(), ret.pf, ret.getTokenByType(5));
						break;
					case CallbackFlag.eFlag_WX_TokenExpired:
						Logger.d("local token expired");
						_ret = LoginCode.makeLoginErrorJson("token expried");
						break;
					}
				}				
			}
			
			s_isAutoLogin = true;
		}
		return _ret;
	}
	
	/**
	 * Unlike autoLogin, this only starts WGLoginWithLocalInfo and returns true once the request is
	 * issued; no login outcome comes back through this method.
	 */
	public static boolean autoLoginNew(Activity activity){
		Logger.d("msdk autologin");
		
		loadLoginPlatform(activity);
		
		if(s_currentLoginPlatform == UNSET){
			Logger.e(LoginCode.makeLoginErrorJson("not login before"));
			return false;
		}
		else{
			initMSDKPlatform(s_currentLoginPlatform, activity);	
			s_isAutoLogin = true;
			WGPlatform.WGLoginWithLocalInfo();
		}
		return true;
	}
	
	//===========AutoLogin END//===========INVITEFRIEND START
	
	public static void inviteFriend(Context _con){
		Logger.d("msdk inviteFriend");
		String _title = "天天来战！";
		String _msg = "无摇杆，真动作，革命性的触屏操作，带来爽快的连招盛宴！";
		sendStructMsg(_con, _title, _msg);
	}
	
	//===========INVITEFRIEND END
	
	//============QZONE START
	
	public static void flauntSelf(int _scene,String _imagePath)
	{
		File _file = new File(_imagePath);
		if(_file.exists() == false){
			Logger.d("flauntSelf file not found"+ _imagePath);
			return ;
		}
		Logger.d("msdk flauntSelf filePath "+ _imagePath);
		if(s_currentLoginPlatform == QQ){
			eQQScene _sceneType = eQQScene.QQScene_None;
			if(_scene == 0)
				_sceneType = eQQScene.QQScene_Session;
			else if(_scene == 1)
				_sceneType = eQQScene.QQScene_QZone;
			
			WGPlatform.WGSendToQQWithPhoto(_sceneType, _imagePath);
		}
		else if(s_currentLoginPlatform == WX){
			eWechatScene _sceneType = eWechatScene.WechatScene_Session;
			// The whole image is read into memory; System.gc after sending asks the VM to reclaim
			// it.
			byte[] _byteImage = ImageUtils.file2SByte(_imagePath);
			if(_scene == 0){
				_sceneType = eWechatScene.WechatScene_Session;
				WGPlatform.WGSendToWeixinWithPhoto(_sceneType, "MSG_SHARE_MOMENT_HIGH_SCORE", _byteImage, _byteImage.length);
			}
			else if(_scene == 1){
				_sceneType = eWechatScene.WechatScene_Timeline;
				WGPlatform.WGSendToWeixinWithPhoto(_sceneType, "MSG_SHARE_MOMENT_HIGH_SCORE", _byteImage, _byteImage.length, " ", "WECHAT_SNS_JUMP_APP");
			}
			
			System.gc();
		}
	}
	//============QZONE END
	
	//===========LOCALNOTIFICATION START
	//clock格式为 日期-小时-分钟
	public static void addLocalNotification(final Activity activity,final String clock, final String title, final String body) {
		// The clock must split on dashes into exactly three parts, date, hour and minute; a date
		// that itself contains dashes gives more parts and only an error is logged.
		String [] t = clock.split("-");
		if(t.length != 3)
		{
			Log.e("local notification", "clock format error:"+clock);
		}else{
			XGLocalMessage local_msg = new XGLocalMessage();
			local_msg.setType(1);
			
			local_msg.setTitle(title);
			local_msg.setContent(body);
			
			local_msg.setDate(t[0]);
			local_msg.setHour(t[1]);
			local_msg.setMin(t[2]);
			
			local_msg.setBuilderId(0);
			
			XGPushManager.addLocalNotification(activity, local_msg);
			
			Logger.d("local notification", "add note: "+ body);
		}
	}
	
	
	//===========LOCALNOTIFICATION END
	
	private static void saveLoginPlatform(Activity _activity)
	{	
		// Saving and loading must use the same file name and key, or autoLogin will always see
		// UNSET.
		SharedPreferences sharedata = _activity.getSharedPreferences("com.tencent.tmgp.ttlz.login_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata_editor = sharedata.edit();
		sharedata_editor.putInt("LastLoginPlatform", s_currentLoginPlatform);
		// commit writes synchronously, so the value is on disk before the login call that follows.
		sharedata_editor.commit();
	}
	
	private static void loadLoginPlatform(Activity _activity)
	{
		SharedPreferences sharedata = _activity.getSharedPreferences("com.tencent.tmgp.ttlz.login_data", Context.MODE_PRIVATE);
		// A missing key yields UNSET, which callers treat as never logged in.
		s_currentLoginPlatform = sharedata.getInt("LastLoginPlatform", UNSET);
		Logger.d("load currentLoginPlatform " + s_currentLoginPlatform);
	}
	
	/**
	 * Builds a JSON array by hand, with JSONObject.quote escaping each field; two notices give
	 * [{"title":...,"content":...},{"title":...,"content":...}]. No notices give an empty string,
	 * not "[]".
	 */
	public static String requestNotify(int _sceneID)
	{
		String _ret = "";
		
		Vector<NoticeInfo> _notifyList = WGPlatform.WGGetNoticeData(eMSG_NOTICETYPE.eMSG_NOTICETYPE_ALERT, String.valueOf(_sceneID));
		if(_notifyList == null || _notifyList.size() == 0)
		{
			Logger.d("requestNotify null");
			return _ret;
		}
		
		int _size = _notifyList.size();
		if(_size == 0)
		{
			Logger.d("requestNotify null");
			return _ret;
		}
		
		_ret += "[";
		for(int i=0; i<_size; i++)
		{
			NoticeInfo _info = _notifyList.get(i);
			_ret += (i > 0 ? "," : "") + "{\"title\":" + JSONObject.quote(_info.mNoticeTitle) + ",\"content\":" + JSONObject.quote(_info.mNoticeContent) + "}";
		}
		_ret += "]";
		Logger.d("requestNotify " + _ret);
		return _ret;
	}
	
	public static String getWebActivityNotify(int _sceneID)
	{
		String _ret = "";
		
		Vector<NoticeInfo> _notifyList = WGPlatform.WGGetNoticeData(eMSG_NOTICETYPE.eMSG_NOTICETYPE_ALERT, String.valueOf(_sceneID));
		if(_notifyList == null || _notifyList.size() == 0)
		{
			Logger.d("showWebActivityNotify null");
			return _ret;
		}
		
		int _size = _notifyList.size();
		if(_size == 0)
		{
			return _ret;
		}
		
		// Each pass overwrites _ret, so the last notice's web URL is the one returned.
		for(int i=0; i<_size; i++)
		{
			NoticeInfo _info = _notifyList.get(i);
			_ret = _info.mNoticeContentWebUrl;
			Logger.d("showWebActivityNotify " + i + " url " + _ret);
		}
		return _ret;
	}
	
	public static void sendStructMsg(Context _con, String _title, String _msg){
		Logger.d("msdk sendStructMsg");
		
		String _contentURL = "http://gamecenter.qq.com/gcjump?plat=qq&pf=invite&appid=1000001092";
		String _imageURL = "http://dlied5.qq.com/haina/apk/ttlz/outher/invate_new_84x84.png"; 
		if(s_currentLoginPlatform == QQ){
			// Title and message go through gbkToUTF8; the image URL's length is passed as the
			// SDK's length argument.
			WGPlatform.WGSendToQQ(eQQScene.QQScene_Session, gbkToUTF8(_title), gbkToUTF8(_msg), _contentURL, _imageURL, _imageURL.length());
		}
		else if(s_currentLoginPlatform == WX){
			//微信分享使用内置的图标资源作为缩略图
			int resId = _con.getResources().getIdentifier("android_96", "drawable", _con.getPackageName());
			byte[] _arr = ImageUtils.resource2FileBytes(_con, resId);
			WGPlatform.WGSendToWeixin(gbkToUTF8(_title), gbkToUTF8(_msg), "MSG_INVITE", _arr, _arr.length, "");
			
			System.gc();
		}
	}
	
	public static boolean isWXInstall(){
		return WGPlatform.WGIsPlatformInstalled(EPlatform.ePlatform_Weixin);
	}
	
	/**
	 * Also overwrites s_currentLoginPlatform with the persisted value as a side effect.
	 */
	public static boolean isLoginWXorQQBefore(Activity activity){
		loadLoginPlatform(activity);
		if(s_currentLoginPlatform == UNSET)
			return false;
		return true;
	}
	
	
	public static boolean isReceivedSwitchUserNotify(){
		boolean _ret = s_isReceiveSwitchUser;
		s_isReceiveSwitchUser = false;
		return _ret;
	}
	
	public static void showWebView(String _url){
		WGPlatform.WGOpenUrl(_url);
		Logger.d("WGOpenUrl " + _url);
	}
}
