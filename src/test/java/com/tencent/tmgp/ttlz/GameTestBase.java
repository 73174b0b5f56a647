/*
 * Robolectric base for the ttlz tests. Before each test it builds and starts a new MainActivity
 * and signs out, so every test begins with nobody logged in. The helpers read back the last Unity
 * message for a method from the log tag Unity, run the tasks posted to the main looper, and take
 * the next activity intent the app started.
 */
package com.tencent.tmgp.ttlz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torbenix.utils.MsdkCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the ttlz game with nobody logged in, and reads what the game and the other apps were handed. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	protected ActivityController<MainActivity> controller;
	protected MainActivity game;

	@Before
	public void startGame()
	{
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
		// Login state lives in static SDK fields that outlive a single activity, so each test
		// clears it here.
		game.logout();
		game.switchUser(false);
	}

	@After
	public void stopGame()
	{
		// Skipped when the test has already destroyed the game itself.
		if (!game.isDestroyed())
			controller.destroy();
	}

	/** The JSON of the last message with this method that the game got, or null. */
	protected static JSONObject message(String method) throws JSONException
	{
		// Matches log lines of the form SDKManager.<method>: <json>. Each later match replaces the
		// earlier one, so the last message wins.
		String prefix = MsdkCallback.GAME_OBJECT + "." + method + ": ";
		String found = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			if (item.msg.startsWith(prefix))
				found = item.msg.substring(prefix.length());
		return found == null ? null : new JSONObject(found);
	}

	protected static void idle()
	{
		// Login results are posted to the main looper, so they reach the game only once this runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Intent started()
	{
		// Each call takes one intent off the queue; it gives null when nothing more was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static Intent wakeUp(int platform, String openId)
	{
		// These are the two extras that WGPlatform.handleCallback needs to treat an intent as a
		// wake-up.
		return new Intent().putExtra("platform", platform).putExtra("openid", openId);
	}
}
