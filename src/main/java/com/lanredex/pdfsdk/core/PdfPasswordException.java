/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package com.lanredex.pdfsdk.core;

public class PdfPasswordException extends RuntimeException {
    public PdfPasswordException() {
    }

    public PdfPasswordException(String message) {
        super(message);
    }
}
