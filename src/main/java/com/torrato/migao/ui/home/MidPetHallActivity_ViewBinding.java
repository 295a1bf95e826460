/*
 * Butter Knife view binding that finds the WebView by id in the activity's decor view, or in a
 * given root, and stores it in mWebView. Unbind clears that field.
 */
package com.torrato.migao.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class MidPetHallActivity_ViewBinding implements Unbinder
{
    private MidPetHallActivity target;

    @UiThread
    public MidPetHallActivity_ViewBinding(MidPetHallActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MidPetHallActivity_ViewBinding(MidPetHallActivity target, View source)
    {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.m_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MidPetHallActivity target = this.target;
        // The target is set to null on the first unbind, so a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
