/*
 * Checks sign-in as the game sees it. QQ and WeChat logins arrive as OnLogin after the main looper
 * runs, and autoLogin returns the same JSON at once. Logout forgets the account, and a token older
 * than the stub's thirty days is refused. A wake-up by another account waits until the game
 * switches to it. Also checks that the a1 flavour ignores a wake-up launched from the hall, that
 * the WeChat entry activity passes its intent on and finishes, and that initPath stores the path.
 */
package com.tencent.tmgp.ttlz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.msdk.WeGame;
import com.torbenix.utils.LoginCode;
import com.torbenix.utils.SDKApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class SignInTest extends GameTestBase
{
	@Test
	public void loginQQAndWXReachTheGameAndAutoLoginGivesTheSameAccount() throws Exception
	{
		assertTrue(game.loginQQ());
		// The login result is posted to the main looper; without idle(), message() would give
		// null.
		idle();
		JSONObject login = message("OnLogin");
		assertEquals(LoginCode.SUCCESS, login.getInt("code"));
		assertEquals(SDKApi.QQ, login.getInt("platform"));
		assertTrue(game.isLoginWXorQQBefore());
		// autoLogin answers at once from the stored record, with the same JSON that OnLogin
		// carried.
		assertEquals(login.toString(), new JSONObject(game.autoLogin()).toString());

		assertTrue(game.loginWX());
		idle();
		login = message("OnLogin");
		assertEquals(SDKApi.WX, login.getInt("platform"));
		assertEquals(login.toString(), new JSONObject(game.autoLogin()).toString());
	}

	@Test
	public void afterLogoutNothingIsRemembered() throws Exception
	{
		assertEquals("not login before", new JSONObject(game.autoLogin()).getString("msg"));
		game.loginQQ();
		assertTrue(game.logout());
		assertFalse(game.isLoginWXorQQBefore());
		assertEquals(LoginCode.ERROR, new JSONObject(game.autoLogin()).getInt("code"));
		// With no record to log in with, autoLoginNew gives false.
		assertFalse(game.autoLoginNew());
	}

	@Test
	public void autoLoginNewSendsTheLoginToTheGame() throws Exception
	{
		game.loginWX();
		idle();
		assertTrue(game.autoLoginNew());
		idle();
		// autoLoginNew delivers the same account, but as OnAutoLogin rather than OnLogin.
		assertEquals(message("OnLogin").toString(), message("OnAutoLogin").toString());
	}

	@Test
	public void anExpiredTokenIsRefused() throws Exception
	{
		game.loginQQ();
		// 31 days is past the stub's 30-day token lifetime, so the record reads as expired.
		ShadowSystemClock.advanceBy(Duration.ofDays(31));
		assertEquals("token expried", new JSONObject(game.autoLogin()).getString("msg"));
		// autoLoginNew still starts a login and gives true, but the game receives an error code.
		assertTrue(game.autoLoginNew());
		idle();
		assertEquals(LoginCode.ERROR, message("OnAutoLogin").getInt("code"));
	}

	@Test
	public void aWakeUpByAnotherAccountWaitsForSwitchUser() throws Exception
	{
		game.loginQQ();
		idle();
		String own = message("OnLogin").getString("openId");
		// A wake-up with the game's own openId needs no account choice, so there is no notify and
		// nothing to switch.
		controller.newIntent(wakeUp(WeGame.QQPLATID, own));
		assertFalse(game.isReceivedSwitchUserNotify());
		assertFalse(game.checkSwitch());

		controller.newIntent(wakeUp(WeGame.QQPLATID, "other"));
		// The notify reads true once and then false, while checkSwitch stays true until switchUser
		// runs.
		assertTrue(game.isReceivedSwitchUserNotify());
		assertFalse(game.isReceivedSwitchUserNotify());
		assertTrue(game.checkSwitch());
		// switchUser(true) logs in as the waiting account; a second call finds nothing waiting and
		// gives false.
		assertTrue(game.switchUser(true));
		assertFalse(game.checkSwitch());
		idle();
		assertEquals("other", message("OnLogin").getString("openId"));
		assertEquals("other", new JSONObject(game.autoLogin()).getString("openId"));
		assertFalse(game.switchUser(true));
	}

	@Test
	public void aHallLaunchSkipsTheWakeUpInFlavoursThatCheckIt()
	{
		game.loginQQ();
		// The ttlz game is destroyed before a1 starts, so only one game activity is live.
		controller.destroy();
		ActivityController<com.torbenix.a1.MainActivity> a1 = Robolectric.buildActivity(com.torbenix.a1.MainActivity.class).setup();
		// With launchfrom set to hall, a1 skips the wake-up; the same intent without that extra is
		// handled.
		a1.newIntent(wakeUp(WeGame.QQPLATID, "other").putExtra("launchfrom", "hall"));
		assertFalse(SDKApi.isReceivedSwitchUserNotify());
		a1.newIntent(wakeUp(WeGame.QQPLATID, "other"));
		assertTrue(SDKApi.isReceivedSwitchUserNotify());
		a1.destroy();
	}

	@Test
	public void wxEntryActivityPassesWeChatsIntentOn()
	{
		game.loginQQ();
		ActivityController<com.tencent.tmgp.ttlz.wxapi.WXEntryActivity> entry =
				Robolectric.buildActivity(com.tencent.tmgp.ttlz.wxapi.WXEntryActivity.class, wakeUp(WeGame.WXPLATID, "other")).setup();
		assertTrue(entry.get().isFinishing());
		assertTrue(game.isReceivedSwitchUserNotify());
	}

	@Test
	public void initPathKeepsTheGamesPath()
	{
		game.initPath("/sdcard/ttlz");
		assertEquals("/sdcard/ttlz", SDKApi.Project_Path);
	}
}
