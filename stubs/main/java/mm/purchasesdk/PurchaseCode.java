// Stand-in for the China Mobile MM billing SDK's result codes.
package mm.purchasesdk;

public class PurchaseCode
{
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_UNPAID = 401;
}
