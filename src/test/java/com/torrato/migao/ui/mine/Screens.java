package com.torrato.migao.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the mine tests do on the screens: follow the app's intents, pick, choose and answer. */
final class Screens {
    private Screens() {
    }

    /** The activity the app asked from, built from that intent. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Picks item index of the newest option picker dialog and submits it. */
    static void pick(int index) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) shadowOf(d).getView()).setValue(index);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(AdapterView<?> list, int position) {
        ListAdapter a = (ListAdapter) list.getAdapter();
        list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
    }

    /** Writes a small PNG under external storage, where the image selector finds it. */
    static File image(String name) {
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** The first view of type under root. */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Chooses the images at positions in the selector that from started; a multi choice ends with 完成. */
    static void chooseImages(Activity from, boolean multi, int... positions) {
        Intent request = shadowOf(from).peekNextStartedActivity();
        MultiImageSelectorActivity s = next(from, MultiImageSelectorActivity.class).get();
        GridView grid = find(s.getWindow().getDecorView(), GridView.class);
        for (int p : positions) click(grid, p);
        if (multi) find(s.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(from).receiveResult(request, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /** Answers the crop request from started (after the compression thread) as the crop app would. */
    static void cropDone(Activity from) {
        Backend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent crop = shadowOf(from).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(from).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** Lets the chooser that from started return its result (SelectPetVarietiesActivity). */
    static void choose(Activity from, int... positions) {
        Intent request = shadowOf(from).peekNextStartedActivity();
        SelectPetVarietiesActivity s = next(from, SelectPetVarietiesActivity.class).get();
        Backend.waitFor(() -> s.binding.listview.getAdapter() != null);
        for (int p : positions) click(s.binding.listview, p);
        assertTrue(s.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /** The view under root showing text. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<JsonObject> rows(String table) {
        return Backend.table(table);
    }
}
