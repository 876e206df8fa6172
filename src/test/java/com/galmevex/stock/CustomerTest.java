/*
 * Exercises the customer screens against the seeded customers of the seller whose user_id is 2.
 * The tests cover the list with its type popup and keyword search, paging after a failed load,
 * adding and editing a customer, and importing phone contacts from a fake contacts provider. Each
 * test drives the screen through popups, pickers or the toolbar's right action and then checks
 * toasts, the shown count and the stored rows. Some steps wait for one answer before sending the
 * next request, so that answers cannot arrive out of order.
 */
package com.galmevex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.global.AppConfig;
import com.galmevex.ui.activity.jinxiaocun.AddCustomerActivity;
import com.galmevex.ui.activity.jinxiaocun.BookActivity;
import com.galmevex.ui.activity.jinxiaocun.CustomManangerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** I5: the customer list, adding and editing a customer, importing contacts. */
public class CustomerTest extends StockTestCase {

    private static CustomManangerActivity openCustomers() throws Exception {
        CustomManangerActivity activity = open(CustomManangerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomManangerActivity.class));
        // Waits until at least one row is bound before any test reads rows.
        waitFor(() -> !rows(activity, R.id.id_recyclerview).isEmpty());
        return activity;
    }

    /**
     * The anchor's click opens a popup, and the item is then clicked inside that popup's content
     * view.
     */
    private static void fromPopup(View anchor, String item) {
        anchor.performClick();
        clickText(popup().getContentView(), item);
    }

    private static void type(android.app.Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void listFiltersByTypeAndKeyword() throws Exception {
        CustomManangerActivity activity = openCustomers();
        // custom_num shows the count for the current filter; the seller starts with five
        // customers.
        assertEquals("5", text(activity, R.id.custom_num));
        assertEquals("孙记五金", rowText(activity, R.id.id_recyclerview, 0, R.id.customer_name));
        // The city cell shows the province and the city joined together.
        assertEquals("北京市北京市", rowText(activity, R.id.id_recyclerview, 1, R.id.customer_city));

        fromPopup(activity.findViewById(R.id.header_cartary), "大客户");
        waitFor(() -> text(activity, R.id.custom_num).equals("2"));
        assertEquals("大客户", text(activity, R.id.catory));

        fromPopup(activity.findViewById(R.id.header_cartary), "全部分类");
        // its answer first: the search's answer could otherwise be overwritten by it
        waitFor(() -> text(activity, R.id.custom_num).equals("5"));
        EditText search = activity.findViewById(R.id.activity_main_input_edittext);
        search.setText("刘");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> text(activity, R.id.custom_num).equals("1"));
        assertEquals("刘晓峰", rowText(activity, R.id.id_recyclerview, 0, R.id.customer_name));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        JsonObject first = server.db().find("customers", "id", 1);
        // Twenty copies of customer 1 with fresh ids raise the seller to 25 customers, more than
        // one page.
        for (int i = 0; i < 20; i++) {
            JsonObject more = first.deepCopy();
            more.addProperty("id", server.db().nextId("customers"));
            more.addProperty("name", "客户" + i);
            server.db().insert("customers", more);
        }
        CustomManangerActivity activity = openCustomers();
        // Only the first page of 10 rows is loaded.
        assertEquals(10, rows(activity, R.id.id_recyclerview).size());
        String endpoint = AppConfig.ENDPOINT;
        // Nothing listens on port 1, so the next page request fails. The saved endpoint is put
        // back once the failure toast shows.
        AppConfig.ENDPOINT = "http://127.0.0.1:1"; // the network is down
        // showing the list's end asks for the next page
        rowView(activity, R.id.id_recyclerview, 0, R.id.item_layout);
        assertEquals("网络连接失败", waitForToast());
        AppConfig.ENDPOINT = endpoint;
        // pages 2 and 3 follow as the end shows again, none left out
        waitFor(() -> rowView(activity, R.id.id_recyclerview, 0, R.id.item_layout) != null
                && rows(activity, R.id.id_recyclerview).size() == 25);
    }

    @Test
    public void addedCustomerIsKeptWithItsType() throws Exception {
        CustomManangerActivity list = openCustomers();
        fromPopup(list.findViewById(R.id.head_right_text_layout), "添加客户");
        AddCustomerActivity add = next(list, AddCustomerActivity.class);
        type(add, R.id.et_add_customer_name, "钱工长");
        type(add, R.id.et_add_customer_phone, "13911110009");
        add.findViewById(R.id.et_add_customer_type).performClick();
        // Index 1 is the middle type, which is stored as type 1.
        pick(1);
        assertEquals("中客户", text(add, R.id.et_add_customer_type));
        // The toolbar's right action saves the form.
        clickTitleRight(add, com.teldenex.R.id.toolbar);
        waitFor(add::isFinishing);

        JsonObject row = server.db().find("customers", "mobile", "13911110009");
        assertEquals("钱工长", row.get("name").getAsString());
        assertEquals(1, row.get("type").getAsInt());
        // The new customer belongs to the seller, whose user_id is stored as a string.
        assertEquals("2", row.get("user_id").getAsString());
    }

    @Test
    public void addNeedsANameAndAPhone() throws Exception {
        AddCustomerActivity add = open(AddCustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity.class));
        // With an empty form, the name check stops the save first. Once a name is filled in, the
        // phone check stops it, and no customer reaches the server.
        clickTitleRight(add, com.teldenex.R.id.toolbar);
        assertEquals("请输入客户姓名", waitForToast());
        type(add, R.id.et_add_customer_name, "钱工长");
        clickTitleRight(add, com.teldenex.R.id.toolbar);
        assertEquals("请输入客户联系电话", waitForToast());
        assertNull(server.db().find("customers", "name", "钱工长"));
    }

    @Test
    public void editingKeepsWhatIsNotChanged() throws Exception {
        CustomManangerActivity list = openCustomers();
        // 王建国 (id 1, big customer in 北京市朝阳区) is the last of the five, newest first
        rowView(list, R.id.id_recyclerview, 4, R.id.item_layout).performClick();
        AddCustomerActivity edit = next(list, AddCustomerActivity.class);
        waitFor(() -> text(edit, R.id.et_add_customer_name).equals("王建国"));
        assertEquals("大客户", text(edit, R.id.et_add_customer_type));
        assertEquals("北京市北京市", text(edit, R.id.et_add_customer_city));
        // Only the remark changes. Type 2 and the area text must still be stored afterwards, so
        // the save sends back the fields the form loaded.
        type(edit, R.id.et_add_customer_remark, "改为月结");
        clickTitleRight(edit, com.teldenex.R.id.toolbar);
        waitFor(edit::isFinishing);

        JsonObject row = server.db().find("customers", "id", 1);
        assertEquals("改为月结", row.get("note").getAsString());
        assertEquals(2, row.get("type").getAsInt());
        assertEquals("朝阳区", row.get("area_text").getAsString());
    }

    /** The phone's contacts: two people, one of them already a customer. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            cursor.addRow(new Object[]{"吴师傅", "139 1111 0020"});
            cursor.addRow(new Object[]{"陈师傅", "13911110003"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void checkedContactsBecomeSmallCustomers() throws Exception {
        // Registers the fake provider under the contacts authority and grants the permission, so
        // the book screen can read contacts without a prompt.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        CustomManangerActivity list = openCustomers();
        fromPopup(list.findViewById(R.id.head_right_text_layout), "导入通讯录");
        BookActivity book = next(list, BookActivity.class);

        // Confirming with nothing checked only shows a toast.
        book.findViewById(R.id.tv_book_guide).performClick();
        assertEquals("请选择联系人", waitForToast());

        // Both rows are checked, including the contact who is already a customer.
        listRow(book, R.id.recyclerview, 0).performClick();
        listRow(book, R.id.recyclerview, 1).performClick();
        book.findViewById(R.id.tv_book_guide).performClick();
        waitFor(book::isFinishing);

        JsonObject added = server.db().find("customers", "mobile", "13911110020");
        assertEquals("吴师傅", added.get("name").getAsString());
        // Imported contacts are stored with type 0.
        assertEquals(0, added.get("type").getAsInt());
        // the number already among the customers is not added twice
        assertEquals(1, server.db().where("customers", c -> c.get("mobile").getAsString().equals("13911110003")).size());
    }
}
