/*
 * Runs the game against a local update server that announces a given newest version and serves
 * target/resources.ap_ as the package. A newer version brings an upgrade dialog once a day. A
 * failed or length-less download ends with the failure toast and cleans up. Start-up does not
 * block on the server, and an equal version brings no dialog.
 */
package cn.allerix.tests;

import static cn.allerix.tests.StartTest.idleUntil;
import static cn.allerix.tests.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.allerix.actionbowling.BaseProjectActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.updates.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest
{
	/**
	 * Any file serves as the package body; its length is compared with the progress dialog's
	 * maximum.
	 */
	private static final File PACKAGE = new File("target/resources.ap_");
	private UpdateServer server;

	/**
	 * The server binds a fixed port, so it must stop after every test, or the next constructor
	 * fails to bind.
	 */
	@After
	public void stopServer()
	{
		server.stop();
	}

	@Test
	public void newerVersionIsOfferedOnceADayAndAnUnverifiedDownloadIsDeleted() throws Exception
	{
		server = new UpdateServer("2.0", PACKAGE);
		BaseProjectActivity game = start();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals("升级", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertTrue(shadowOf(offer).getMessage().toString().contains("2.0"));

		start();
		// A second start on the same day brings no new dialog, so the latest one is still the
		// first offer.
		assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());

		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络原因，下载失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(PACKAGE.length(), ((ProgressDialog) ShadowDialog.getLatestDialog()).getMax());
		// The download saved in the cache dir under the package's name must be gone after it
		// fails.
		assertFalse(new File(game.getCacheDir(), PACKAGE.getName()).exists());
		assertTrue(game.isFinishing());
	}

	@Test
	public void aDownloadOfUnknownSizeFailsAndClosesItsProgress() throws Exception
	{
		server = new UpdateServer("2.0", PACKAGE);
		server.chunked = true;
		start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络原因，下载失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void startDoesNotWaitForTheUpdateServer() throws Exception
	{
		server = new UpdateServer("2.0", PACKAGE);
		// Resets the static isFirstInOneDay left by earlier starts in this process.
		BaseProjectActivity.isFirstInOneDay = null;
		synchronized (server) // holds back the server's answers until the screen is up
		{
			// setup() returning while the server is held back shows that the screen does not wait
			// for its answers.
			Robolectric.buildActivity(BaseProjectActivity.class).setup();
		}
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void sameVersionIsNotOffered() throws Exception
	{
		server = new UpdateServer("1.0", PACKAGE);
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
