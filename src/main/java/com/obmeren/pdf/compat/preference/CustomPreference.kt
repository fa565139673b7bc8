/*
 * Plain preference that replaces the platform row with a custom item layout and styles it through
 * a StyleApplier. The applier is built from the XML attributes given to a constructor. The
 * platform first calls onCreateView to get the row and then onBindView, so the style is applied to
 * the custom layout rather than the default row. When no attributes are given, no applier is built
 * and binding leaves the view unstyled.
 */
package com.obmeren.pdf.compat.preference

import android.annotation.SuppressLint
import android.content.Context
import android.preference.Preference
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import pdf.document.scanner.pro.R

import unnamed.StyleApplier
import unnamed.StyleCompat

@SuppressLint("NewApi")
@Suppress("UNUSED")
class CustomPreference : Preference {

    /**
     * Stays null for the context-only constructor.
     */
    var styleCompat: StyleApplier? = null

    /**
     * Here attrs is null, so initStyle sets up no style applier.
     */
    constructor(context: Context) : super(context) {
        initStyle(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initStyle(context, attrs, android.R.attr.preferenceStyle, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initStyle(context, attrs, defStyle, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        initStyle(context, attrs, defStyle, defStyleRes)
    }

    /**
     * Each call with attributes replaces styleCompat with a freshly set up applier.
     */
    fun initStyle(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // Returning here leaves any earlier applier in place.
        if (attrs == null) return
        styleCompat = (StyleApplier::class.java.newInstance() as StyleCompat).apply {
            initStyle(context, attrs, defStyle, defStyleRes)
        } as StyleApplier
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        // The view passed in here is the custom layout returned by onCreateView.
        styleCompat?.applyStyle(view)
    }

    override fun onCreateView(parent: ViewGroup?): View {
        // The default view is created but replaced by the custom item layout.
        super.onCreateView(parent)
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // list.
        val customView = LayoutInflater.from(context).inflate(R.layout.layout_custom_preference_item, null)
        return customView
    }
}
