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
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galmevex.R;
import com.galmevex.customctrls.dialog.InputPassDialog;
import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;
import com.galmevex.global.ParamKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
    public static float getGoodsPicRatio() {
        return 1f;
    }

    /** Picture ratio (height / width) of banners. */
    public static float getBannerRatio() {
        return 0.5f;
    }

    /** Sets the view's height to its width (the screen width less padding) times ratio. */
    public static void setViewHeightRatio(Context context, View view, float ratio) {
        setViewHeightRatio(context, view, ratio, 0);
    }

    public static void setViewHeightRatio(Context context, View view, float ratio, int padding) {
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

    public static <T> List<T> removeDuplicateWithOrder(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** Where the last camera shot is written; getImagePath returns it for a camera result. */
    private static String sCameraPath;
    /** The most pictures the last gallery pick may return. */
    private static int sPickLimit = Integer.MAX_VALUE;

    /**
     * Opens the system's picture picker for up to maxCount pictures; the result comes back with
     * request code 0x1000 (4096). The second flag (cropping) is not offered by the system picker.
     */
    public static void selectPicture(Activity activity, int maxCount, boolean crop) {
        startPicker(activity, maxCount);
    }

    /** selected: pictures already chosen, which the system picker can't show; up to maxCount more. */
    public static void selectPicture(Activity activity, int maxCount, List<String> selected) {
        startPicker(activity, maxCount);
    }

    /** aspectX:aspectY is the wished crop ratio, which the system picker can't apply. */
    public static void selectPicture(Activity activity, int maxCount, int aspectX, int aspectY) {
        startPicker(activity, maxCount);
    }

    private static void startPicker(Activity activity, int maxCount) {
        sPickLimit = maxCount > 0 ? maxCount : Integer.MAX_VALUE;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), ParamKey.REQUEST_IMAGE);
    }

    /** Takes a photo with the system camera; the result comes back with request code 0x1001 (4097). */
    public static void launchCamera(Activity activity, boolean crop) {
        startCamera(activity, ParamKey.REQUEST_CAMERA);
    }

    /**
     * Takes a photo for a screen that handles it like a gallery pick: the result comes back with
     * request code 0x1000 (4096). aspectX:aspectY is the wished crop ratio (not applied).
     */
    public static void launchCamera(Activity activity, boolean crop, int aspectX, int aspectY) {
        startCamera(activity, ParamKey.REQUEST_IMAGE);
    }

    private static void startCamera(Activity activity, int requestCode) {
        File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        sCameraPath = file.getAbsolutePath();
        sPickLimit = Integer.MAX_VALUE;
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            sCameraPath = null;
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Records a video with the system camera; the result comes back with request code 0x999 (2457). */
    public static void selectVideo(Activity activity) {
        sCameraPath = null;
        sPickLimit = Integer.MAX_VALUE;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivityForResult(intent, ParamKey.REQUEST_VIDEO);
    }

    /**
     * The files of a picker's or camera's result: each returned Uri (one, or several in its
     * ClipData) as a path, content Uris copied into the cache folder first; for a camera shot
     * without a Uri, the file it was told to write.
     */
    public static List<String> getImagePath(Intent data) {
        List<String> paths = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        Context context = BaseApp.getContext();
        for (Uri uri : uris) {
            if (paths.size() >= sPickLimit) {
                break;
            }
            String path = uriToPath(context, uri, paths.size());
            if (path != null) {
                paths.add(path);
            }
        }
        if (paths.isEmpty() && sCameraPath != null && new File(sCameraPath).length() > 0) {
            paths.add(sCameraPath);
        }
        sCameraPath = null;
        return paths;
    }

    private static String uriToPath(Context context, Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index
                + (ext == null ? "" : "." + ext));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Opens a QR code / bar code scanner; its answer comes back with request code 0x1009 (4105).
     * The app has no scanner of its own: a scanner app that takes the SCAN action is used.
     */
    public static void captureQrCode(Activity activity) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可用的扫码应用", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivityForResult(intent, ParamKey.REQUEST_CAPTCHER_QRCODE);
    }

    /** Asks for the login password before a balance payment of price. */
    public static void showInputPassDialog(Activity activity, String price, InputPassDialog.onPositionClicked listener) {
        new InputPassDialog(activity, price, listener).show();
    }
}
