// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview), which no registry
// serves: a dialog with a DatePicker (YEAR_MONTH_DAY) or a 24-hour TimePicker (HOURS_MINS) that
// hands the chosen moment to the listener on submit.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("deprecation") // the TimePicker calls that also run before API 23
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Calendar chosen = Calendar.getInstance();
        if (builder.date != null) {
            chosen.setTimeInMillis(builder.date.getTimeInMillis());
        }
        final View picker;
        if (builder.type == Type.HOURS_MINS) {
            TimePicker timePicker = new TimePicker(builder.context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(chosen.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(chosen.get(Calendar.MINUTE));
            picker = timePicker;
        } else {
            DatePicker datePicker = new DatePicker(builder.context);
            if (builder.endDate != null) {
                datePicker.setMaxDate(builder.endDate.getTimeInMillis());
            }
            if (builder.startDate != null) {
                datePicker.setMinDate(builder.startDate.getTimeInMillis());
            }
            datePicker.updateDate(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH),
                    chosen.get(Calendar.DAY_OF_MONTH));
            picker = datePicker;
        }
        new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (picker instanceof TimePicker) {
                            TimePicker timePicker = (TimePicker) picker;
                            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            chosen.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                            chosen.set(Calendar.SECOND, 0);
                            chosen.set(Calendar.MILLISECOND, 0);
                        } else {
                            DatePicker datePicker = (DatePicker) picker;
                            chosen.set(datePicker.getYear(), datePicker.getMonth(),
                                    datePicker.getDayOfMonth());
                        }
                        builder.listener.onTimeSelect(chosen.getTime(), picker);
                    }
                })
                .setNegativeButton(builder.cancelText, null)
                .show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;
        private Type type = Type.YEAR_MONTH_DAY;
        private String cancelText = "取消";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The range of days offered (YEAR_MONTH_DAY). */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The moment shown when opened; now if not set. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** Android's date and time pickers do not wrap, which is what every caller asks for. */
        public Builder isCyclic(boolean cyclic) {
            // A true argument is ignored here, unlike the library, whose wheels then loop from
            // their last value back to their first.
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
