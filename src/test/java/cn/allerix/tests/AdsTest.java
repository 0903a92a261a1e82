/*
 * Checks the ad swap on the game screen: ShowFullAd hides the fixedview banner and shows the
 * fullscr ad, and a tap on the full-screen ad reverses that.
 */
package cn.allerix.tests;

import static cn.allerix.tests.StartTest.idle;
import static cn.allerix.tests.StartTest.start;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.allerix.actionbowling.BaseProjectActivity;
import cn.allerix.actionbowling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	@Test
	public void fullScreenAdReplacesTheBannerUntilTapped() throws Exception
	{
		BaseProjectActivity game = start();
		View banner = game.findViewById(R.id.fixedview);
		View full = game.findViewById(R.id.fullscr);
		assertTrue(banner.isShown());
		assertFalse(full.isShown());

		game.ShowFullAd();
		// Runs whatever ShowFullAd queued on the main looper before the views are checked.
		idle();
		assertFalse(banner.isShown());
		assertTrue(full.isShown());

		// The dismissal is checked without idling, so it must take effect within performClick
		// itself.
		full.performClick();
		assertFalse(full.isShown());
		assertTrue(banner.isShown());
	}
}
