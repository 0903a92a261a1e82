// Stand-in for the China Mobile MM billing SDK: no billing service is reached. Every order
// is answered as unpaid, on the main thread after order() returns; only a test's own call
// to answerPaid(true) makes it answer paid.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase
{
	private static final Purchase INSTANCE = new Purchase();
	private boolean paid;

	public static Purchase getInstance()
	{
		return INSTANCE;
	}

	public void answerPaid(boolean paid)
	{
		this.paid = paid;
	}

	public void setAppInfo(String appId, String appKey)
	{
	}

	public void init(Context context, OnPurchaseListener listener)
	{
		listener.onInitFinish(PurchaseCode.INIT_OK);
	}

	public void order(Context context, String payCode, final OnPurchaseListener listener)
	{
		final int code = paid ? PurchaseCode.ORDER_OK : PurchaseCode.ORDER_UNPAID;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onBillingFinish(code);
			}
		});
	}
}
