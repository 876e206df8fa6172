/*
 * Keeps strings, Serializable objects and PNG-encoded bitmaps as files in an "ACache" folder
 * inside the app's cache directory, one file per key. A write replaces the whole file and only
 * logs an IO failure. A read returns null for a missing file or for any read or decoding error.
 * Each get(Context) builds a new instance over the same folder, so instances share data only
 * through the files.
 */
package com.galmevex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small disk cache in the app's cache folder: one file per key.
 */
public class ACache {

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // Creates the folder when it is missing. When it already exists this does nothing.
        mDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file is named after the key's hashCode, so the key "a" is kept in a file named "97".
        // A null key throws here.
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(bytes);
        } catch (IOException e) {
            // The failure is only logged, so put never throws an IOException to its caller.
            LogKw.e("ACache put " + key + ": " + e);
        }
    }

    private byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // An unreadable file is reported in the same way as a missing one.
            return null;
        }
    }

    public void put(String key, String value) {
        // value must not be null, and getAsString reads it back as UTF-8.
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The object is serialized in memory first, so an object that fails to serialize leaves
        // any existing file for the key untouched.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            LogKw.e("ACache put " + key + ": " + e);
            return;
        }
        write(key, bytes.toByteArray());
    }

    public void put(String key, Bitmap value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray());
    }

    public String getAsString(String key) {
        byte[] bytes = read(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // A stored class that can no longer be found, or a file that isn't a serialized object,
        // gives null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] bytes = read(key);
        // decodeByteArray returns null when the bytes are not an image, for example data stored
        // with put(String).
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
