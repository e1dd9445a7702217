/*
 * Writes bitmaps or raw bytes into a folder under external storage and builds paths inside the
 * app's "sanfen" folder. Bitmaps are first turned into JPEG bytes, and every saveFile overload
 * ends in the byte-array version, which creates the folder when needed. Each path helper creates
 * its directory and returns it with a trailing "/", so callers can append a file name directly.
 */
package com.jallerix.sanfen.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static String saveFile(Context context, String filename, Bitmap file) {
        // An empty path makes the byte overload fall back to the app's root folder.
        return saveFile(context, "", filename, file);
    }

    public static String saveFile(Context context, String path,
                                  String filename, Bitmap file) {
        return saveFile(context, path, filename, bitmapToBytes(file));
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG size. JPEG has no alpha channel, so any transparency
        // in the bitmap is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Returns the full path of the written file, or "" if writing fails. A failure while closing
     * the stream also makes the method return "", even after a successful write, because the
     * return in finally takes precedence.
     */
    public static String saveFile(Context context, String path,
                                  String filename, byte[] file) {
        FileOutputStream out = null;
        try {
            // A null or blank path selects getFilePath(), the "sanfen" folder.
            if (path == null || path.trim().length() == 0) {
                path = getFilePath();
            }
            File filePath = new File(path);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            // Prefixing the name with "" turns a null filename into the string "null" rather than
            // passing null to File.
            String filesname = new File(path, "" + filename).getPath();
            out = new FileOutputStream(new File(path, "" + filename));
            out.write(file);
            return filesname;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * 获得文件路径
     *
     * @return
     */
    public static String getFilePath() {
        // The folder is "sanfen" under the external storage root, and it is created on first use.
        File file = new File(Environment.getExternalStorageDirectory()
                .getPath(), "sanfen/");
        if (!file.exists())
            file.mkdirs();
        // The trailing "/" is what lets AppUpdate append the APK name with no separator.
        return file.getAbsolutePath() + "/";
    }

    /**
     * 获得子目录路径
     *
     * @param name
     * @return
     */
    public static String getFilePath(String name) {
        // The name is appended to the root folder with its trailing "/", so "img" becomes
        // <root>/sanfen/img/.
        File file = new File(getFilePath() + name);
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath() + "/";
    }
}
