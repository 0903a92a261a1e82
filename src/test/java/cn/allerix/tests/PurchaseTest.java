/*
 * Checks StartOrder with the billing answer forced by answerPaid. A paid order calls the Add
 * method for the chosen item and logs Success with its pay code; an unpaid one credits nothing and
 * logs Failure. currentChoose picks the item: 0 gives YOUR_PAYCODE_01, 1 gives _02, and 4 gives
 * _05.
 */
package cn.allerix.tests;

import static cn.allerix.tests.StartTest.idle;
import static cn.allerix.tests.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.allerix.actionbowling.BaseProjectActivity;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.engine.ShadowBaseProjectActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
	/**
	 * Purchase is one instance for the whole process, so the paid answer is reset after each test
	 * to keep later tests unpaid.
	 */
	@After
	public void unpaid()
	{
		Purchase.getInstance().answerPaid(false);
	}

	private static BaseProjectActivity order(int choice, boolean paid) throws Exception
	{
		BaseProjectActivity game = start();
		ShadowBaseProjectActivity.currentChoose = choice;
		Purchase.getInstance().answerPaid(paid);
		game.StartOrder();
		// Purchase.order posts its result to the main looper after StartOrder returns, so idle()
		// is what delivers it to IAPHandler.
		idle();
		return game;
	}

	@Test
	public void paidOrderCreditsTheGameAndLogsSuccess() throws Exception
	{
		order(1, true);
		assertTrue(ShadowBaseProjectActivity.received.contains("AddTwoYuan"));
		assertTrue(ShadowBaseProjectActivity.received.contains("WriteRechargeLog YOUR_PAYCODE_02 Success "));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void paidFifthChoiceSetsThePayFlag() throws Exception
	{
		order(4, true);
		assertEquals(1, BaseProjectActivity.getPaySuccess());
		assertTrue(ShadowBaseProjectActivity.received.contains("WriteRechargeLog YOUR_PAYCODE_05 Success "));
	}

	@Test
	public void unpaidOrderCreditsNothingAndLogsFailure() throws Exception
	{
		order(0, false);
		assertFalse(ShadowBaseProjectActivity.received.contains("AddOneYuan"));
		assertTrue(ShadowBaseProjectActivity.received.contains("WriteRechargeLog YOUR_PAYCODE_01 Failure "));
	}
}
