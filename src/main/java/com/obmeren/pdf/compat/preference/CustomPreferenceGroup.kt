/*
 * Builds a style object from the group's XML attributes when the group is constructed, and
 * reapplies it to the group's view on every bind. The style is created by reflection, initialized
 * through its StyleApplier type, then stored as a StyleCompat.
 */
package com.obmeren.pdf.compat.preference

import android.content.Context
import android.preference.PreferenceGroup
import android.util.AttributeSet
import android.view.View
import unnamed.StyleApplier
import unnamed.StyleCompat

class CustomPreferenceGroup : PreferenceGroup {

    @JvmField
    var style : StyleCompat? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initStyle(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initStyle(context, attrs, defStyleAttr)
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        // This runs after the superclass binding, so the style acts on the bound view; if style is
        // null, nothing is applied.
        style?.applyStyle(view)
    }

    fun initStyle(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        val style = StyleCompat::class.java.newInstance() as StyleApplier
        style.initStyle(context, attrs, defStyleAttr, 0)
        this.style = style as StyleCompat
    }
}
