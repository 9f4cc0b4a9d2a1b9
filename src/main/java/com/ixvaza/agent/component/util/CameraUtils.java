package com.ixvaza.agent.component.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Starts the camera or the album for a result, and loads or turns images.
 */
public class CameraUtils {

    private static final String FILE_PROVIDER = "com.ixvaza.agent.FileProvider";

    /**
     * Opens the camera writing its picture to the given Uri.
     */
    public static void openCamera(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the camera writing its picture to dir/fileName.
     */
    public static void openCamera(Activity activity, String dir, String fileName, int requestCode) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        Uri output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, FILE_PROVIDER, file)
                : Uri.fromFile(file);
        openCamera(activity, output, requestCode);
    }

    public static void takePhoto(Activity activity, String dir, String fileName, int requestCode) {
        openCamera(activity, dir, fileName, requestCode);
    }

    /**
     * Opens the album to pick one image.
     */
    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openGallery(Activity activity, int requestCode) {
        openAlbum(activity, requestCode);
    }

    public static void pickFromAlbum(Activity activity, int requestCode) {
        openAlbum(activity, requestCode);
    }

    /**
     * Turns a landscape picture upright (90 degrees); a portrait one is returned as it is.
     */
    public static Bitmap adjustBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= bitmap.getHeight()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Downloads and decodes the image at the url; null when it cannot be read. Blocks, so call
     * it off the main thread.
     */
    public static Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
