// Stand-in for the Vungle ad SDK's Orientation (not the real SDK).
package com.vungle.publisher;

public enum Orientation {
    autoRotate
}
