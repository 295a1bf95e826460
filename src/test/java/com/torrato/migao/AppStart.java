/*
 * Runs as a Robolectric test: starts the Backend server, creates the manifest's Application, looks
 * up the package's launch intent and builds that activity through its lifecycle. It then runs the
 * main looper until the home banner has pages, and for 1.5 seconds more. Next it prints the
 * visible texts of the screen and of any showing dialog. Finally it draws them into a PNG. The
 * Config fixes the screen at 360x640 dp at hdpi (density 1.5), so the bitmap is 540x960 px.
 */
package com.torrato.migao;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (mvn -q test -Dtest=AppStart): starts the backend stand-in, then the app as
 * Android does — the manifest's Application, then the launcher activity — prints the texts of the
 * first screen and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Backend.start points the JVM's HTTP proxy at the server, so it must come before the
        // activity is built and sends its first requests.
        Backend.start();
        System.out.println("backend stand-in on 127.0.0.1:" + Backend.port());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("launcher activity: " + launcher.getName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached before the waits below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // The home page is filled once its banner has pages; images then get a moment to arrive.
        View root = activity.getWindow().getDecorView();
        // waitFor runs the main looper between checks, so the answers to the activity's requests
        // are delivered. It fails after 10 seconds.
        Backend.waitFor(() -> bannerPages(root) > 0);
        long end = System.currentTimeMillis() + 1500;
        // This runs the looper for 1.5 seconds instead of sleeping, so posted image callbacks
        // still run.
        Backend.waitFor(() -> System.currentTimeMillis() > end);

        System.out.println("texts on the first screen:");
        for (String text : texts(root, new ArrayList<String>())) System.out.println("  " + text);
        // The latest dialog may already have been dismissed, so each use also checks isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("over it, a dialog:");
            for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<String>())) System.out.println("  " + text);
        }

        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot(root, dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static int bannerPages(View root) {
        View banner = root.findViewById(R.id.m_ad_banner);
        // The banner's first child must be a ViewPager. The result is 0 while the banner is not in
        // the tree or has no adapter.
        PagerAdapter pages = banner == null ? null : ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter();
        return pages == null ? 0 : pages.getCount();
    }

    /** The texts of the TextViews (buttons included) that are on screen, in layout order. */
    private static List<String> texts(View v, List<String> out) {
        // isShown is false if the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!v.isShown()) return out;
        // getGlobalVisibleRect is false for a view wholly clipped off screen, such as a row
        // scrolled out of view.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The screen drawn to a bitmap, with the dialog (if any) centred over a dimmed screen. */
    private static Bitmap shot(View screen, View dialog) {
        int w = screen.getResources().getDisplayMetrics().widthPixels;
        int h = screen.getResources().getDisplayMetrics().heightPixels;
        // An exact measure and layout at display size makes the drawn screen fill the bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // Alpha 0x99 is 153/255 black over the screen, which dims it behind the dialog.
            canvas.drawARGB(0x99, 0, 0, 0);
            // AT_MOST lets the dialog wrap its content, up to the screen's size.
            dialog.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
            // This centres the dialog. For example, a 480x300 dialog on the 540x960 screen is
            // shifted by 30 and 330.
            canvas.translate((w - dialog.getMeasuredWidth()) / 2f, (h - dialog.getMeasuredHeight()) / 2f);
            dialog.draw(canvas);
        }
        return bitmap;
    }
}
