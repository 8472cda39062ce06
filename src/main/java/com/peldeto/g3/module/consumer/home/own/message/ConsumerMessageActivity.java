/*
 * Sets one centered TextView reading "消息" as the whole content view, with no layout file, and
 * reads no intent extras or saved state.
 */
package com.peldeto.g3.module.consumer.home.own.message;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 消费者消息页：点击消费者推送通知时打开
 */
public class ConsumerMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("消息");
        setContentView(view);
    }
}
