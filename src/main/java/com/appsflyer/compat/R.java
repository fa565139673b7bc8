package com.appsflyer.compat;

public final class R {

    private R() {
    }
}
