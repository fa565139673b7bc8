/*
 * List preference that builds a StyleApplier from its XML attributes at construction and applies
 * it to the row view on every bind, after the platform has bound its own content.
 */
package com.obmeren.pdf.compat.preference

import android.content.Context
import android.preference.ListPreference
import android.util.AttributeSet
import android.view.View

import unnamed.StyleApplier
import unnamed.StyleCompat

class CustomListPreference : ListPreference {

    val styleCompat: StyleApplier?

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Default style is the dialog preference attribute, because list preferences open a
        // dialog.
        styleCompat = (StyleApplier::class.java.newInstance() as StyleCompat).apply {
            initStyle(context, attrs, android.R.attr.dialogPreferenceStyle, 0)
        } as StyleApplier
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int ) : super(context, attrs, defStyle) {
        styleCompat = (StyleApplier::class.java.newInstance() as StyleCompat).apply {
            initStyle(context, attrs, defStyle, 0)
        } as StyleApplier
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        styleCompat?.applyStyle(view)
    }
}
