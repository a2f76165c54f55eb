// Stand-in for the Google Mobile Ads SDK's AdError (the ad service is not rebuilt here; see README).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * The code is dropped here, unlike the SDK's AdError, whose getCode() returns it.
     */
    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
