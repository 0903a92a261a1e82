// Stand-in for the PunchBox ad SDK's entry point: no ad server is reached, so opening
// and releasing the SDK have nothing to do.
package com.punchbox;

import android.content.Context;

public class PunchBox
{
	private static final PunchBox INSTANCE = new PunchBox();

	public static PunchBox getInstance()
	{
		return INSTANCE;
	}

	public void init(Context context, String appId, String channel)
	{
	}

	public void release()
	{
	}
}
