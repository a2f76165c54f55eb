// Stand-in for the Google Mobile Ads SDK's NativeAd (see README): the stand-in never loads one.
package com.google.android.gms.ads.nativead;

/**
 * Empty here; the SDK's NativeAd exposes getHeadline(), getImages() and destroy().
 */
public abstract class NativeAd {
}
