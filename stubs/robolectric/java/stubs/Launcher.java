// Plays the phone's launcher under Robolectric (the game's host here): starts the update
// server stand-in, starts the MAIN/LAUNCHER activity the package manager names, waits for its
// start-up thread, runs the main looper and prints what the screen then holds and what the game
// engine stand-in received.
// Not part of the test run; the README says how to start it.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.engine.ShadowBaseProjectActivity;
import stubs.updates.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	/** Starts the activity that the manifest names as MAIN/LAUNCHER, as a phone's launcher does. */
	public static Activity launch() throws ClassNotFoundException, InterruptedException
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, main).setup().get();
		// the activity checks for updates on a thread of its own: wait for that start-up work
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getName().startsWith(type.getName() + "$"))
				thread.join(10_000);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void start() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		UpdateServer server = new UpdateServer(System.getProperty("update.version", version), new File("target/resources.ap_"));
		try
		{
			Activity activity = launch();
			System.out.println("Started " + activity.getClass().getName() + "; visible views:");
			printVisible(activity.getWindow().getDecorView());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing())
				System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
			System.out.println("The game received: " + ShadowBaseProjectActivity.received);
		}
		finally
		{
			server.stop();
		}
	}

	private static void printVisible(View view)
	{
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view.getId() >>> 24 == 0x7f) // the app's own ids
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printVisible(((ViewGroup) view).getChildAt(i));
	}
}
