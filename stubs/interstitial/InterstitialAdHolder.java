// Stand-in for the ad library's holder of a loaded interstitial (see README): the stand-in never loads one.
package interstitial;

public class InterstitialAdHolder {
}
