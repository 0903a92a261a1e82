/*
 * Constructing it immediately starts a VIEW intent on a fixed store search; the object itself
 * holds no state.
 */
package cn.allerix.actionbowling;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// 打开应用市场，列出开发者的其他游戏
public class StartMoreGame
{
	public StartMoreGame(Context context)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Allerix")));
	}
}
