/*
 * Constructing it at once opens the store page whose id is the running app's package name, so the
 * target follows any package rename.
 */
package cn.allerix.actionbowling;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// 打开本游戏在应用市场的页面，供玩家评论反馈
public class StartFeedBack
{
	public StartFeedBack(Context context)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
