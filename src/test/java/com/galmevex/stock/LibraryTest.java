/*
 * Walks an outbound order end to end: choosing a customer, picking goods, setting a pay type and
 * discount, selling, then reading the receipt. Screens started for a result are built from the
 * Intent the caller started, and returnResult hands their result back so the caller's
 * onActivityResult runs as on a device. The request Intent is kept in a one-element array so the
 * helpers can return it to the test for that hand-back. Checks cover the server's stock and order
 * rows, the receipt screen, and the refusals made before any request.
 */
package com.galmevex.stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.ChoiceGoodsActivity;
import com.galmevex.ui.activity.jinxiaocun.CustomManangerActivity;
import com.galmevex.ui.activity.jinxiaocun.LibraryActivity;
import com.galmevex.ui.activity.jinxiaocun.LibrarySuccessActivity;
import com.galmevex.ui.activity.jinxiaocun.SearchEditText;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** I6: an outbound order for a customer, with goods, a pay type and a discount, and its receipt. */
public class LibraryTest extends StockTestCase {

    private static LibraryActivity openLibrary() {
        return open(LibraryActivity.class, new Intent(RuntimeEnvironment.getApplication(), LibraryActivity.class));
    }

    /** Picks 刘晓峰 (a middle customer) from the customer list opened for choosing. */
    private static void chooseCustomer(LibraryActivity library) throws Exception {
        library.findViewById(R.id.rl_niming).performClick();
        Intent request = shadowOf(library).getNextStartedActivity();
        // The customer screen is opened with type sel; the row tap below sets the result that
        // returnResult delivers.
        assertEquals("sel", request.getStringExtra("type"));
        CustomManangerActivity customers = open(CustomManangerActivity.class, request);
        // Waiting for all 5 seeded customers keeps row index 3 pointing at the same customer.
        waitFor(() -> rows(customers, R.id.id_recyclerview).size() == 5);
        rowView(customers, R.id.id_recyclerview, 3, R.id.item_layout).performClick();
        returnResult(library, request, customers);
        assertEquals("刘晓峰", text(library, R.id.tv_goods_name));
    }

    /** Opens the goods choice; rows are newest first: PE给水管 (8 in stock), 地暖分水器 (6), 铜球阀 (12). */
    private static ChoiceGoodsActivity openChoice(LibraryActivity library, Intent[] request) throws Exception {
        library.findViewById(R.id.purchase_put_add).performClick();
        // Kept in the caller's array so the test can later return the choice screen's result
        // against this same request.
        request[0] = shadowOf(library).getNextStartedActivity();
        ChoiceGoodsActivity choice = open(ChoiceGoodsActivity.class, request[0]);
        // listRow gives null for a row not yet laid out, so this waits until all three seeded
        // goods are shown.
        waitFor(() -> listRow(choice, R.id.id_recyclerview, 2) != null);
        return choice;
    }

    private static void plus(ChoiceGoodsActivity choice, int row, int times) {
        for (int i = 0; i < times; i++) {
            // Each tap adds one piece; listRow lays the list out again, so every tap reaches the
            // row's current view.
            listRow(choice, R.id.id_recyclerview, row).findViewById(R.id.choice_goods_plus).performClick();
        }
    }

    /** A new order for the customer, on the goods screen with 2 of row 0 and 1 of row 2 picked. */
    private static ChoiceGoodsActivity pickTwoPipesAndOneValve(LibraryActivity library, Intent[] request) throws Exception {
        chooseCustomer(library);
        ChoiceGoodsActivity choice = openChoice(library, request);
        plus(choice, 0, 2);
        plus(choice, 2, 1);
        return choice;
    }

