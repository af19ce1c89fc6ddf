// Stand-in for the ad SDK's interstitial load callback (see README).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback
{
	public abstract void onAdFailedToLoad(LoadAdError loadAdError);

	public abstract void onAdLoaded(InterstitialAd ad);
}
