package com.android.billing.compat2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import unnamed.AnalyticsLogger;

/**
 * Builder for a pay page analytics event: key/value attributes, logged under the event name.
 */
public final class AttributesBuilder {
    public String eventName = "pay_page";
    public final ArrayList<String> params = new ArrayList<>();

    /** A null value is logged as "". */
    public final AttributesBuilder put(Object value, String key) {
        params.add(key);
        params.add(value == null ? "" : String.valueOf(value));
        return this;
    }

    public static final class Logger2 {
        private Logger2() {
        }

        /**
         * Runs the caller's block on a fresh builder, then logs its attributes under the builder's
         * event name.
         */
        public static void logAttributes(Function1<AttributesBuilder, ?> initialization) {
            AttributesBuilder builder = new AttributesBuilder();
            initialization.invoke(builder);
            AnalyticsLogger.logEvent(builder.eventName, builder.params.toArray(new String[0]));
        }
    }
}
