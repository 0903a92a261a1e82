/*
 * Ties an EditText's Done action to shared static state. On Done, the typed text becomes the
 * static name, and BaseProjectActivity.setKeyOver(0) tells the game that entry is over. Static
 * getters expose that name and a 0/1 cancel flag, and instance methods show or hide the soft
 * keyboard for the bound field.
 */
package cn.allerix.actionbowling;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class KeyboardUtil implements TextView.OnEditorActionListener
{
	/**
	 * Static, so the last confirmed name outlives any one instance; it stays empty until Done is
	 * first pressed.
	 */
	static String name = "";
	static int cancel = 0;

	private EditText edit;
	private InputMethodManager imm;

	public KeyboardUtil(Activity act, Context ctx, EditText edit)
	{
		this.edit = edit;
		imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		edit.setOnEditorActionListener(this);
	}

	public static String getName()
	{
		return name;
	}

	public static int getCancel()
	{
		return cancel;
	}

	public void initCancel()
	{
		cancel = 0;
	}

	public void setCancel()
	{
		cancel = 1;
	}

	public void showKeyboard()
	{
		imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
	}

	public void hideKeyboard()
	{
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}

	// 输入完成：保存名字并通知游戏
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Other actions return false, so the editor's default handling still applies to them.
		if (actionId != EditorInfo.IME_ACTION_DONE)
			return false;
		name = edit.getText().toString();
		BaseProjectActivity.setKeyOver(0);
		return true;
	}
}
