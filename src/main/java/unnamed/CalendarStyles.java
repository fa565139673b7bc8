/*
 * Resolves the theme's materialCalendarStyle attribute to a style resource and reads that style's
 * MaterialCalendar attributes once. From them it builds ready-made styles for day cells (normal,
 * invalid, selected, today) and year cells (normal, selected, today), plus a paint for filling a
 * selected range. Every field is final and set in the constructor, so one instance is a snapshot
 * of the theme of the context it was built with.
 */
package unnamed;

import com.google.android.material.resources.MaterialResources;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarStyles {
    public final CalendarItemStyle dayStyle;
    public final CalendarItemStyle dayInvalidStyle;
    public final CalendarItemStyle daySelectedStyle;
    public final CalendarItemStyle dayTodayStyle;
    public final Paint rangeFillPaint;
    public final CalendarItemStyle yearStyle;
    public final CalendarItemStyle yearSelectedStyle;
    public final CalendarItemStyle yearTodayStyle;

    public CalendarStyles(Context context) {
        // The data of the resolved value is the style resource id that every attribute below is
        // read from.
        int calendarStyle = MaterialAttributes.resolveOrThrow(
                context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()).data;
        TypedArray calendarAttributes =
                context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar);

        // Each item style comes from a style reference inside the calendar style; getResourceId
        // yields 0 when that attribute is not set, and that 0 is what CalendarItemStyle.create
        // then receives.
        dayStyle =
                CalendarItemStyle.create(
                        context,
                        calendarAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        dayInvalidStyle =
                CalendarItemStyle.create(
                        context,
                        calendarAttributes.getResourceId(
                                R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle =
                CalendarItemStyle.create(
                        context,
                        calendarAttributes.getResourceId(
                                R.styleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle =
                CalendarItemStyle.create(
                        context,
                        calendarAttributes.getResourceId(
                                R.styleable.MaterialCalendar_dayTodayStyle, 0));
        // Read while the TypedArray is still open, because the paint that uses it is only built
        // after the year styles.
        ColorStateList rangeFillColorStateList =
            MaterialResources.getColorStateList(
                        context, calendarAttributes, R.styleable.MaterialCalendar_rangeFillColor);

        yearStyle =
                CalendarItemStyle.create(
                        context,
                        calendarAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle =
                CalendarItemStyle.create(
                        context,
                        calendarAttributes.getResourceId(
                                R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle =
                CalendarItemStyle.create(
                        context,
                        calendarAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

        // Only the default color of the state list is applied, so state-specific colors in
        // rangeFillColor never affect this paint.
        rangeFillPaint = new Paint();
        rangeFillPaint.setColor(rangeFillColorStateList.getDefaultColor());

        // Recycled last, after every attribute above has been read; calendarAttributes must not be
        // read after this point.
        calendarAttributes.recycle();
    }
}
