/*
 * Shows a single-field edit dialog. The window's decor view is emptied and filled with the
 * dialog_edit layout, and the background is dimmed to half. Tapping the confirm button hands the
 * dialog and the field's current text to a listener set through the chainable setter. The second
 * constructor differs only in pre-filling the field. The click does not close the dialog; the
 * listener gets it as a DialogInterface so it can dismiss it.
 */
package com.torrato.migao.ui.mine.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torrato.migao.R;

public class EditDialog extends Dialog {
    private OnConfirmClickListener onConfirmClickListener;
    private EditText editText;
    private final Button confirm;

    public EditDialog(Context context) {
        super(context);
        getWindow().setDimAmount(0.5f);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        // Clearing the decor drops the window's default frame, so the inflated layout becomes its
        // only child.
        decor.removeAllViews();
        // Inflating against the decor without attaching gives the root layout params from the
        // decor before it is added by hand.
        View renderView = LayoutInflater.from(context).inflate(R.layout.dialog_edit, decor, false);
        decor.addView(renderView);
        editText = (EditText) findViewById(R.id.edit);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener != null)
                    onConfirmClickListener.onConfirm(EditDialog.this, editText.getText().toString());
            }
        });
    }


    public EditDialog(Context context, String value) {
        super(context);
        getWindow().setDimAmount(0.5f);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        decor.removeAllViews();
        View renderView = LayoutInflater.from(context).inflate(R.layout.dialog_edit, decor, false);
        decor.addView(renderView);
        editText = (EditText) findViewById(R.id.edit);
        editText.setText(value);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener != null)
                    onConfirmClickListener.onConfirm(EditDialog.this, editText.getText().toString());
            }
        });
    }

    public EditDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirm(DialogInterface dialog, String edit);

    }
}
