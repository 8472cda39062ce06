/*
 * Runs as a one-shot flow. onCreate launches the camera or picker once, and onActivityResult turns
 * the reply into a file Uri, runs the crop and ends through finishWith. Each picture and crop
 * result is written to the cache directory under a millisecond-timestamped name.
 */
package com.peldeto.g3.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yalantis.crop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 头像剪切页面. Extra "ACTION" chooses the source, "CAMERA" (a picture from the camera app) or
 * "GALLERY" (a picture from the gallery); the picture is cut to a square with UCrop and handed back
 * to the caller: RESULT_OK with UCrop.getOutput, UCrop.RESULT_ERROR with UCrop.getError, or
 * RESULT_CANCELED when no picture was taken. Every result carries an Intent.
 */
public class CropActivity extends Activity {
    private static final int REQUEST_PICTURE = 1;
    /** 头像最大边长 */
    private static final int AVATAR_SIZE = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is already waiting on the launched picker, so launching again would
        // open a second one.
        if (savedInstanceState != null) return;
        Intent intent;
        // Any ACTION other than exactly "CAMERA", including a missing one, opens the gallery
        // picker.
        if ("CAMERA".equals(getIntent().getStringExtra("ACTION"))) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }
        try {
            startActivityForResult(intent, REQUEST_PICTURE);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the page finishes at once, with the exception as
            // the UCrop error, instead of staying empty.
            finishWith(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to other request codes are ignored and leave the activity open.
        if (requestCode != REQUEST_PICTURE) return;
        if (resultCode != RESULT_OK || data == null) {
            // Backing out or a null Intent gives RESULT_CANCELED with an empty Intent, so the
            // caller's data is not null.
            finishWith(RESULT_CANCELED, new Intent());
            return;
        }
        File dest = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".png");
        Uri source = data.getData();
        try {
            // 相机未指定输出文件时返回缩略图
            if (source == null) {
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap == null) throw new IllegalArgumentException("没有拍到图片");
                // The thumbnail is written as a PNG at quality 100, so the crop receives a file
                // Uri just as it does for a picked image.
                File shot = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".png");
                try (OutputStream os = new FileOutputStream(shot)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                source = Uri.fromFile(shot);
            }
        } catch (Exception e) {
            // A missing thumbnail or a failed write ends as UCrop.RESULT_ERROR carrying the
            // exception.
            finishWith(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            return;
        }
        // AVATAR_SIZE is passed as the width and height limit of the crop result.
        Intent result = UCrop.of(source, Uri.fromFile(dest)).withMaxResultSize(AVATAR_SIZE, AVATAR_SIZE).crop(this);
        // Success is judged only by whether the returned Intent holds an output Uri; either way
        // that Intent is handed back unchanged.
        finishWith(UCrop.getOutput(result) != null ? RESULT_OK : UCrop.RESULT_ERROR, result);
    }

    private void finishWith(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
