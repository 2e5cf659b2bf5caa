/*
 * Stand-in for Google Mobile Ads' AdRequest (no ad service is reachable here): an empty request
 * made by its Builder. See README, "Stand-ins".
 */
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	/**
	 * This Builder takes no settings, unlike the SDK's, which adds keywords and test devices.
	 */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
