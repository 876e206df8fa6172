/*
 * Checks that the agreement and about screens show the texts the server keeps. The splash screen's
 * consent dialog holds clickable spans; the first opens the protocol screen with TYPE_SERVICE, and
 * its confirm button starts HomeActivity. A protocol screen opened with no type shows the privacy
 * policy, and the about screen shows the aboutus row. Each screen loads its text into a WebView
 * once its answer arrives, so loaded polls the WebView's shadow, and each assertion compares with
 * the row read straight from the server's db.
 */
package com.galmevex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.ui.activity.AboutUsActivity;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.ServiceProtocolActivity;
import com.galmevex.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** S4 and S5: the consent dialog's links open the agreement texts; about us shows its text. */
public class ProtocolAndAboutTest extends AppTestCase {

    /**
     * Returns the data of the last loadData call on web_content, waiting for it because the text
     * only comes with the network answer.
     */
    private static String loaded(android.app.Activity activity) throws Exception {
        WebView web = activity.findViewById(R.id.web_content);
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        return shadowOf(web).getLastLoadData().data;
    }

    @Test
    public void consentLinksOpenTheServiceAgreementAndAgreeingOpensHome() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.protocol_text);
        // The spans are taken from the dialog's text; the first one is expected to be the service
        // agreement link, and clicking it only starts an activity, whose intent is read back from
        // the splash's shadow.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(ServiceProtocolActivity.TYPE_SERVICE, intent.getIntExtra("type", 0));
        // The screen is built from that started intent, so it sees the type extra the link set.
        ServiceProtocolActivity protocol = Robolectric.buildActivity(ServiceProtocolActivity.class, intent).setup().get();
        assertEquals("服务协议", text(protocol, R.id.header_title));
        String agreement = server.db().rows("configs").get(0).get("fuwu_xieyi").getAsString();
        assertTrue(loaded(protocol).contains(agreement));

        // Agreeing must start HomeActivity; it is the next started activity because the protocol
        // intent was already taken off the queue.
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyIsTheDefault() throws Exception {
        // With no type extra the screen titles itself 隐私政策 and loads the yinsi_xieyi text.
        ServiceProtocolActivity protocol = Robolectric.setupActivity(ServiceProtocolActivity.class);
        assertEquals("隐私政策", text(protocol, R.id.header_title));
        String policy = server.db().rows("configs").get(0).get("yinsi_xieyi").getAsString();
        assertTrue(loaded(protocol).contains(policy));
    }

    @Test
    public void aboutUsShowsTheServersText() throws Exception {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        String content = server.db().rows("aboutus").get(0).get("content").getAsString();
        assertTrue(loaded(about).contains(content));
    }
}
