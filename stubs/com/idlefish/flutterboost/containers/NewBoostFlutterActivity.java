package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for flutter_boost's Flutter page container. There is no Flutter engine here: the
 * container is started with the page url and params as extras and shows the page url.
 */
public class NewBoostFlutterActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";

    public enum BackgroundMode { opaque }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText(getIntent().getStringExtra(EXTRA_URL));
        setContentView(page);
    }

    public static class NewEngineIntentBuilder {
        private final Intent intent = new Intent();

        public NewEngineIntentBuilder url(String url) {
            intent.putExtra(EXTRA_URL, url);
            return this;
        }

        @SuppressWarnings("unchecked")
        public NewEngineIntentBuilder params(Map params) {
            intent.putExtra(EXTRA_PARAMS, params == null ? null : new HashMap<String, Object>(params));
            return this;
        }

        /** The stand-in draws no Flutter surface, so the background mode changes nothing. */
        public NewEngineIntentBuilder backgroundMode(BackgroundMode mode) {
            return this;
        }

        public Intent build(Context context) {
            return intent.setClass(context, NewBoostFlutterActivity.class);
        }
    }
}
