// Stand-in for the Pollfish survey SDK's Position (not the real SDK).
package com.pollfish.constants;

public enum Position {
    BOTTOM_LEFT
}
