// Stand-in for the PunchBox ad SDK's full-screen ad: no ad server; the "ad" is a solid
// orange screen that a tap dismisses.
package com.punchbox.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.punchbox.listener.AdListener;

public class FullScreenAdView extends View
{
	private AdListener listener;

	public FullScreenAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xF0, 0x8C, 0x1E));
		setVisibility(GONE);
		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setVisibility(GONE);
				if (listener != null)
					listener.onDismissScreen();
			}
		});
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	// no ad server: the placeholder never changes, so there is nothing to reload
	public void setReloadMode(boolean reload, int orientation)
	{
	}

	public void show()
	{
		setVisibility(VISIBLE);
		if (listener != null)
			listener.onPresentScreen();
	}

	public void destroy()
	{
		setVisibility(GONE);
		listener = null;
	}
}
