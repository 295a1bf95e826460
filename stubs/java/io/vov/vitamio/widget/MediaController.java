// Stand-in for the Vitamio player's MediaController: an empty control panel that tells its
// listeners when it is shown or hidden (the VideoView toggles it on a tap).
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;
    private boolean showing;

    public MediaController(Context context) {
        super(context);
    }

    public void setOnShownListener(OnShownListener listener) {
        shownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        hiddenListener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        if (shownListener != null) {
            shownListener.onShown();
        }
    }

    public void hide() {
        showing = false;
        if (hiddenListener != null) {
            hiddenListener.onHidden();
        }
    }
}
