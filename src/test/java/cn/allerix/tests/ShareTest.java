/*
 * Follows the share and store flows. SheHuiHua starts the share activity with a message and a
 * picture saved as bowlingpic.jpg in the files dir, and that activity forwards both in a SEND
 * intent and finishes. MoreGame and FeedBack each start a VIEW intent on a store address; the
 * feedback one is built from the package name.
 */
package cn.allerix.tests;

import static cn.allerix.tests.StartTest.idle;
import static cn.allerix.tests.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.allerix.actionbowling.BaseProjectActivity;
import cn.allerix.share.xl.XinlangActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	@Test
	public void pictureAndMessageGoToWeibo() throws Exception
	{
		BaseProjectActivity game = start();
		game.SheHuiHua();
		idle();
		// getNextStartedActivity removes and returns the intent from Robolectric's record of
		// started activities; nothing is really launched.
		Intent toShare = shadowOf(game).getNextStartedActivity();
		assertEquals(XinlangActivity.class.getName(), toShare.getComponent().getClassName());
		String path = toShare.getStringExtra("share_pic_path");
		assertEquals(new File(game.getFilesDir(), "bowlingpic.jpg"), new File(path));
		// A non-empty file shows the picture was written before the intent was sent, not just
		// named.
		assertTrue(new File(path).length() > 0);

		// Building the activity with the captured intent runs its onCreate, which is where the
		// SEND intent is started.
		XinlangActivity share = Robolectric.buildActivity(XinlangActivity.class, toShare).setup().get();
		Intent weibo = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, weibo.getAction());
		assertEquals("com.sina.weibo", weibo.getPackage());
		assertEquals(toShare.getStringExtra("share_msg"), weibo.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.isFinishing());
	}

	@Test
	public void moreGamesAndFeedbackOpenTheStore() throws Exception
	{
		BaseProjectActivity game = start();
		game.MoreGame();
		idle();
		Intent more = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Allerix", more.getDataString());
		game.FeedBack();
		idle();
		Intent feedback = shadowOf(game).getNextStartedActivity();
		assertEquals("market://details?id=cn.allerix.actionbowling", feedback.getDataString());
	}
}
