// Stand-in for the game's native libraries (libbase, libopenal, libPhysX3, libPhysX3Cooking):
// a Robolectric shadow of BaseProjectActivity's native methods. It answers the choices the
// game would hold from fields a run sets, and records what the activity hands the game.
// Natives not shadowed here answer 0.
package stubs.engine;

import cn.allerix.actionbowling.BaseProjectActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

@Implements(BaseProjectActivity.class)
public class ShadowBaseProjectActivity extends ShadowActivity
{
	public static volatile int currentChoose;
	public static volatile int currentDoWeb;
	/** What the game received, one line a call: the native's name and its arguments. */
	public static final List<String> received = new CopyOnWriteArrayList<>();

	@Resetter
	public static void reset()
	{
		currentChoose = 0;
		currentDoWeb = 0;
		received.clear();
	}

	private static void receive(String call)
	{
		received.add(call);
	}

	@Implementation
	protected int GetCurrentChoose()
	{
		return currentChoose;
	}

	@Implementation
	protected int GetCurrentDoWeb()
	{
		return currentDoWeb;
	}

	@Implementation
	protected void GetIMEI(String uniqueId)
	{
		receive("GetIMEI " + uniqueId);
	}

	@Implementation
	protected void GetIMEI1(String name)
	{
		receive("GetIMEI1 " + name);
	}

	@Implementation
	protected void AddOneYuan()
	{
		receive("AddOneYuan");
	}

	@Implementation
	protected void AddTwoYuan()
	{
		receive("AddTwoYuan");
	}

	@Implementation
	protected void AddFiveYuan()
	{
		receive("AddFiveYuan");
	}

	@Implementation
	protected void AddTenYuan()
	{
		receive("AddTenYuan");
	}

	@Implementation
	protected void WriteRechargeLog(String payID, String result, String other)
	{
		receive("WriteRechargeLog " + payID + " " + result + " " + other);
	}

	@Implementation
	protected static void DoWebData()
	{
		receive("DoWebData");
	}

	@Implementation
	protected static void OpenShop()
	{
		receive("OpenShop");
	}

	@Implementation
	protected static void Matching()
	{
		receive("Matching");
	}

	@Implementation
	protected static void Pvp()
	{
		receive("Pvp");
	}

	@Implementation
	protected static void DoSwordData()
	{
		receive("DoSwordData");
	}
}
