// Stand-in for the native game engine's key input: it consumes no key, so every key
// goes on to the activity's default handling.
package pa.chidori.io;

import android.view.KeyEvent;

public class KeyInput
{
	public static boolean onKeyEvent(KeyEvent event)
	{
		return false;
	}
}
