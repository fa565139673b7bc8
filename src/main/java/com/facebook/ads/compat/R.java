package com.facebook.ads.compat;

public final class R {

    private R() {
    }
}
