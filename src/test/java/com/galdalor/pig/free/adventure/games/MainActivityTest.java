/*
 * Runs the Android MainActivity under Robolectric, with the graphics backend shadowed so it starts
 * without EGL. One test checks the full-screen window, the game listener and the single ad request
 * made at launch. The other drives the ad bridge with false, then true, and checks for a further
 * ad request and then finishing. The private interstitial field is read by reflection.
 */
package com.galdalor.pig.free.adventure.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** MainActivity under Robolectric, the Android host here. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class)
public class MainActivityTest {

	/** Robolectric has no EGL: the GL 2.0 check passes and destroy leaves the missing GL thread alone. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			// Reports GL 2.0 support so startup goes ahead without EGL.
			return true;
		}

		@Implementation
		protected void destroy() {
		}
	}

	private static InterstitialAd interstitial(MainActivity activity) throws Exception {
		final Field field = MainActivity.class.getDeclaredField("interstitialAd");
		field.setAccessible(true);
		return (InterstitialAd) field.get(activity);
	}

	@Test
	public void onCreateSetsUpTheGameFullScreenAndAsksForAnAd() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(activity.getApplicationListener() instanceof PigGame);
		assertTrue(((PigGame) activity.getApplicationListener()).adCallback instanceof AdBridge);
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
		// A single request means onCreate asked for an ad exactly once.
		assertEquals(1, interstitial(activity).getLoadRequests());
	}

	@Test
	public void showOrLoadRequestsANewAdAndExitFinishesWithoutOne() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final AdCallback bridge = ((PigGame) activity.getApplicationListener()).adCallback;

		bridge.onAdResult(false);
		// The main looper is idled before each check, so anything the bridge queued on the main
		// thread has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		// The second load request comes from the false answer, on top of the one made at launch.
		assertEquals(2, interstitial(activity).getLoadRequests());
		assertNotNull(interstitial(activity).getAdListener());

		bridge.onAdResult(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
