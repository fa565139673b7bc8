/*
 * Holds the title, detail and action text views of one row.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.absbase.ui.widget.RippleButton;

public final class ViewHolder {
   public final TextView titleView;
   public final TextView detailView;
   public final TextView actionView;

   /**
    * The RippleButton is stored as the action view, so callers treat it as a TextView.
    */
   public ViewHolder(RippleButton actionButton, TextView titleView, TextView detailView) {
      this.actionView = actionButton;
      this.titleView = titleView;
      this.detailView = detailView;
   }

   /**
    * No field keeps the root layout; only the three text views are kept.
    */
   public ViewHolder(ConstraintLayout root, TextView titleView, TextView detailView, TextView actionView) {
      this.titleView = titleView;
      this.detailView = detailView;
      this.actionView = actionView;
   }
}
