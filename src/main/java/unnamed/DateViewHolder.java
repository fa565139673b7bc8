/*
 * List row holder for a date header that binds a year label and a month-day label from its item
 * view; such rows never report themselves as selected.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import pdf.document.scanner.pro.R;

public final class DateViewHolder extends ItemViewHolder {
  public final TextView yearView;
  public final TextView monthDayView;

  public DateViewHolder(View itemView) {
    super(itemView);
    View yearView = itemView.findViewById(R.id.year_view);
    // A missing view id throws here, when the holder is built, not later when it is bound.
    Intrinsics.checkNotNullExpressionValue(yearView, "findViewById(...)");
    this.yearView = (TextView) yearView;
    View monthDayView = itemView.findViewById(R.id.month_day_view);
    Intrinsics.checkNotNullExpressionValue(monthDayView, "findViewById(...)");
    this.monthDayView = (TextView) monthDayView;
  }

  /**
   * Constant false, so a date row never counts as selected.
   */
  @Override
  public final boolean isSelected() {
    return false;
  }
}
