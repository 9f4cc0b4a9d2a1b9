package com.ixvaza.agent.component.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding images from files (whole or sampled down to a size) and saving them as JPEG.
 */
public class BitmapUtils {

    /**
     * Writes the bitmap as JPEG to the path, creating the folder if needed.
     *
     * @return false when the bitmap or path is missing or the write fails
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decodes the whole file.
     */
    public static Bitmap loadBitmap(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    public static Bitmap getBitmap(File file) {
        return loadBitmap(file);
    }

    public static Bitmap decodeFile(File file) {
        return loadBitmap(file);
    }

    public static Bitmap decodeBitmap(File file) {
        return loadBitmap(file);
    }

    /**
     * Decodes the file sampled down by a power of two so that it is not much larger than
     * width x height.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(String path, int width, int height) {
        return decodeSampledBitmap(path, width, height);
    }

    public static Bitmap scaleBitmap(String path, int width, int height) {
        return decodeSampledBitmap(path, width, height);
    }

    public static Bitmap decodeScaledBitmap(String path, int width, int height) {
        return decodeSampledBitmap(path, width, height);
    }
}
