/*
 * Pass-through activity: it reads share_msg and share_pic_path from its launching intent and sends
 * them as text and a file URI in a SEND intent to one fixed package. It then finishes at once, so
 * it never stays on screen.
 */
package cn.allerix.share.xl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

// 把图片和文字交给新浪微博客户端分享
public class XinlangActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setPackage("com.sina.weibo");
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_TEXT, extras.getString("share_msg"));
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(extras.getString("share_pic_path"))));
		startActivity(share);
		finish();
	}
}
