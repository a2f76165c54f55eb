// Stand-in for the Google Mobile Ads SDK's full-screen ad activity (see README); no ad ever opens it.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * An empty activity here, whereas the SDK's AdActivity renders the full-screen ad.
 */
public class AdActivity extends Activity {
}
