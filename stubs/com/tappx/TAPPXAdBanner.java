// Stand-in for the Tappx banner SDK, which no registry here serves. The app hands it a banner
// that is null; each call takes it and does nothing.
package com.tappx;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class TAPPXAdBanner {

	public static void Resume(PublisherAdView banner) {
	}

	public static void Pause(PublisherAdView banner) {
	}

	public static void Destroy(PublisherAdView banner) {
	}
}
