/*
 * Stand-in for Google Mobile Ads' InterstitialAd (no ad service is reachable here): it records what
 * it was asked, never fills an ad, so isLoaded() stays false, and show() shows nothing.
 * See README, "Stand-ins".
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener adListener;
	private int loadRequests;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Only counts; the SDK fetches an ad and calls the listener's onAdLoaded.
	 */
	public void loadAd(AdRequest request) {
		loadRequests++;
	}

	public int getLoadRequests() {
		return loadRequests;
	}

	public void setAdListener(AdListener listener) {
		this.adListener = listener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
