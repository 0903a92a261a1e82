// Stand-in for the native game engine's touch input: the engine would read the gesture
// from the event; with no engine here it takes none.
package pa.chidori.io;

import android.view.MotionEvent;

public class Gesture
{
	public static boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}
}
