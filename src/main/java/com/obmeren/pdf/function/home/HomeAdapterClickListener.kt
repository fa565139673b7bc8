/*
 * Handles taps on the home entry list as a function of the tapped view and its adapter position.
 * Positions 0, 2 and 3 open an OpenFileFragment through FragmentExtensions.launchPdfFlow on the
 * adapter's fragment. Position 1 launches a fixed external package when it is installed, or else
 * calls LinkOpener.openPlayStore, then sets a preference flag and refreshes that row. Every tap,
 * at any position, ends with updateItem on the adapter with false.
 */
package com.obmeren.pdf.function.home

import unnamed.AppContextHolder
import android.content.Context
import android.content.Intent
import android.view.View
import unnamed.EntranceAdapter
import unnamed.FragmentExtensions
import unnamed.LinkOpener
import unnamed.OpenFileFragment
import unnamed.PrefsHelper

class HomeAdapterClickListener(private val homeAdapter: EntranceAdapter) : (View, Int) -> Unit {

    override fun invoke(item: View, position: Int) {
        val fragment = this.homeAdapter.fragment
        if (position == 0) {
            FragmentExtensions.launchPdfFlow(fragment, OpenFileFragment.Factory.newInstance(0))
        } else if (position == 1) {
            // Throws if the holder has not been given a context before the tap.
            val context: Context = AppContextHolder.appContext!!
            val isInstalled = LinkOpener.isPackageInstalled(context, "com.aiscan")
            if (isInstalled) {
                try {
                    val launchIntent: Intent? =
                        context.packageManager.getLaunchIntentForPackage("com.aiscan")
                    if (launchIntent != null) {
                        // FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_NO_ANIMATION
                        launchIntent.addFlags(268435456)
                        launchIntent.addFlags(65536)
                        // The context is the application context rather than an activity, so
                        // starting an activity from it needs the new-task flag added above.
                        context.startActivity(launchIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                LinkOpener.openPlayStore("com.aiscan")
            }
            // Set whether the launch succeeded, failed or went to the store, then row 1 is
            // redrawn.
            PrefsHelper.getPreferences().putBoolean("snivneuiqb_sninieq", true)
            this.homeAdapter.notifyItemChanged(position)
        } else if (position == 2) {
            // Positions 2 and 3 pass 1 and 2, one less than the position, while position 0 passes
            // 0.
            FragmentExtensions.launchPdfFlow(fragment, OpenFileFragment.Factory.newInstance(1))
        } else if (position == 3) {
            FragmentExtensions.launchPdfFlow(fragment, OpenFileFragment.Factory.newInstance(2))
        }
        this.homeAdapter.updateItem(position, false)
    }
}
