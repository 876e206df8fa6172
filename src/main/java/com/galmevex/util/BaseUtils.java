package com.galmevex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galmevex.R;
import com.galmevex.global.AppConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Small helpers shared by the screens: pictures, html, numbers and texts.
 */
public class BaseUtils {

    private static final String HTML_HEAD = "<html><head><meta name=\"viewport\" content=\"width=device-width, "
            + "initial-scale=1.0, user-scalable=no\"><style>img{max-width:100%;height:auto;}</style></head>";

    public static String getHtmlData(String body) {
        return HTML_HEAD + "<body>" + body + "</body></html>";
    }

    public static String getHtmlDataNoBodyPadding(String body) {
        return HTML_HEAD + "<body style=\"margin:0;padding:0;\">" + body + "</body></html>";
    }

    /** True when the activity is the only one left in its task. */
    public static boolean isSingleActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return activity.isTaskRoot();
        }
        return tasks.get(0).numActivities <= 1;
    }

    /** Loads a picture and keeps it in the ACache under key. */
    public static void saveBitmap(final Context context, final String key, String url) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ACache.get(context).put(key, resource);
            }
        });
    }

    public static void glide(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(AppConfig.getImageUrl(url)).into(imageView);
    }

    public static void glideGoodsImg(String url, ImageView imageView) {
        glide(url, imageView);
    }

    public static void glideAdImage(String url, ImageView imageView) {
        glide(url, imageView);
    }

    public static void glideAvatar(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.ico_touxiang);
        } else {
            glide(url, imageView);
        }
    }

    public static String getShopPic(String pic) {
        return AppConfig.getImageUrl(pic);
    }

    /** Picture ratio (height / width) of goods pictures. */
    public static float getGoodsPicRadio() {
        return 1f;
    }

    /** Picture ratio (height / width) of banners. */
    public static float getBannerRadio() {
        return 0.5f;
    }

    /** Sets the view's height to its width (the screen width less padding) times ratio. */
    public static void setViewHeightRadio(Context context, View view, float ratio) {
        setViewHeightRadio(context, view, ratio, 0);
    }

    public static void setViewHeightRadio(Context context, View view, float ratio, int padding) {
        int width = context.getResources().getDisplayMetrics().widthPixels - padding;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = (int) (width * ratio);
        view.setLayoutParams(params);
    }

    public static String getSalesOrViewString(int sellCount, int viewNum, String unit) {
        return "已售" + sellCount + (unit == null ? "" : unit) + "  " + viewNum + "人浏览";
    }

    /** The shop's score, or a placeholder while it has no evaluations. */
    public static String getEvaNum(String score, int count) {
        return count <= 0 || TextUtils.isEmpty(score) ? "暂无" : score;
    }

    /** Hides the middle four digits of a phone number; other names stay as they are. */
    public static String formatPhone(String name) {
        if (name != null && name.matches("\\d{11}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }

    public static String getGoodsSpecValue(String spec1, String spec2) {
        if (TextUtils.isEmpty(spec2)) {
            return spec1;
        }
        return spec1 + " " + spec2;
    }

    /** One step less, never below one step. */
    public static int calculateCartMinus(int num, int increase) {
        return num - increase >= increase ? num - increase : increase;
    }

    public static int calculateCartPlus(int num, int increase) {
        return num + increase;
    }

    public static void showCallDialog(final Context context, final String phone) {
        new AlertDialog.Builder(context).setMessage("拨打电话 " + phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).show();
    }

    public static void copyUrl(Context context, String url) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
        Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
    }

    /** The saved password is plain text; the typed one is compared with it as typed. */
    public static boolean comparePassword(String saved, String input) {
        return saved != null && saved.equals(input);
    }

    public static <T> List<T> removeDuplicateWithOrder(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
