package com.yalantis.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for the uCrop image cropper, with only the calls the app makes. {@link #crop} cuts
 * the centre square out of the source image, scales it down to the maximum size and writes it as a
 * PNG to the destination; the result travels in an Intent read with {@link #getOutput} or, when
 * the crop failed, {@link #getError} (result code {@link #RESULT_ERROR}).
 */
public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.crop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.crop.Error";

    private final Uri source;
    private final Uri destination;
    private int maxSize = Integer.MAX_VALUE;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withMaxResultSize(int width, int height) {
        // Keeps only the smaller bound as the square's side, while uCrop takes width and height as
        // separate limits.
        maxSize = Math.min(width, height);
        return this;
    }

    /** 剪切图片: the result Intent carries the output Uri, or the error when it failed */
    public Intent crop(Context context) {
        Intent result = new Intent();
        try (InputStream in = isFile(source) ? new FileInputStream(source.getPath()) : context.getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IllegalArgumentException("无法读取图片");
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            if (side > maxSize) square = Bitmap.createScaledBitmap(square, maxSize, maxSize, true);
            try (OutputStream out = isFile(destination) ? new FileOutputStream(destination.getPath()) : context.getContentResolver().openOutputStream(destination)) {
                if (out == null || !square.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new FileNotFoundException(String.valueOf(destination));
                }
            }
            result.putExtra(EXTRA_OUTPUT_URI, destination);
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
        }
        return result;
    }

    private static boolean isFile(Uri uri) {
        return "file".equals(uri.getScheme());
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }
}
