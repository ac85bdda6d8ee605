// Stand-in for Google Play services' Scope (not the real SDK): names an OAuth scope.
package com.google.android.gms.common.api;

public final class Scope {
    final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
