package com.torrato.migao.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;
import com.torrato.migao.model.AddressModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: delivery addresses and own pets, through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class AddressPetJobsTest {
    Activity host;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001", "123456");
        host = Robolectric.buildActivity(Activity.class).setup().get();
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

    static List<JsonObject> rows(String table) {
        return Backend.table(table);
    }

    EditAddressActivity fillAddress(ActivityController<EditAddressActivity> c, String name, int province, int city, int area) {
        EditAddressActivity e = c.get();
        e.binding.mEtName.setText(name);
        e.binding.mEtPhone.setText("13900000000");
        e.binding.mEtDetailAddress.setText("幸福路8号");
        e.binding.mTvProvince.performClick();
        pick(province);
        Backend.waitFor(() -> !e.cities.isEmpty());
        e.binding.mTvCity.performClick();
        pick(city);
        Backend.waitFor(() -> !e.areas.isEmpty());
        e.binding.mTvArea.performClick();
        pick(area);
        e.binding.mBtnSave.performClick();
        Backend.waitFor(e::isFinishing);
        return e;
    }

    @Test
    public void addEditMakeDefaultDeleteAndPickAddresses() {
        AddressActivity.into(host, false);
        ActivityController<AddressActivity> list = next(host, AddressActivity.class);
        AddressActivity a = list.get();
        Backend.waitFor(() -> a.addressModels != null);

        a.goNext();
        ActivityController<EditAddressActivity> add = next(a, EditAddressActivity.class);
        Backend.waitFor(() -> !add.get().provinces.isEmpty());
        fillAddress(add, "张三", 0, 0, 1);
        a.goNext();
        ActivityController<EditAddressActivity> add2 = next(a, EditAddressActivity.class);
        Backend.waitFor(() -> !add2.get().provinces.isEmpty());
        fillAddress(add2, "李四", 1, 1, 0);
        assertEquals("北京 北京市 朝阳区", rows("addresses").get(0).get("area_info").getAsString());
        assertEquals("深圳市", rows("addresses").get(1).get("city_name").getAsString());

        list.pause().resume();
        Backend.waitFor(() -> a.addressModels.size() == 2);
        assertEquals(1, a.addressModels.get(0).is_default);
        click(a.binding.listview, 0);
        ActivityController<EditAddressActivity> edit = next(a, EditAddressActivity.class);
        Backend.waitFor(() -> !edit.get().areas.isEmpty());
        assertEquals("张三", edit.get().binding.mEtName.getText().toString());
        edit.get().binding.mEtName.setText("张三丰");
        edit.get().binding.mBtnSave.performClick();
        Backend.waitFor(edit.get()::isFinishing);
        assertEquals("张三丰", rows("addresses").get(0).get("true_name").getAsString());

        list.pause().resume();
        Backend.waitFor(() -> "张三丰".equals(a.addressModels.get(0).true_name));
        View row = a.binding.listview.getAdapter().getView(1, null, a.binding.listview);
        row.findViewById(com.torrato.migao.R.id.setdef).performClick();
        Backend.waitFor(() -> a.addressModels.get(1).is_default == 1);
        assertEquals(0, a.addressModels.get(0).is_default);

        click(a.binding.listview, 0);
        ActivityController<EditAddressActivity> del = next(a, EditAddressActivity.class);
        Backend.waitFor(() -> !del.get().areas.isEmpty());
        del.get().binding.mBtnDelete.performClick();
        Backend.waitFor(del.get()::isFinishing);
        assertEquals(1, rows("addresses").size());
        assertEquals("李四", rows("addresses").get(0).get("true_name").getAsString());

        AddressActivity.into(host, true);
        AddressActivity choice = next(host, AddressActivity.class).get();
        Backend.waitFor(() -> choice.addressModels != null && choice.addressModels.size() == 1);
        click(choice.binding.listview, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        AddressModel picked = (AddressModel) shadowOf(choice).getResultIntent().getSerializableExtra(AddressActivity.ADDRESS_MODEL);
        assertEquals(rows("addresses").get(0).get("address_id").getAsInt(), picked.address_id);
    }

    @Test
    public void anAddressWithoutItsNameOrAreaIsRefused() {
        EditAddressActivity.into(host, null);
        ActivityController<EditAddressActivity> c = next(host, EditAddressActivity.class);
        EditAddressActivity e = c.get();
        e.binding.mEtPhone.setText("13900000000");
        e.binding.mBtnSave.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        e.binding.mEtName.setText("张三");
        e.binding.mBtnSave.performClick();
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        assertTrue(rows("addresses").isEmpty());
    }
}
