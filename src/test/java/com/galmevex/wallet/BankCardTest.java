/*
 * Walks the bank card flow: wallet settings, then the card list, whose add entry leads through
 * three step screens. Each screen is built from the intent the previous one started, through next.
 * NATIVE graphics mode lets the picked photos be read from real image files. photo copies a
 * drawable PNG from the project's resources to a temp file and hands it to the step as an album
 * pick. The second test gives each step bad input and checks the toast it raises.
 */
package com.galmevex.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galmevex.R;
import com.galmevex.model.AreaInfo;
import com.galmevex.ui.activity.wallet.BankListActivity;
import com.galmevex.ui.activity.wallet.WalletAddCardStepOneActivity;
import com.galmevex.ui.activity.wallet.WalletAddCardStepThreeActivity;
import com.galmevex.ui.activity.wallet.WalletAddCardStepTwoActivity;
import com.galmevex.ui.activity.wallet.WalletSettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Wallet settings -> bank cards -> add a card in three steps with photos (W5, W6). */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photos are shown from their files
public class BankCardTest extends WalletTestCase {

    /**
     * The picture is an image from the project's resources, so it can be decoded. tap("相册") picks
     * the album entry, and the started intent is answered with RESULT_OK and the file's Uri.
     */
    private static void photo(WalletAddCardStepThreeActivity step, int button) throws Exception {
        File picture = File.createTempFile("card", ".png");
        Files.copy(new File("src/main/res/drawable-xhdpi/chat_goods.png").toPath(), picture.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        click(step, button);
        tap("相册");
        shadowOf(step).receiveResult(shadowOf(step).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void cardAddedInThreeStepsShowsInTheList() throws Exception {
        login("13800000001");
        WalletSettingActivity setting = Robolectric.setupActivity(WalletSettingActivity.class);
        click(setting, R.id.bank_alest);
        Intent listIntent = shadowOf(setting).getNextStartedActivity();
        ActivityController<BankListActivity> list = Robolectric.buildActivity(BankListActivity.class, listIntent).setup();
        // The list starts with two seed cards; after the new card is added it must show three.
        waitFor(() -> rows(list.get(), R.id.list_view).size() == 2);

        click(list.get(), R.id.ll_add_banklist);
        WalletAddCardStepOneActivity one = next(list.get(), WalletAddCardStepOneActivity.class);
        type(one, R.id.name_text, "王建国");
        type(one, R.id.id_num_text, "110101198001010010");
        click(one, R.id.btn_next);

        WalletAddCardStepTwoActivity two = next(one, WalletAddCardStepTwoActivity.class);
        type(two, R.id.card_num, "6228480012345678903");
        type(two, R.id.card_type, "中国农业银行北京海淀支行");
        type(two, R.id.card_phone, "13800000001");
        click(two, R.id.card_city);
        // The city picker returns an AreaInfo as the "cityname" extra. The stored city is its
        // second number, 110100, and the screen shows its name.
        shadowOf(two).receiveResult(shadowOf(two).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("cityname", new AreaInfo(110000, 110100, 0, "北京市")));
        assertEquals("北京市", text(two, R.id.card_city));
        click(two, R.id.btn_next);

        WalletAddCardStepThreeActivity three = next(two, WalletAddCardStepThreeActivity.class);
        photo(three, R.id.id_card_frond_add);
        photo(three, R.id.id_card_end_add);
        photo(three, R.id.id_card_hold_add);
        // Three identity photos without a bank card photo are refused.
        click(three, R.id.btn_next);
        assertEquals("请上传银行卡照片", waitForToast());
        photo(three, R.id.bank_front_add);
        click(three, R.id.btn_next);
        waitFor(three::isFinishing);
        // Idling lets the earlier steps' finish calls run, so all three step screens are closed
        // once the card is saved.
        idle();
        assertEquals(true, one.isFinishing() && two.isFinishing());

        JsonObject card = server.db().find("bank_cards", "bank_no", "6228480012345678903");
        assertEquals("中国农业银行北京海淀支行", card.get("bank_name").getAsString());
        assertEquals("110100", card.get("city").getAsString());
        assertEquals(false, card.get("idcard_pic1").getAsString().isEmpty());
        // Cycling the list through stop and restart makes it load again, which brings in the third
        // card.
        list.pause().stop().restart().resume();
        waitFor(() -> rows(list.get(), R.id.list_view).size() == 3);
    }

    @Test
    public void eachStepChecksItsFields() throws Exception {
        login("13800000001");
        WalletAddCardStepOneActivity one = Robolectric.setupActivity(WalletAddCardStepOneActivity.class);
        click(one, R.id.btn_next);
        assertEquals("请输入姓名", waitForToast());
        ShadowToast.reset();
        type(one, R.id.name_text, "王建国");
        // This id number differs only in its last digit from the one the first test accepts, and
        // here it is refused. The card number 6228480012345678904 below likewise differs in its
        // last digit from the accepted 6228480012345678903.
        type(one, R.id.id_num_text, "110101198001010015");
        click(one, R.id.btn_next);
        assertEquals("请输入有效身份证号", waitForToast());

        // Step two is built directly, with an empty HashMap as its "data" extra in place of step
        // one's output.
        WalletAddCardStepTwoActivity two = Robolectric.buildActivity(WalletAddCardStepTwoActivity.class,
                new Intent().putExtra("data", new java.util.HashMap<String, String>())).setup().get();
        ShadowToast.reset();
        type(two, R.id.card_num, "6228480012345678904");
        click(two, R.id.btn_next);
        assertEquals("请输入正确的银行卡号", waitForToast());
        ShadowToast.reset();
        type(two, R.id.card_num, "6228480012345678903");
        type(two, R.id.card_type, "农行");
        click(two, R.id.btn_next);
        assertEquals("请选择开户行所在省市", waitForToast());
    }
}
