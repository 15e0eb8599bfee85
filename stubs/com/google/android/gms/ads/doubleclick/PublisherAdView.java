// Stand-in for the mobile ads SDK's PublisherAdView, which no registry here serves. The app uses
// it only as the type of a banner field that stays null.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdView {
}
