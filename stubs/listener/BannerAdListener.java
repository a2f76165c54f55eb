// Stand-in for the ad library's banner listener (see README).
package listener;

public class BannerAdListener {
}
