// Stand-in for the Pollfish survey SDK's PollfishClosedListener (not the real SDK).
package com.pollfish.interfaces;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
