package com.galmevex.ui.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.galmevex.ui.activity.PhotoPreviewActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers of the topic and stock screens: the picture viewer, window dimming, order rows.
 */
public class MyUtils {

    /** Opens the picture viewer on the pictures at the given index (no delete button). */
    public static void imageBrowser(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("pics", new ArrayList<>(urls));
        intent.putExtra("position", position);
        intent.putExtra("is_show_delete", false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void imageBrowser(Context context, int position, String[] urls) {
        imageBrowser(context, position, Arrays.asList(urls));
    }

    /** Dims the window behind a pop-up (alpha 1 undoes it). */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Each row as JSON, the form of the orders' goods_arr[] fields. */
    public static <T> String[] toArrayForEditOrder(List<T> list) {
        String[] result = new String[list.size()];
        Gson gson = new Gson();
        for (int i = 0; i < list.size(); i++) {
            result[i] = gson.toJson(list.get(i));
        }
        return result;
    }
}
