// Stand-in for the ad SDK's full-screen callback (see README): the ad closed, failed to show, or showed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback
{
	public void onAdDismissedFullScreenContent()
	{
	}

	public void onAdFailedToShowFullScreenContent(AdError adError)
	{
	}

	public void onAdShowedFullScreenContent()
	{
	}
}
