/*
 * Wraps a single platform picker built in code at full width. The month is shifted by one in both
 * directions, so callers never see the platform's zero-based month.
 */
package com.quavatro.ingkee.common.widget.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A date picker over the platform's DatePicker, speaking 1-based months: setSelectedDate takes
 * them and the listener reports them (May is 5).
 */
public class DatePicker extends FrameLayout {
    public final android.widget.DatePicker picker;
    public OnDateSelectedListener listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new android.widget.DatePicker(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The picker starts on its own current date. Every change is passed on with month + 1, but
        // only while a listener is set.
        picker.init(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), (view, year, month, day) -> {
            if (listener != null) {
                listener.onDateSelected(year, month + 1, day);
            }
        });
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setMaxDate(long maxDate) {
        // Takes milliseconds since the epoch, as the platform picker does.
        picker.setMaxDate(maxDate);
    }

    public void setSelectedDate(int year, int month, int day) {
        // Converts the 1-based month to the platform's zero-based one, so 5 becomes 4, which the
        // picker shows as May.
        picker.updateDate(year, month - 1, day);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
