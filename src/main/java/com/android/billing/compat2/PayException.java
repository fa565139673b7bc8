/*
 * Exception that carries an integer error code and whose message always has the form "code:text".
 * The text is the caller's message or, when no message is given, the result of a code-to-message
 * function. The shorter constructors go through a mask constructor whose bits say which arguments
 * get defaults: 2 clears the message, 4 clears the cause, and 8 puts in an ErrorMessages built
 * from the code as the message function.
 */
package com.android.billing.compat2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorMessages;

public final class PayException extends Exception {
    public static final int CODE_API_ERROR = 1004;
    public static final int CODE_BILLING_UNAVAILABLE = 1008;
    public static final int CODE_CONNECTION_ERROR = 1001;
    public static final int CODE_DEVELOPER_ERROR = 1010;
    public static final int CODE_FEATURE_NOT_SUPPORTED = 1005;
    public static final int CODE_INVALID_PARAMS = 1002;
    public static final int CODE_PAYMENT_SUCCESSFUL_BUT_NOT_FOUND_ORDER = 1013;
    public static final int CODE_PRODUCT_ALREADY_OWNED = 1011;
    public static final int CODE_PRODUCT_NOT_OWNED = 1012;
    public static final int CODE_PRODUCT_UNAVAILABLE = 1009;
    public static final int CODE_SERVICE_DISCONNECTED = 1006;
    public static final int CODE_SERVICE_UNAVAILABLE = 1007;
    public static final int CODE_TIMEOUT = 1003;
    public static final int CODE_UNKNOWN = 1000;
    public static final int CODE_USER_CANCELED = 1014;

    public static final Companion Companion = new Companion();
    /**
     * Any bit left clear keeps the passed argument, so with bit 8 clear the given code2Message
     * must be non-null or buildMessage throws.
     */
    public PayException(int code, String message, Throwable cause, Function1 code2Message, int mask, DefaultConstructorMarker marker) {
        this(code, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : cause, (mask & 8) != 0 ? new ErrorMessages(code) : code2Message);
    }

    public PayException(int code) {
        // Mask 14 sets bits 2, 4 and 8, so message and cause are null and the text comes from
        // ErrorMessages.
        this(code, null, null, null, 14, null);
    }

    public PayException(int code, String message) {
        this(code, message, null, null, 12, null);
    }

    public PayException(int code, String message, Throwable cause) {
        this(code, message, cause, null, 8, null);
    }

    public PayException(int code, String message, Throwable cause, Function1<? super Integer, String> code2Message) {
        super(buildMessage(code, message, code2Message), cause);
    }

    // Builds "code:message", asking code2Message for the text when no message is given.
    private static String buildMessage(int code, String str, Function1<? super Integer, String> code2Message) {
        Intrinsics.checkNotNullParameter(code2Message, "code2Message");
        // For code 1003 and message "late" the result is "1003:late"; with no message it is 1003,
        // a colon, then whatever code2Message returns.
        String message = str == null ?
                (String) code2Message.invoke(Integer.valueOf(code)) :
                str;
        return code + ":" + message;
    }

    public static final class Companion {
    }
}
