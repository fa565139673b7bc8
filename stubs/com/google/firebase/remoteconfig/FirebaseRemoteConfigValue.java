package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

/**
 * Stands in for Firebase Remote Config's value of one key: the text of a default (or none, when the
 * key has no default, read as "", false, 0).
 */
public final class FirebaseRemoteConfigValue {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value == null ? "" : value;
    }

    /** Text that reads as neither true nor false is an error, as for any value of the wrong type. */
    public boolean asBoolean() {
        if (value == null) return false;
        String text = value.trim();
        if (TRUE.matcher(text).matches()) return true;
        if (FALSE.matcher(text).matches()) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }

    public long asLong() {
        return value == null ? 0L : Long.parseLong(value.trim());
    }

    public double asDouble() {
        return value == null ? 0.0 : Double.parseDouble(value.trim());
    }
}
