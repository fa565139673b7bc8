@file:JvmName("Navigation")

package com.obmeren.pdf.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import pdf.document.scanner.pro.R

/**
 * Opens [fragment] in the activity's fragment container (R.id.fragment_container). A missing tag
 * defaults to the fragment's class name, the same tag showFragment looks up, so the two routes
 * find each other's fragments. With [addToBackStack] the page goes on the back stack under its
 * tag, so back (or popBackStack) closes it again.
 */
@JvmOverloads
fun FragmentActivity.addFragment(fragment: Fragment, tag: String? = null, addToBackStack: Boolean = true) {
    val name = tag ?: fragment.javaClass.name
    val fragmentManager = supportFragmentManager
    // Navigation is skipped when the fragment is already added and its tag is found, so a
    // repeated call does not stack duplicates.
    if (fragment.isAdded && fragmentManager.findFragmentByTag(name) != null) {
        return
    }
    val transaction = fragmentManager.beginTransaction()
    if (addToBackStack) {
        transaction.addToBackStack(name)
    }
    // Enter and exit animations are set before the fragment is added so they apply to this
    // transaction.
    transaction.setCustomAnimations(R.anim.default_enter, R.anim.default_no_anim, R.anim.default_no_anim, R.anim.default_exit)
    transaction.add(R.id.fragment_container, fragment, name)
    transaction.commitAllowingStateLoss()
}

/**
 * Reuses the fragment found under the class-name tag, or creates one through its no-argument
 * constructor; arguments given here replace any it already has.
 */
fun FragmentActivity.showFragment(clazz: Class<out Fragment>, arguments: Bundle?, addToBackStack: Boolean): Fragment {
    val name = clazz.name
    val fragment = supportFragmentManager.findFragmentByTag(name) ?: clazz.newInstance()
    if (arguments != null) {
        fragment.arguments = arguments
    }
    addFragment(fragment, name, addToBackStack)
    return fragment
}

/**
 * Shows [dialog] over the activity, tagged with its class name.
 */
fun FragmentActivity.showDialog(dialog: DialogFragment) {
    dialog.show(supportFragmentManager, dialog.javaClass.name)
}
