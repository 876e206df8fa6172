/*
 * Logs in as a user with two addresses and adds a third through the create screen, after a phone
 * number is first rejected. It checks that the list reloads with three rows. It then removes the
 * user's addresses on the backend and checks that the list reloads empty. Each reload is forced by
 * cycling the list activity through pause, stop, restart and resume.
 */
package com.galmevex.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.ui.activity.mine.AddressListActivity;
import com.galmevex.ui.activity.mine.CreateAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** M7: the user's addresses; a new one shows in the list, deleted ones go. */
public class AddressTest extends AppTestCase {

    /**
     * Sets a field's text directly, without key events.
     */
    private static void type(CreateAddressActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newAddressShowsInTheList() throws Exception {
        MineLogin.as(server, "13800000001");
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("is_select", false)).setup();
        AddressListActivity list = c.get();
        RecyclerView rv = list.findViewById(R.id.list_view);
        // The adapter is null before the first load, so it is checked before counting; user 1
        // starts with two addresses.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);

        list.findViewById(R.id.create_address_btn).performClick();
        CreateAddressActivity create = MineLogin.next(list, CreateAddressActivity.class);
        type(create, R.id.consignee_text, "李师傅");
        // A ten-digit number makes save fail with the phone-format toast, so no address is created
        // yet.
        type(create, R.id.mobile_text, "1380000000");
        type(create, R.id.area_text, "上海市上海市徐汇区");
        type(create, R.id.address_text, "漕溪路100号");
        ShadowToast.reset();
        create.findViewById(R.id.save_btn).performClick();
        // ShadowToast.reset above keeps an older toast from being read here; waitForToast allows
        // the toast to come after pending work.
        assertEquals("手机号码格式不正确", waitForToast());
        type(create, R.id.mobile_text, "13800000009");
        create.findViewById(R.id.save_btn).performClick();
        // The create screen finishing marks the save as done.
        waitFor(create::isFinishing);

        c.pause().stop().restart().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // The backend must also hold three rows for user 1, so the new address was stored, not
        // only shown.
        assertEquals(3, server.db().where("addresses", r -> r.get("user_id").getAsInt() == 1).size());

        // all of them deleted: the list comes back empty
        server.db().delete("addresses", r -> r.get("user_id").getAsInt() == 1);
        c.pause().stop().restart().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }
}
