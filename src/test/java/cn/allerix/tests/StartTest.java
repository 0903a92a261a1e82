/*
 * Holds the helpers the other test classes share and checks start-up behaviour. start() launches
 * the game the way a launcher does, idle() runs everything queued on the main looper, and
 * idleUntil() keeps idling while another thread finishes its work. The tests cover the device id
 * and date handed over at start, the back key kept as a flag instead of closing, the matching
 * dialog, the low-money toast, and statistics calls.
 */
package cn.allerix.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import cn.allerix.actionbowling.BaseProjectActivity;
import cn.allerix.actionbowling.R;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Launcher;
import stubs.engine.ShadowBaseProjectActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	static BaseProjectActivity start() throws Exception
	{
		return (BaseProjectActivity) Launcher.launch();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the work of another thread makes {@code done} true, or 10 s pass. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException
	{
		// Sleeping 10 ms between idles gives the other thread time to post its work. The 10 s
		// deadline (10_000_000_000 ns) stops a hung wait, after which the caller's own asserts
		// report the failure.
		for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; idle())
			Thread.sleep(10);
	}

	@Test
	public void launcherStartsTheGameWithItsLayoutDeviceIdAndDate() throws Exception
	{
		BaseProjectActivity game = start();
		assertNotNull(game.findViewById(R.id.SurfaceView01));
		assertTrue(ShadowBaseProjectActivity.received.get(0).startsWith("GetIMEI 35"));
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.YEAR), BaseProjectActivity.GetYear());
		assertEquals(today.get(Calendar.DAY_OF_YEAR), BaseProjectActivity.GetTotalDay());
	}

	@Test
	public void backIsHeldForTheGameUntilCleared() throws Exception
	{
		BaseProjectActivity game = start();
		game.onBackPressed();
		assertEquals(1, BaseProjectActivity.getIsPressBack());
		assertFalse(game.isFinishing());
		// The flag is static, so it stays 1 across calls until this clears it.
		BaseProjectActivity.setinitIsPressBack();
		assertEquals(0, BaseProjectActivity.getIsPressBack());
	}

	@Test
	public void matchingRunsOnTheEngineBehindItsDialog() throws Exception
	{
		BaseProjectActivity game = start();
		ShadowBaseProjectActivity.currentDoWeb = 3;
		game.UpdateWeb();
		idle();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("匹配对手中", shadowOf(dialog).getTitle());
		// The dialog is closed by work on another thread, so a single idle() could check too
		// early.
		idleUntil(() -> !dialog.isShowing());
		assertTrue(ShadowBaseProjectActivity.received.contains("Matching"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void moneyLessShowsItsTip() throws Exception
	{
		start().MoneyLess();
		idle();
		assertEquals("您当前金币不足，请继续攒足够的金币来挑战吧", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void statisticsAndPurchasesReachTheAnalyticsClient() throws Exception
	{
		BaseProjectActivity game = start();
		game.SendDate();
		// There are no asserts: the test passes as long as these calls do not throw.
		game.EventBuyOneYuan();
	}
}
