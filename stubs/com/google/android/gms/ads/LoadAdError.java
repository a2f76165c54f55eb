// Stand-in for the Google Mobile Ads SDK's LoadAdError (the ad service is not rebuilt here; see README).
package com.google.android.gms.ads;

/**
 * Has no getResponseInfo() here, unlike the SDK's LoadAdError.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
