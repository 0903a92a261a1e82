// Stand-in for the PunchBox ad SDK's banner: no ad server; a loaded "ad" is a solid blue bar.
package com.punchbox.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.punchbox.listener.AdListener;
import com.punchbox.request.FixedAdRequest;

public class FixedAdView extends View
{
	private AdListener listener;

	public FixedAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xC8));
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	// no ad server: the placeholder never changes, so there is nothing to request again
	public void setRequestInterval(int seconds)
	{
	}

	public void loadAd(FixedAdRequest request)
	{
		setVisibility(VISIBLE);
		if (listener != null)
			listener.onReceiveAd();
	}

	public void destroy()
	{
		setVisibility(GONE);
		listener = null;
	}
}
