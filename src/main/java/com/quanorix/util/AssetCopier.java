package com.quanorix.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file out of the app's assets.
 */
public class AssetCopier {

    /**
     * Makes the destination's folder first. A failed copy is logged and its partial file deleted,
     * so that the load which follows fails on the missing file.
     */
    public static void copy(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.i("LogUtils", "copy asset " + assetName + " error : " + e);
            dest.delete();
        }
    }
}
