// Stand-in for the ad SDK's load request (see README).
package adsdk;

public class AdLoadRequest {
    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
