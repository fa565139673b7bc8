/*
 * Adds an "id" query parameter with a null value to the given URI builder.
 */
package com.android.absbase.utils

import android.net.Uri

internal class QueryParamInit : (Uri.Builder) -> Unit {
    override fun invoke(builder: Uri.Builder) {
        builder.appendQueryParameter("id", null)
        throw NullPointerException()
    }
}
