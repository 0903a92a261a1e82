// Stand-in for the native game engine's activity (libbase draws the game into view3d with
// OpenGL ES 2); here it is a plain Activity that only holds the view the game draws into.
package pa.chidori.graphics;

import android.app.Activity;
import android.view.SurfaceView;

public class GLES2Activity extends Activity
{
	protected SurfaceView view3d;
}
