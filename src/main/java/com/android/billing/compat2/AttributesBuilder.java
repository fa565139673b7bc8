package com.android.billing.compat2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.AppLogger;
import unnamed.BaseBuilder;

/**
 * Builder for an analytics event; the base is constructed with 5.
 */
public final class AttributesBuilder extends BaseBuilder {

    public AttributesBuilder() {
        super(5);
    }

    @Override
    public final BaseBuilder add(Object value, String key) {
        put(value, key);
        return this;
    }

    public static final class Logger2 {
        public Logger2() {
        }

        /**
         * Runs the caller's block on a fresh builder, then logs its Bundle under the builder's
         * event name.
         */
        public static void logAttributes(Function1 initialization) {
            BaseBuilder builder = new AttributesBuilder();
            initialization.invoke(builder);
            Bundle value = (Bundle) builder.value;
            Intrinsics.checkNotNullParameter(value, "attributes");
            if (AppLogger.debug) {
                Iterable keys = value.keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "attributes.keySet()");
                ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
                for (String key : (Iterable<String>) keys) {
                    list.add(key + "=" + value.get(key));
                }
                // The formatted attributes are built in debug mode but not used.
                list.toString();
            }

            AppLogger.instance
                    .logEvent(value, (String) builder.eventName);
        }
    }
}
