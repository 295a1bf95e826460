/*
 * Logs in member 1 and deletes that member's pets before each test, so every test adds the pets it
 * needs. It then drives three flows and asserts on both the screen and the Backend tables. The
 * first flow books an appointment from MainActivity's second tab; it needs an item, a date, an
 * hour and a ticked pet. The second filters the doctor list by city, handing the picker's result
 * back by hand, and opens a doctor's page. The third sends a chat message to doctor 101 and finds
 * it in the conversation list.
 */
package com.torrato.migao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.ui.home.DoctorInfoActivity;
import com.torrato.migao.ui.home.DoctorListActivity;
import com.torrato.migao.ui.home.SelectCtiyActivity;
import com.torrato.migao.ui.mine.ConversationActivity;
import com.torrato.migao.ui.mine.ConversationListActivity;
import com.torrato.migao.ui.mine.EditPetActivity;
import com.torrato.migao.ui.mine.MyMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.torrato.migao.Screens.confirm;
import static com.torrato.migao.Screens.next;
import static com.torrato.migao.Screens.row;
import static com.torrato.migao.Screens.tapNav;
import static com.torrato.migao.Screens.text;
import static com.torrato.migao.Screens.waitToast;
import static com.torrato.migao.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appointments, doctors, chat. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001", "123456");
        // With member 1's pets removed, the appointment page starts with an empty pet list, which
        // memberWithoutPetsIsSentToAddOne relies on.
        Backend.table("pets").removeIf(p -> p.get("member_id").getAsInt() == 1);
    }

    @After
    public void tearDown() {
        Backend.drain();
    }

    /**
     * The row is always owned by member 1, and the avatar path ends in the id, so pet 901 ends in
     * 901.png.
     */
    private static JsonObject pet(int id, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("pet_id", id);
        p.addProperty("member_id", 1);
        p.addProperty("pet_name", name);
        p.addProperty("pet_avatar", "http://203.0.113.10/Upload/shop/pet/" + id + ".png");
        return p;
    }

    private static MainActivity homeAppointmentPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.second_rb).performClick();
        // Idling the main looper runs the work posted by the tab switch before the caller looks up
        // the page's views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void memberBooksAnItemDateTimeAndPet() {
        Backend.table("pets").add(pet(901, "豆豆"));
        Backend.table("pets").add(pet(902, "咪咪"));
        MainActivity main = homeAppointmentPage();
        LinearLayout pets = main.findViewById(R.id.m_ll_pet_list);
        Backend.waitFor(() -> pets.getChildCount() == 2);
        // Each of the item, date and hour fields opens a picker, and confirm accepts it, which
        // fills the field's text.
        for (int id : new int[]{R.id.m_tv_things, R.id.m_tv_date, R.id.m_tv_hour}) {
            main.findViewById(id).performClick();
            confirm();
        }
        View book = main.findViewById(R.id.m_btn_appi);
        assertTrue(book.isEnabled());

        // With no pet ticked, booking only shows a toast and writes no appointments row.
        book.performClick();
        waitToast("请选择宠物");
        assertEquals(0, Backend.table("appointments").size());

        // Ticks the first row, which is pet 901 since it was added first; the stored pet_id below
        // confirms this.
        pets.getChildAt(0).findViewById(R.id.m_cb_select).performClick();
        book.performClick();
        Backend.waitFor(() -> Backend.table("appointments").size() == 1);
        JsonObject a = Backend.table("appointments").get(0);
        // The stored appointment carries exactly the texts the pickers left on screen.
        assertEquals(text(main, R.id.m_tv_things), a.get("item_title").getAsString());
        assertEquals(text(main, R.id.m_tv_date), a.get("appoint_data").getAsString());
        assertEquals(text(main, R.id.m_tv_hour), a.get("appoint_time").getAsString());
        assertEquals("901", a.get("pet_id").getAsString());
        assertEquals(1, a.get("member_id").getAsInt());
    }

    @Test
    public void memberWithoutPetsIsSentToAddOne() {
        MainActivity main = homeAppointmentPage();
        View noPet = main.findViewById(R.id.m_no_pet_ll);
        // With no pets, the add-pet prompt becomes visible once the empty list has come back.
        Backend.waitFor(() -> noPet.getVisibility() == View.VISIBLE);

        noPet.performClick();
        assertEquals(EditPetActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doctorListFilteredByCityOpensTheDoctorsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.new_doctor).performClick();
        DoctorListActivity list = next(DoctorListActivity.class);
        RecyclerView doctors = list.findViewById(R.id.doctor_list);
        // All three doctors show before any city filter is applied.
        Backend.waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getItemCount() == 3);

        tapNav(list, "mTxtRelease");
        // The list asks for a city with startActivityForResult, and the test builds the picker
        // from that same intent.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        SelectCtiyActivity city = Robolectric.buildActivity(SelectCtiyActivity.class, pick).setup().get();
        // The index bar turns visible once the city list has loaded, so typing before that would
        // search an empty list.
        Backend.waitFor(() -> city.findViewById(R.id.quickIndexBar).getVisibility() == View.VISIBLE);
        ((EditText) city.findViewById(R.id.et_search_city)).setText("深圳");
        ListView found = city.findViewById(R.id.lv_search_list);
        // Clicks position 1, id 1, of the search results for the typed city.
        found.performItemClick(null, 1, 1);
        // Hands the picker's result code and data back to the list, as the framework does when the
        // picker closes.
        shadowOf(list).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // The filter leaves one doctor, and the wait also checks that the row shows the expected
        // doctor's name.
        Backend.waitFor(() -> doctors.getAdapter().getItemCount() == 1
                && "陈医生".equals(text(row(doctors, 0), R.id.member_name_tv)));

        row(doctors, 0).performClick();
        DoctorInfoActivity info = next(DoctorInfoActivity.class);
        Backend.waitFor(() -> "陈医生".equals(text(info, R.id.doctor_name_tv)));
        assertEquals("南山宠物诊所", text(info, R.id.hosptal_tv));

        // Leaving the city screen without a choice goes back to every city's doctors.
        tapNav(list, "mTxtRelease");
        Intent again = shadowOf(list).getNextStartedActivityForResult().intent;
        // The result is cancelled and carries no data.
        shadowOf(list).receiveResult(again, Activity.RESULT_CANCELED, null);
        Backend.waitFor(() -> doctors.getAdapter().getItemCount() == 3);
    }

    @Test
    public void chatWithADoctorShowsInTheConversationAndTheList() {
        // The memberId extra of 101 picks which doctor the page loads.
        DoctorInfoActivity info = Robolectric.buildActivity(DoctorInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class).putExtra("memberId", 101)).setup().get();
        Backend.waitFor(() -> "王医生".equals(text(info, R.id.doctor_name_tv)));
        info.findViewById(R.id.chat_btn_doctor).performClick();
        ConversationActivity chat = next(ConversationActivity.class);
        ViewGroup input = chat.findViewById(R.id.input_menu);
        ((EditText) input.getChildAt(0)).setText("狗狗不吃饭");
        input.getChildAt(1).performClick();
        // Idling lets the send's posted updates reach the message list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView messages = (ListView) ((ViewGroup) chat.findViewById(R.id.message_list)).getChildAt(0);
        // The newest message is the adapter's last item, shown as the "我: " prefix followed by the
        // text.
        assertEquals("我: 狗狗不吃饭", messages.getAdapter().getItem(messages.getAdapter().getCount() - 1));

        MyMessageActivity hub = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        withText(hub, "客服消息").performClick();
        ConversationListActivity chats = next(ConversationListActivity.class);
        RecyclerView rows = chats.findViewById(R.id.liaotianlistview);
        View conversation = null;
        // Walks the rows from index 0 and stops at the first row that holds the doctor's name.
        for (int i = 0; conversation == null; i++) {
            conversation = withText(row(rows, i), "王医生") != null ? row(rows, i) : null;
        }
        // The conversation row previews the last message sent.
        assertEquals("狗狗不吃饭", text(conversation, R.id.content));
    }
}
