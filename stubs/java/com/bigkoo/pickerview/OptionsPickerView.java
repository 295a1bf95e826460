// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview), which no
// registry serves: a one-level option picker shown as a dialog with a NumberPicker, handing the
// chosen index to the listener on submit.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<?> items;
    private AlertDialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** The options of the only level, shown with their toString(). */
    public void setPicker(List items) {
        this.items = items;
    }

    public void show() {
        Context context = builder.context;
        final NumberPicker picker = new NumberPicker(context);
        int count = items == null ? 0 : items.size();
        if (count > 0) {
            String[] labels = new String[count];
            for (int i = 0; i < count; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            picker.setMinValue(0);
            picker.setMaxValue(count - 1);
            picker.setDisplayedValues(labels);
            picker.setValue(Math.max(0, Math.min(builder.option1, count - 1)));
        }
        picker.setWrapSelectorWheel(builder.cyclic1);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (builder.contentTextSize > 0 && Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    builder.contentTextSize, context.getResources().getDisplayMetrics()));
        }
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onOptionsSelect(picker.getValue(), 0, 0, picker);
                    }
                })
                .setNegativeButton(builder.cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
        if (builder.subCalSize > 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(builder.subCalSize);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(builder.subCalSize);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private int subCalSize;
        private int contentTextSize;
        private boolean cyclic1;
        private int option1;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /** Text size of the submit and cancel buttons, in sp. */
        public Builder setSubCalSize(int size) {
            this.subCalSize = size;
            return this;
        }

        /** The callers set no title, so the size has nothing to apply to. */
        public Builder setTitleSize(int size) {
            return this;
        }

        /** Text size of the options, in sp. */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        /** Linking levels matters only with more than one level; this picker has one. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /** Labels are not shown by this picker, so where they go does not matter. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Whether the options wrap around; only the first level exists here. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            return this;
        }

        /** The option preselected when shown (clamped to the list); only the first level exists. */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
