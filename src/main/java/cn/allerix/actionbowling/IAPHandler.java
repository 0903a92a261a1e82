/*
 * Handles BILL_FINISH messages on the main thread and ignores all others. It closes the progress
 * dialog, then either unlocks on ORDER_OK or passes a failure text that carries the result code,
 * and toasts the outcome.
 */
package cn.allerix.actionbowling;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mm.purchasesdk.PurchaseCode;

public class IAPHandler extends Handler
{
	static final int BILL_FINISH = 10001;

	private BaseProjectActivity context;

	public IAPHandler(BaseProjectActivity context)
	{
		// Bound to the main looper, so a message sent from any thread is handled on the UI thread.
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what != BILL_FINISH)
			return;
		context.dismissProgressDialog();
		String result;
		if (msg.arg1 == PurchaseCode.ORDER_OK)
		{
			result = "订购成功";
			context.UnLock();
		}
		else
		{
			result = "订购失败，结果码：" + msg.arg1;
			context.Failure(result);
		}
		Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
	}
}
