/*
 * Image uploads go through post, which builds one form POST to the API host. It adds the login
 * token when there is one and puts every file under the same file[] key, and the server's answer
 * arrives as raw text in the StringCallback. getUploadResponse turns that text into URL strings.
 * Videos go to Qiniu instead, through one UploadManager made on first use, with a key from
 * randomKey and a token that the caller supplies.
 */
package com.galmevex.network;

import android.text.TextUtils;

import com.galmevex.bean.base.Result;
import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 文件上传：图片以 multipart/form-data 传到服务器，视频传到七牛。
 */
public class UploadFileApi {

    private static final String UPLOAD_IMAGE = "/api/upload/image";
    private static final String UPLOAD_IMAGE2 = "/api/upload/image2";

    /**
     * Made on the first uploadVideoQiniu call and reused by later ones.
     */
    private static UploadManager sUploadManager;

    /**
     * 多张图片上传，服务器返回 {"code":200,"data":["url", ...]}，用 getUploadResponse 解析
     */
    public static void uploadImage(List<String> paths, StringCallback callback) {
        List<File> files = new ArrayList<File>();
        for (String path : paths) {
            files.add(new File(path));
        }
        // An empty paths list still sends the request, carrying only the token field.
        post(UPLOAD_IMAGE, files, callback);
    }

    /**
     * 单张图片上传
     */
    public static void uploadImage(File file, StringCallback callback) {
        post(UPLOAD_IMAGE, Collections.singletonList(file), callback);
    }

    /**
     * 多张图片上传，服务器返回 {"code":200,"data":[{"url":"..."}, ...]}（PicturesBean）
     */
    public static void uploadImage2(List<String> paths, StringCallback callback) {
        List<File> files = new ArrayList<File>();
        for (String path : paths) {
            files.add(new File(path));
        }
        post(UPLOAD_IMAGE2, files, callback);
    }

    /**
     * 解析上传结果，返回图片地址；失败时返回空列表
     */
    public static List<String> getUploadResponse(String response) {
        try {
            // Text that is not valid JSON throws a JsonParseException subclass and ends in the
            // catch. An answer from image2, whose list holds objects rather than strings, fails
            // the same way. Empty text parses to null, so every one of these cases returns an
            // empty list.
            Result<List<String>> result = new Gson().fromJson(response,
                    new TypeToken<Result<List<String>>>() {
                    }.getType());
            if (result != null && result.isOk() && result.getData() != null) {
                return result.getData();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return new ArrayList<String>();
    }

    /**
     * A Qiniu storage key: a random UUID plus the extension from the path's last dot (none without
     * a dot), so uploads of the same file get different keys.
     */
    public static String randomKey(String path) {
        int dot = path.lastIndexOf(".");
        // For "/sdcard/a.mp4" this gives a UUID followed by ".mp4". A dot found only in a folder
        // name counts too, so "/x.y/clip" gives a UUID followed by ".y/clip".
        return UUID.randomUUID() + (dot < 0 ? "" : path.substring(dot));
    }

    /**
     * 视频上传到七牛
     */
    public static void uploadVideoQiniu(String path, String key, String token, UpCompletionHandler handler) {
        if (sUploadManager == null) {
            sUploadManager = new UploadManager(AppConfig.qiniuConfig());
        }
        // The final null passes no extra upload options.
        sUploadManager.put(path, key, token, handler, null);
    }

    private static void post(String path, List<File> files, StringCallback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(AppConfig.ENDPOINT + path);
        String token = BaseApp.getToken();
        // When no one is logged in, no token field is added, and the upload goes without one.
        if (!TextUtils.isEmpty(token)) {
            builder.addParams("token", token);
        }
        for (File file : files) {
            // Every file goes under the same file[] key with its own name, so the server receives
            // them as one array in list order.
            builder.addFile("file[]", file.getName(), file);
        }
        builder.build().execute(callback);
    }
}
