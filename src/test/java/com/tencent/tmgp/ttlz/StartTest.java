/*
 * Runs the same start-up checks on each flavour's MainActivity through a parameterized Robolectric
 * runner. For each flavour it checks that the activity starts, that MSDK and Midas are set up, and
 * that pause, resume and destroy reach the SDK. It also checks that a second activity of the
 * flavour finishes while the first is alive. Log lines are matched exactly under their tags and
 * are also echoed to standard output.
 */
package com.tencent.tmgp.ttlz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** Starts every flavour's MainActivity, with the log on the console (the README's start command). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StartTest
{
	@Parameters(name = "{0}")
	public static List<Object[]> flavours()
	{
		// Each row is one flavour; name "{0}" shows the activity class as the test's name.
		return Arrays.asList(new Object[][] {
				{ com.tencent.tmgp.ttlz.MainActivity.class },
				{ com.tencent.tmgp.qrzero.MainActivity.class },
				{ com.torbenix.a1.MainActivity.class },
				{ com.torbenix.a1.inhouse.MainActivity.class },
				{ com.torbenix.a1.inhouse.profiler.MainActivity.class },
				{ com.torbenix.a1.inhouse.profiler.wxapi.MainActivity.class } });
	}

	private final Class<? extends Activity> flavour;

	public StartTest(Class<? extends Activity> flavour)
	{
		this.flavour = flavour;
	}

	@Before
	public void showLog()
	{
		// Set before each test so that log lines also reach the console; ShadowLog still records
		// them for getLogsForTag.
		ShadowLog.stream = System.out;
	}

	private static boolean logged(String tag, String msg)
	{
		// Compares the whole message exactly, so any change in the SDK's log text breaks these
		// checks.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(msg))
				return true;
		return false;
	}

	@Test
	public void startsAndReachesTheSdkThroughItsLifecycle()
	{
		ActivityController<? extends Activity> game = Robolectric.buildActivity(flavour).setup();
		assertFalse(game.get().isFinishing());
		assertTrue(logged("MSDK", "msdk create!"));
		// Pay.init is the last step of SDKApi.init, with the QQ app id as the offer id.
		assertTrue(logged("Midas", "init, offerId 1000001092"));
		game.pause().resume();
		assertTrue(logged("MSDK", "WGPlatform onPause"));
		assertTrue(logged("MSDK", "WGPlatform onResume"));
		game.pause().stop().destroy();
		assertTrue(logged("MSDK", "WGPlatform onDestory"));
	}

	@Test
	public void aSecondGameActivityIsFinishedUntilTheFirstIsDestroyed()
	{
		ActivityController<? extends Activity> first = Robolectric.buildActivity(flavour).setup();
		ActivityController<? extends Activity> second = Robolectric.buildActivity(flavour).setup();
		// The second activity of the same flavour finishes itself at start while the first is
		// alive.
		assertTrue(second.get().isFinishing());
		second.destroy();
		assertFalse(first.get().isFinishing());
		first.destroy();
		// Once the first activity is destroyed, a new one is not finished.
		ActivityController<? extends Activity> third = Robolectric.buildActivity(flavour).setup();
		assertFalse(third.get().isFinishing());
		third.destroy();
	}
}