    @Test
    public void outboundOrderTakesStockAndShowsTheReceipt() throws Exception {
        LibraryActivity library = openLibrary();
        Intent[] request = new Intent[1];
        ChoiceGoodsActivity choice = pickTwoPipesAndOneValve(library, request);
        // middle customers' prices: 2 × 8.80 + 26.00
        assertEquals("43.60", text(choice, R.id.total_price_text));
        choice.findViewById(R.id.buy_goods_btn).performClick();
        returnResult(library, request[0], choice);
        // The order screen counts pieces, not lines: 2 pipes plus 1 valve give 3, at the 43.60 the
        // choice screen showed.
        assertEquals("3", text(library, R.id.item_num));
        assertEquals("43.60", text(library, R.id.item_price));

        library.findViewById(R.id.iv_xianjin).performClick();
        ((EditText) library.findViewById(R.id.et_moling_text)).setText("0.6");
        // The discount comes off at once, before any request: 43.60 − 0.6 = 43.00.
        assertEquals("43.00", text(library, R.id.tv_library_price));
        library.findViewById(R.id.tv_library_sell).performClick();
        waitFor(library::isFinishing);
        assertEquals("出库成功", ShadowToast.getTextOfLatestToast());
        // Stock drops by the amounts ordered: id 7 from 8 to 6, id 3 from 12 to 11.
        assertEquals(6, server.db().find("stock_goods", "id", 7).get("stock").getAsInt());
        assertEquals(11, server.db().find("stock_goods", "id", 3).get("stock").getAsInt());

        LibrarySuccessActivity receipt = next(library, LibrarySuccessActivity.class);
        // The receipt loads the order itself; its number shows only once that reply has come.
        waitFor(() -> !text(receipt, R.id.tv_no).isEmpty());
        JsonObject order = server.db().find("stock_orders", "id", 8);
        assertEquals("刘晓峰", order.get("customer_name").getAsString());
        assertEquals("43.00", order.get("amount").getAsString());
        // The shown number must equal the stored order_sn, tying the receipt to the order just
        // made.
        assertEquals(order.get("order_sn").getAsString(), text(receipt, R.id.tv_no));
        assertEquals("刘晓峰", text(receipt, R.id.tv_goods_name));
        assertEquals("¥ 43.00", text(receipt, R.id.tv_price));
        assertEquals("¥ 0.60", text(receipt, R.id.tv_moling));
        assertEquals("现金", text(receipt, R.id.tv_order_pay_type));
        Set<String> lines = new HashSet<>();
        // The two receipt lines are gathered into a set, so their order on screen does not matter.
        for (int i = 0; i < 2; i++) {
            lines.add(((TextView) listRow(receipt, R.id.my_listview, i).findViewById(R.id.info_goods_num)).getText().toString());
        }
        assertEquals(Set.of("¥8.80 × 2米", "¥26.00 × 1只"), lines);
    }

    @Test
    public void orderNeedsCustomerGoodsAndPayTypeAndKeepsTheDiscountUnderTheTotal() throws Exception {
        LibraryActivity library = openLibrary();
        library.findViewById(R.id.purchase_put_add).performClick();
        // Goods cannot be chosen before a customer is.
        assertEquals("请选择客户", waitForToast());
        chooseCustomer(library);
        library.findViewById(R.id.tv_library_sell).performClick();
        // With a customer but no goods, the sale is refused for the goods.
        assertEquals("请选择出库产品", waitForToast());

        Intent[] request = new Intent[1];
        ChoiceGoodsActivity choice = openChoice(library, request);
        // no more than the stock of 地暖分水器 (6)
        plus(choice, 1, 7);
        // The seventh tap exceeds the stock of 6 and is refused; the total stays at 6 pieces,
        // 2160.00, that is 360.00 each.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2160.00", text(choice, R.id.total_price_text));
        choice.findViewById(R.id.buy_goods_btn).performClick();
        returnResult(library, request[0], choice);

        EditText moling = library.findViewById(R.id.et_moling_text);
        // a discount begun with its point
        moling.onCreateInputConnection(new EditorInfo()).commitText(".", 1);
        assertEquals("0.", moling.getText().toString());
        moling.setText("3000");
        // A discount above the total does not make the price negative: 3000 off 2160.00 shows
        // 0.00.
        assertEquals("0.00", text(library, R.id.tv_library_price));
        library.findViewById(R.id.tv_library_sell).performClick();
        // With no pay type chosen, the sale is refused and id 8 keeps its stock of 6.
        assertEquals("请选择支付方式", waitForToast());
        assertEquals(6, server.db().find("stock_goods", "id", 8).get("stock").getAsInt());
    }

    @Test
    public void aPickTakenBackAfterASearchIsNotOrdered() throws Exception {
        LibraryActivity library = openLibrary();
        Intent[] request = new Intent[1];
        ChoiceGoodsActivity choice = pickTwoPipesAndOneValve(library, request);
        SearchEditText search = choice.findViewById(R.id.activity_main_input_edittext);
        search.setText("铜球阀");
        // the search icon at the field's right end
        search.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.getWidth() - 1, 1, 0));
        waitFor(() -> ((TextView) listRow(choice, R.id.id_recyclerview, 0).findViewById(R.id.choice_goods_name))
                .getText().toString().equals("铜球阀"));
        View row = listRow(choice, R.id.id_recyclerview, 0);
        // The filtered list still shows the 1 picked before the search, so picks outlive the list
        // being replaced.
        assertEquals("1", ((TextView) row.findViewById(R.id.choice_goods_num)).getText().toString());
        // Minus takes the valve back to 0 from the filtered list, so the order keeps only the
        // pipes.
        row.findViewById(R.id.choice_goods_minus).performClick();
        choice.findViewById(R.id.buy_goods_btn).performClick();
        returnResult(library, request[0], choice);
        // only the two PE给水管 are left
        assertEquals("2", text(library, R.id.item_num));
    }
}
