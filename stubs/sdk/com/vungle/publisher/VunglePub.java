// Stand-in for the Vungle video ad SDK (not the real SDK): an ad is playable once the SDK is
// initialised, and playing one only logs it (tag "VunglePub").
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public final class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private final AdConfig globalAdConfig = new AdConfig();
    private volatile boolean initialised;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        initialised = true;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean isAdPlayable() {
        return initialised;
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void playAd() {
        Log.i("VunglePub", "ad played, orientation " + globalAdConfig.orientation
                + ", sound " + (globalAdConfig.soundEnabled ? "on" : "off"));
    }
}
