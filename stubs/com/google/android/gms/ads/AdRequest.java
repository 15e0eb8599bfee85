// Stand-in for the mobile ads SDK's AdRequest, which no registry here serves: a request carries
// nothing, since no ad server is reached.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
