package com.torrato.migao.ui.circle.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torrato.migao.R;

public class AppUtil {

    /**
     * Shows the view in a dialog along the bottom of the screen, offset by x and y, and returns
     * the dialog.
     */
    public static Dialog startPopDialog(Context context, View view, int x, int y) {
        Dialog dialog = new Dialog(context, R.style.BottomScheme);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
}
