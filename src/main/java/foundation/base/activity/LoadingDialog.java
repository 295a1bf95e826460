/*
 * Builds the dialog in its constructor as a translucent black, padded column holding a spinner and
 * a white message line. The window itself is transparent, so only the column shows. show(msg)
 * opens the dialog only when it is not already up.
 */
package foundation.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The blocking loading indicator of the base screens: a spinner with an optional text, built in
 * code. Showing it again while it is up only changes the text.
 */
class LoadingDialog extends Dialog {

    private final TextView mMessage;

    LoadingDialog(Context context) {
        super(context);
        // This has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16 dp in pixels; at density 2, for example, the box padding is 32 px and the gap
        // above the text is 16 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setPadding(0, pad / 2, 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    void show(String msg) {
        mMessage.setText(msg);
        // An empty or null message removes the line, so a spinner alone takes no extra height.
        mMessage.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (!isShowing()) {
            show();
        }
    }
}
