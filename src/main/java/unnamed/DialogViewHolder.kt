package unnamed

import android.view.View

/** The input dialog's body, whose height the keyboard listener fits to the visible area. */
class DialogViewHolder(val dialogView: View)
