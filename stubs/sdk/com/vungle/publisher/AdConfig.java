// Stand-in for the Vungle ad SDK's AdConfig (not the real SDK): the settings of the next ad.
package com.vungle.publisher;

public final class AdConfig {
    volatile Orientation orientation;
    volatile boolean soundEnabled = true;

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }
}
