/*
 * Checks that the picture preview deletes the shown picture after its confirm dialog and returns
 * the remaining paths as its result. The preview is opened with the static start helper on a plain
 * caller, and the intent that call would start is read from the caller's shadow and used to build
 * the preview, so it gets the extras start puts in.
 */
package com.galmevex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.ui.activity.PhotoPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** S6: preview pictures, delete one, and get back what is left. */
public class PhotoPreviewTest extends AppTestCase {

    @Test
    public void deletingReturnsTheRemainingPictures() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // Position 1 is "/b.png", so deleting the shown picture should leave "/a.png" and "/c.png"
        // under the "pics" extra.
        PhotoPreviewActivity.start(caller, new ArrayList<>(Arrays.asList("/a.png", "/b.png", "/c.png")), 1, true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.delete_photo).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button posts its click, so the looper must run before the deletion
        // takes effect and before back is pressed.
        idle();
        preview.findViewById(R.id.back_img).performClick();

        ShadowActivity shadow = shadowOf(preview);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("/a.png", "/c.png"),
                shadow.getResultIntent().getStringArrayListExtra("pics"));
    }
}
