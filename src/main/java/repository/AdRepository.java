/*
 * Singleton whose getSession hands back the AdCache instance from AdCache.Companion on every call.
 */
package repository;

import cache.AdCache;

/**
 * Gives the file screens the interstitial slot of this session.
 */
public final class AdRepository {
    public static final AdRepository INSTANCE = new AdRepository();

    private AdRepository() {
    }

    public AdCache getSession() {
        return AdCache.Companion.getInstance();
    }
}
