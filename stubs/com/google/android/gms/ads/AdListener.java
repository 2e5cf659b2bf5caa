/*
 * Stand-in for Google Mobile Ads' AdListener (no ad service is reachable here): the callbacks an
 * interstitial reports to. See README, "Stand-ins".
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded here; the SDK class also has onAdClosed and onAdFailedToLoad.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
