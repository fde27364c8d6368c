// Stand-in for the ad SDK's AdListener: no ad network is reached here, so nothing calls it.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
