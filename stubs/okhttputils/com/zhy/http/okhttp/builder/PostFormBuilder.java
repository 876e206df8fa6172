/** Stand-in for okhttputils' PostFormBuilder (the library is not served by any registry): a form POST, multipart when it carries files. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private String mUrl;
    private int mId;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final List<Object[]> mFiles = new ArrayList<>();

    public PostFormBuilder url(String url) {
        mUrl = url;
        return this;
    }

    /** The id handed back to the callback. */
    public PostFormBuilder id(int id) {
        mId = id;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    /** A file part under the form field name, sent as fileName. */
    public PostFormBuilder addFile(String name, String fileName, File file) {
        mFiles.add(new Object[]{name, fileName, file});
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (mFiles.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : mFiles) {
                // Every file part here is sent as application/octet-stream, whatever its name;
                // okhttputils instead guesses the content type from the file name.
                multipart.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create(OCTET_STREAM, (File) file[2]));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(mUrl).post(body).build(), mId);
    }
}
