// Stand-in for the China Mobile MM billing SDK's callback interface.
package mm.purchasesdk;

public interface OnPurchaseListener
{
	void onInitFinish(int code);

	void onBillingFinish(int code);
}
