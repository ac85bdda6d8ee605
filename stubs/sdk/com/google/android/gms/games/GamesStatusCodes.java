// Stand-in for Google Play games' GamesStatusCodes (not the real SDK).
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;

    private GamesStatusCodes() {
    }
}
