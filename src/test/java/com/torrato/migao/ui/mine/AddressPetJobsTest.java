/*
 * Robolectric tests for the member's delivery addresses, own pets and pets put up for sale, run as
 * member 13800000001 against Backend. Screens are opened from a plain host activity through each
 * screen's into(...) launcher or its buttons. The next screen is taken with next(...), or with
 * nextScreen(...) when a test needs the controller to pause and resume the list so it reloads. The
 * helpers pick, pickDate, choose and fillAddress answer the dialogs and chooser screens the app
 * opens. Results are checked in Backend's addresses, pets and goods tables as well as on screen.
 */
package com.torrato.migao.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.model.AddressModel;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.login.OnSalePetListActivity;
import com.torrato.migao.ui.login.PetManagerActivity;
import com.torrato.migao.ui.login.PetReleaseActivity;
import com.torrato.migao.ui.mine.util.TimeUtils;
import com.torrato.migao.ui.selectpet.search.KeywordSearchActivity;
import com.torrato.migao.ui.selectpet.search.SearchGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torrato.migao.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses and own pets, through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class AddressPetJobsTest {
    /**
     * The activity that screens are launched from; it is rebuilt before each test.
     */
    Activity host;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001", "123456");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.drain();
    }

    /** Picks item index of the newest option picker dialog and submits it. */
    private static void pick(int index) {
        ((NumberPicker) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setValue(index);
        // The picker's value must be set before confirm submits the dialog, or the dialog's first
        // option is submitted.
        confirm();
    }

    private static void pickDate(int year, int month, int day) {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
        confirm();
    }

    /** Lets the chooser that from started return its result (SelectPetVarietiesActivity). */
    private static void choose(Activity from, int... positions) {
        // The request is peeked rather than taken, so it stays available for receiveResult once
        // next has consumed the started screen.
        Intent request = shadowOf(from).peekNextStartedActivity();
        SelectPetVarietiesActivity s = next(SelectPetVarietiesActivity.class);
        Backend.waitFor(() -> s.binding.listview.getAdapter() != null);
        // Positions are clicked in order on the same list, and the chooser has to finish after the
        // last one, as the next line checks; positions 0 then 1 give 柯基 in addEditAndDeleteAPet.
        for (int p : positions) click(s.binding.listview, p);
        assertTrue(s.isFinishing());
        // Robolectric does not deliver results by itself, so the chooser's result code and Intent
        // are passed back to the screen that started it.
        shadowOf(from).receiveResult(request, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /**
     * province, city and area are option indexes; (0, 0, 1) gives "北京 北京市 朝阳区", and (1, 1, 0)
     * gives a city of 深圳市.
     */
    EditAddressActivity fillAddress(ActivityController<EditAddressActivity> c, String name, int province, int city, int area) {
        EditAddressActivity e = c.get();
        e.binding.mEtName.setText(name);
        e.binding.mEtPhone.setText("13900000000");
        e.binding.mEtDetailAddress.setText("幸福路8号");
        e.binding.mTvProvince.performClick();
        pick(province);
        // The city options load after a province is picked, so the city picker is opened only once
        // they exist; the same holds for areas after a city is picked.
        Backend.waitFor(() -> !e.cities.isEmpty());
        e.binding.mTvCity.performClick();
        pick(city);
        Backend.waitFor(() -> !e.areas.isEmpty());
        e.binding.mTvArea.performClick();
        pick(area);
        e.binding.mBtnSave.performClick();
        // The screen finishes only after a successful save, so this wait also confirms the save.
        Backend.waitFor(e::isFinishing);
        return e;
    }

    @Test
    public void addEditMakeDefaultDeleteAndPickAddresses() {
        AddressActivity.into(host, false);
        ActivityController<AddressActivity> list = nextScreen(AddressActivity.class);
        AddressActivity a = list.get();
        // A non-null model list means the first load is done, even if it is empty.
        Backend.waitFor(() -> a.addressModels != null);

        a.goNext();
        ActivityController<EditAddressActivity> add = nextScreen(EditAddressActivity.class);
        // The province picker needs its options loaded before fillAddress opens it.
        Backend.waitFor(() -> !add.get().provinces.isEmpty());
        fillAddress(add, "张三", 0, 0, 1);
        a.goNext();
        ActivityController<EditAddressActivity> add2 = nextScreen(EditAddressActivity.class);
        Backend.waitFor(() -> !add2.get().provinces.isEmpty());
        fillAddress(add2, "李四", 1, 1, 0);
        // Rows are checked in the order they were added.
        assertEquals("北京 北京市 朝阳区", Backend.table("addresses").get(0).get("area_info").getAsString());
        assertEquals("深圳市", Backend.table("addresses").get(1).get("city_name").getAsString());

        // Pausing and resuming the list screen makes it reload, which the next wait relies on.
        list.pause().resume();
        Backend.waitFor(() -> a.addressModels.size() == 2);
        // The first address added is the default.
        assertEquals(1, a.addressModels.get(0).is_default);
        click(a.binding.listview, 0);
        ActivityController<EditAddressActivity> edit = nextScreen(EditAddressActivity.class);
        // For an existing address the area list loads as the editor fills in the saved province
        // and city, so waiting for it means the form is complete.
        Backend.waitFor(() -> !edit.get().areas.isEmpty());
        assertEquals("张三", edit.get().binding.mEtName.getText().toString());
        edit.get().binding.mEtName.setText("张三丰");
        edit.get().binding.mBtnSave.performClick();
        Backend.waitFor(edit.get()::isFinishing);
        assertEquals("张三丰", Backend.table("addresses").get(0).get("true_name").getAsString());

        list.pause().resume();
        Backend.waitFor(() -> "张三丰".equals(a.addressModels.get(0).true_name));
        View row = a.binding.listview.getAdapter().getView(1, null, a.binding.listview);
        // Making the second row default clears the flag on the first one.
        row.findViewById(R.id.setdef).performClick();
        Backend.waitFor(() -> a.addressModels.get(1).is_default == 1);
        assertEquals(0, a.addressModels.get(0).is_default);

        click(a.binding.listview, 0);
        ActivityController<EditAddressActivity> del = nextScreen(EditAddressActivity.class);
        Backend.waitFor(() -> !del.get().areas.isEmpty());
        // Deleting is done from the editor of the first address, which leaves only 李四.
        del.get().binding.mBtnDelete.performClick();
        Backend.waitFor(del.get()::isFinishing);
        assertEquals(1, Backend.table("addresses").size());
        assertEquals("李四", Backend.table("addresses").get(0).get("true_name").getAsString());

        // The true flag opens the list for choosing, where a row click returns the address instead
        // of opening the editor.
        AddressActivity.into(host, true);
        AddressActivity choice = next(AddressActivity.class);
        Backend.waitFor(() -> choice.addressModels != null && choice.addressModels.size() == 1);
        click(choice.binding.listview, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        AddressModel picked = (AddressModel) shadowOf(choice).getResultIntent().getSerializableExtra(AddressActivity.ADDRESS_MODEL);
        // The returned address is the remaining row, matched by address_id.
        assertEquals(Backend.table("addresses").get(0).get("address_id").getAsInt(), picked.address_id);
    }

    @Test
    public void addEditAndDeleteAPet() {
        // Provides an image for the photo picker to choose.
        image("a.jpg");
        MyPetActivity.into(host);
        ActivityController<MyPetActivity> list = nextScreen(MyPetActivity.class);
        MyPetActivity m = list.get();
        Backend.waitFor(() -> m.adapter != null);
        // With no pets, grid position 0 opens an empty editor; after one pet is saved the grid
        // holds two items and position 0 is that pet.
        click(m.binding.gridview, 0);
        EditPetActivity e = next(EditPetActivity.class);
        e.binding.petname.setText("旺财");
        e.binding.memberword.setText("很乖");
        e.binding.birthdaylayout.performClick();
        pickDate(2020, 2, 5);
        e.binding.yimiao.performClick();
        pickDate(2021, 0, 9);
        e.binding.type.performClick();
        choose(e, 0, 1);
        assertEquals("柯基", e.binding.pinzhong.getText().toString());
        e.binding.selectphoto.performClick();
        // The photo dialog's second item leads to the image chooser, and the chosen image then
        // goes through crop.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        chooseImages(e, false, 0);
        cropDone(e);
        e.binding.onsave.performClick();
        Backend.waitFor(e::isFinishing);
        JsonObject pet = Backend.table("pets").get(0);
        assertEquals("旺财", pet.get("pet_name").getAsString());
        assertEquals("柯基", pet.get("varietie").getAsString());
        // The birthday is stored as the timestamp of the displayed date string.
        assertEquals(TimeUtils.getTimestamp("2020年03月05日"), pet.get("pet_birthday").getAsString());
        // The avatar is saved as an uploaded file path.
        assertTrue(pet.get("pet_avatar").getAsString().contains("/upload/"));

        list.pause().resume();
        Backend.waitFor(() -> m.adapter.getCount() == 2);
        click(m.binding.gridview, 0);
        EditPetActivity edit = next(EditPetActivity.class);
        Backend.waitFor(() -> "旺财".equals(edit.binding.petname.getText().toString()));
        assertEquals("2020年03月05日", edit.binding.birthday.getText().toString());
        edit.binding.petname.setText("旺财二号");
        edit.binding.onsave.performClick();
        Backend.waitFor(edit::isFinishing);
        assertEquals("旺财二号", Backend.table("pets").get(0).get("pet_name").getAsString());
        // Saving a rename keeps the variety that was chosen earlier.
        assertEquals("柯基", Backend.table("pets").get(0).get("varietie").getAsString());

        list.pause().resume();
        Backend.waitFor(() -> "旺财二号".equals(m.adapter.getInfos().get(0).pet_name));
        click(m.binding.gridview, 0);
        EditPetActivity del = next(EditPetActivity.class);
        // The delete button shows only once the pet has loaded into the editor.
        Backend.waitFor(() -> del.binding.ondelete.getVisibility() == View.VISIBLE);
        del.binding.ondelete.performClick();
        // Deleting asks for confirmation first.
        confirm();
        Backend.waitFor(del::isFinishing);
        assertTrue(Backend.table("pets").isEmpty());
    }

    @Test
    public void publishAPetForSaleAndTakeItOffSale() {
        image("a.jpg");
        image("b.jpg");
        // Both images are offered to the picker, and the storage permissions let the release
        // screen read them.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PetManagerActivity pm = Robolectric.buildActivity(PetManagerActivity.class, new Intent(host, PetManagerActivity.class)).setup().get();
        pm.findViewById(R.id.m_btn_release_pet).performClick();
        PetReleaseActivity r = next(PetReleaseActivity.class);
        r.findViewById(R.id.m_Rl_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imagePick).performClick();
        // Choosing both images gives the two entries of goods_image_list checked below.
        chooseImages(r, true, 0, 1);
        r.findViewById(R.id.m_tv_select_kind).performClick();
        // Kind, breed and size each go through their own chooser screen; breed option 2 is 拉布拉多
        // and size option 0 is 大型犬.
        choose(r, 0);
        r.findViewById(R.id.m_tv_select_bread).performClick();
        choose(r, 2);
        r.findViewById(R.id.m_tv_select_size).performClick();
        choose(r, 0);
        assertEquals("拉布拉多", text(r, R.id.m_tv_bread));
        assertEquals("大型犬", text(r, R.id.m_tv_size));
        r.findViewById(R.id.m_ll_birthday).performClick();
        // The birthday dialog is confirmed with its preset date.
        confirm();
        ((TextView) r.findViewById(R.id.m_et_pet_name)).setText("豆豆");
        ((TextView) r.findViewById(R.id.m_et_pet_color)).setText("黄色");
        ((TextView) r.findViewById(R.id.m_et_pet_price)).setText("1800");
        ((TextView) r.findViewById(R.id.m_et_pet_jingle)).setText("三个月大，已驱虫");
        withText(r, "发布").performClick();
        Backend.waitFor(r::isFinishing);

        // The new listing is the last goods row.
        JsonObject goods = Backend.table("goods").get(Backend.table("goods").size() - 1);
        assertEquals("豆豆", goods.get("goods_name").getAsString());
        assertEquals(1, goods.get("goods_type").getAsInt());
        assertEquals(1, goods.get("gc_id").getAsInt());
        // The listing is filed under store 1, the store that member 1 is bound to.
        assertEquals(1, goods.get("store_id").getAsInt());
        // The chosen breed and size end up as these attribute ids.
        assertEquals("[11,14]", goods.get("attr_value_ids").toString());
        assertEquals(2, goods.getAsJsonArray("goods_image_list").size());
        assertEquals(1800, goods.get("goods_price").getAsDouble(), 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pet).performClick();
        // The pet tab's content appears asynchronously, so the hint view may not exist straight
        // after the tab click.
        Backend.waitFor(() -> main.findViewById(R.id.txt_hint) != null);
        main.findViewById(R.id.txt_hint).performClick();
        KeywordSearchActivity search = next(KeywordSearchActivity.class);
        EditText box = (EditText) search.findViewById(R.id.edt_keyword_search);
        box.setText("豆豆");
        // Sending the search editor action has the same effect as the keyboard's search key and
        // opens the results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = (RecyclerView) next(SearchGoodsActivity.class).findViewById(R.id.recycler_view);
        Backend.waitFor(() -> found.getChildCount() == 1);
        assertEquals("豆豆", text(found.getChildAt(0), R.id.txt_name));

        pm.findViewById(R.id.m_btn_pet_manager).performClick();
        OnSalePetListActivity onSale = next(OnSalePetListActivity.class);
        // The on-sale list is found by type in the window's views.
        RecyclerView list = find(onSale.getWindow().getDecorView(), RecyclerView.class);
        Backend.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("豆豆", text(row, R.id.m_tv_pet_name));
        row.findViewById(R.id.m_btn_off_sale).performClick();
        // Taking the pet off sale asks for confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_tv_sure).performClick();
        // goods is the row object read earlier; this wait relies on Backend changing that same
        // object in place.
        Backend.waitFor(() -> goods.get("goods_state").getAsInt() == 0);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anAddressWithoutItsNameOrAreaIsRefused() {
        // A null second argument opens the editor for a new address.
        EditAddressActivity.into(host, null);
        ActivityController<EditAddressActivity> c = nextScreen(EditAddressActivity.class);
        EditAddressActivity e = c.get();
        e.binding.mEtPhone.setText("13900000000");
        e.binding.mBtnSave.performClick();
        // The name is checked before anything else, so the first save with only a phone fails on
        // the name.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        e.binding.mEtName.setText("张三");
        e.binding.mBtnSave.performClick();
        // With the name given, the next check is the province, and the screen stays open with
        // nothing saved.
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        assertTrue(Backend.table("addresses").isEmpty());
    }
}
