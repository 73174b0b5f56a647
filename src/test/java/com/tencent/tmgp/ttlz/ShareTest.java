/*
 * Checks the sharing and group calls against the intents that the SDK starts. Struct messages and
 * photos go to QQ or WeChat according to the current login, and nothing starts while signed out.
 * Notices are read from files/notices.tsv, filtered by scene and returned to the game as a JSON
 * array. A notice's web page opens as a VIEW intent, and binding or joining a QQ group reaches QQ
 * with its arguments.
 */
package com.tencent.tmgp.ttlz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.torbenix.utils.SDKApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ShareTest extends GameTestBase
{
	@Test
	public void isWXInstallAsksThePackageManager()
	{
		// The Robolectric package manager starts without WeChat, so it counts as installed only
		// after its package is added.
		assertFalse(game.isWXInstall());
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(game.getPackageManager()).installPackage(weChat);
		assertTrue(game.isWXInstall());
	}

	@Test
	public void structMessagesGoToTheAppOfTheLogin()
	{
		// Signed out, inviteFriend starts no app.
		game.inviteFriend();
		assertNull(started());

		game.loginQQ();
		game.inviteFriend();
		Intent qq = started();
		assertEquals("com.tencent.mobileqq", qq.getPackage());
		assertEquals("天天来战！", qq.getStringExtra("title"));
		assertEquals("QQScene_Session", qq.getStringExtra("scene"));

		// The thumbnail is found under the app's package, also from a flavour in another Java package.
		game.loginWX();
		// The a1 flavour is built while the ttlz game still runs, and the struct message is sent
		// from it.
		ActivityController<com.torbenix.a1.MainActivity> a1 = Robolectric.buildActivity(com.torbenix.a1.MainActivity.class).setup();
		SDKApi.sendStructMsg(a1.get(), "title", "text");
		a1.destroy();
		Intent wx = started();
		assertEquals("com.tencent.mm", wx.getPackage());
		assertEquals("text", wx.getStringExtra("desc"));
		byte[] thumb = wx.getByteArrayExtra("thumbImgData");
		// A width of 96 shows that thumbImgData holds a decodable image, not an empty or truncated
		// read.
		assertEquals(96, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
	}

	@Test
	public void flauntSelfSharesThePhotoInTheScene() throws Exception
	{
		File photo = new File(game.getFilesDir(), "photo.png");
		byte[] bytes = { 1, 2, 3 };
		Files.write(photo.toPath(), bytes);
		// Signed out and with a file that does not exist, no share starts.
		game.flauntSelf(0, new File(game.getFilesDir(), "missing.png").getPath());
		assertNull(started());

		game.loginQQ();
		String[] qqScenes = { "QQScene_Session", "QQScene_QZone", "QQScene_None" };
		// QQ scenes 0, 1 and 2 map to session, QZone and none. QQ gets the photo's path, while
		// WeChat gets the file's bytes.
		for (int scene = 0; scene < 3; scene++)
		{
			game.flauntSelf(scene, photo.getPath());
			Intent qq = started();
			assertEquals(qqScenes[scene], qq.getStringExtra("scene"));
			assertEquals(photo.getPath(), qq.getStringExtra("imgFilePath"));
		}

		game.loginWX();
		game.flauntSelf(0, photo.getPath());
		assertEquals("WechatScene_Session", started().getStringExtra("scene"));
		game.flauntSelf(1, photo.getPath());
		Intent timeline = started();
		assertEquals("WechatScene_Timeline", timeline.getStringExtra("scene"));
		assertArrayEquals(bytes, timeline.getByteArrayExtra("imgData"));
		// WeChat has no scene 2, so nothing starts.
		game.flauntSelf(2, photo.getPath());
		assertNull(started());
	}

	@Test
	public void noticesOfTheSceneAndTheirWebPage() throws Exception
	{
		// The file holds three lines, for scenes 1, 2 and 1. RequestNotify(1) keeps the first and
		// third in file order, drops their urls, and escapes the quotes in the content as JSON
		// does.
		Files.write(new File(game.getFilesDir(), "notices.tsv").toPath(),
				"1\tNews\tDouble drops\thttp://a.test/1\n2\tOther\tx\thttp://a.test/x\n1\tEvent\t\"Boss\" fight\thttp://a.test/2\n".getBytes(StandardCharsets.UTF_8));
		assertEquals("[{\"title\":\"News\",\"content\":\"Double drops\"},{\"title\":\"Event\",\"content\":\"\\\"Boss\\\" fight\"}]", game.RequestNotify(1));
		// A scene with no notices gives an empty string, not an empty array.
		assertEquals("", game.RequestNotify(3));
		// For scene 1 this is the url of the last matching notice, the one on the third line.
		String url = game.getWebActivityNotify(1);
		assertEquals("http://a.test/2", url);
		game.showWebView(url);
		Intent page = started();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse(url), page.getData());
	}

	@Test
	public void qqGroupsAreBoundAndJoinedInQQ()
	{
		// Group calls go to QQ whatever the login; here the test is still signed out.
		game.bindQQGroup("union7", "Guild", "3", "sig");
		Intent bind = started();
		assertEquals("com.tencent.mobileqq", bind.getPackage());
		assertEquals("union7", bind.getStringExtra("unionid"));
		assertEquals("sig", bind.getStringExtra("signature"));
		game.joinQQGroup("key9");
		assertEquals("key9", started().getStringExtra("qqGroupKey"));
	}
}
