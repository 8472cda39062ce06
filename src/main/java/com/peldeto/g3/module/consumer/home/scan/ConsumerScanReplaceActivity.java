/*
 * Fills the screen with one centered TextView reading "扫一扫", built in code; no layout, extras or
 * saved state are used.
 */
package com.peldeto.g3.module.consumer.home.scan;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 扫一扫页（占位页），由消费者首页的扫一扫标签打开
 */
public class ConsumerScanReplaceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("扫一扫");
        setContentView(view);
    }
}
