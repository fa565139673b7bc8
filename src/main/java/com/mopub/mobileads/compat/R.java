package com.mopub.mobileads.compat;

public final class R {

    private R() {

    }


}
