/*
 * Drives name entry through BaseProjectActivity's static flags. showEdit shows the field and sets
 * IsEdit and KeyOver to 1. Done stores the text and clears KeyOver. getMesToPlayName hands the
 * name to the game as GetIMEI1, and Key_Enter hides the fields. A second test checks that entry
 * opened by showEdit1 leaves KeyCancel at 1.
 */
package cn.allerix.tests;

import static cn.allerix.tests.StartTest.idle;
import static cn.allerix.tests.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.allerix.actionbowling.BaseProjectActivity;
import cn.allerix.actionbowling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.engine.ShadowBaseProjectActivity;

@RunWith(RobolectricTestRunner.class)
public class NameEntryTest
{
	@Test
	public void typedNameReachesTheGame() throws Exception
	{
		BaseProjectActivity game = start();
		game.showEdit();
		idle();
		EditText edit = game.findViewById(R.id.edit);
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertEquals(1, BaseProjectActivity.getIsEdit());
		assertEquals(1, BaseProjectActivity.getKeyOver());

		edit.setText("Ann");
		// Calling onEditorAction with IME_ACTION_DONE plays the user pressing Done on the
		// keyboard.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(0, BaseProjectActivity.getKeyOver());
		game.getMesToPlayName();
		idle();
		// received lists every call the game got, as its name and arguments, so "Ann" must have
		// arrived through GetIMEI1.
		assertTrue(ShadowBaseProjectActivity.received.contains("GetIMEI1 Ann"));
		assertTrue(game.getMesBool());
		assertEquals(0, BaseProjectActivity.getKeyCancel());

		game.Key_Enter();
		idle();
		assertEquals(View.GONE, edit.getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.password).getVisibility());
	}

	@Test
	public void secondEntryIsMarkedCancelled() throws Exception
	{
		BaseProjectActivity game = start();
		game.showEdit1();
		game.getMesToPlayName();
		idle();
		assertEquals(1, BaseProjectActivity.getKeyCancel());
	}
}
