/*
 * Inflates a layout once and, on each showBottomView call, builds a new Dialog around it. The
 * dialog's window is pinned to the bottom at the display's full pixel width, with an optional
 * window animation. Both the theme and the animation use 0 to mean the platform default.
 */
package foundation.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a layout in a dialog along the bottom edge of the screen, as wide as the display.
 */
public class BottomView {
    private final Context context;
    private final int theme;
    private final View convertView;
    private int animationStyle;

    public BottomView(Context context, int theme, int layoutResId) {
        this.context = context;
        this.theme = theme;
        convertView = View.inflate(context, layoutResId, null);
    }

    public void setAnimation(int animationStyleId) {
        animationStyle = animationStyleId;
    }

    /**
     * @param canceledOnTouchOutside whether a touch outside the view closes it
     */
    public void showBottomView(boolean canceledOnTouchOutside) {
        // A theme of 0 takes the default dialog theme.
        Dialog dialog = theme == 0 ? new Dialog(context) : new Dialog(context, theme);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The no-title feature has to be requested before setContentView adds the window's
        // content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The same view is reused on every show, and a view can have only one parent, so it must
        // first leave an earlier dialog's content.
        if (convertView.getParent() instanceof ViewGroup) ((ViewGroup) convertView.getParent()).removeView(convertView);
        dialog.setContentView(convertView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        // An animation of 0 leaves the window's default animation in place.
        if (animationStyle != 0) window.setWindowAnimations(animationStyle);
        window.setAttributes(lp);
        dialog.show();
    }
}
