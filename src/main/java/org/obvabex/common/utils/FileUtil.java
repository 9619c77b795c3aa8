package org.obvabex.common.utils;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;

public final class FileUtil {

    /**
     * The text of the newest copy of a file: the one written to the app's files dir, else the one
     * shipped in assets, else null.
     */
    public static String openLatestFile2String(Context context, String fileName) {
        InputStream in = null;
        try {
            File file = new File(context.getFilesDir(), fileName);
            in = file.exists() ? new java.io.FileInputStream(file) : context.getAssets().open(fileName);
            List<String> lines = IOUtils.readLines(in, "utf-8");
            StringBuilder buf = new StringBuilder();
            for (String line : lines) {
                buf.append(line);
            }
            return buf.toString();
        } catch (Exception e) {
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
