/*
 * Billing callback that forwards each billing result code, as arg1 of a BILL_FINISH message, to
 * the IAPHandler, so the UI reacts on the main thread. The init result is only logged.
 */
package cn.allerix.actionbowling;

import android.content.Context;
import android.util.Log;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener
{
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler)
	{
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code)
	{
		Log.d("IAPListener", "Init finish, status code = " + code);
	}

	// 计费结果交给主线程处理
	@Override
	public void onBillingFinish(int code)
	{
		iapHandler.obtainMessage(IAPHandler.BILL_FINISH, code, 0).sendToTarget();
	}
}
