// Stand-in for the PunchBox ad SDK's banner request; with no ad server it carries nothing.
package com.punchbox.request;

import android.content.Context;

public class FixedAdRequest
{
	public FixedAdRequest(Context context)
	{
	}
}
