package com.peldeto.g3.flutter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.idlefish.flutterboost.containers.NewBoostFlutterActivity;

import java.util.HashMap;
import java.util.Map;

public class PageRouter {
  public static final String NATIVE_PAGE_URL = "sample://nativePage";
  public static final String NATIVE_FLUTTER_WEB_VIEW = "jeat://webview";

  public static final Map<String, String> pageName = new HashMap<String, String>() {{
    put("hot/search","hot/search");
    put("hot/search/result","hot/search/result");
    put("hot/item/detail","hot/item/detail");
  }};

  public static boolean openPageByUrl(Context context, String url, Map params) {
    return openPageByUrl(context, url, params, 0);
  }

  public static boolean openPageByUrl(Context context, String url, Map params, int requestCode) {
    // Keeps the text before the first "?", e.g. "hot/search?q=1" gives "hot/search"; a URL with no
    // "?" is used whole.
    String type = url.split("\\?")[0];
    Log.i("openPageByUrl", type);
    if (pageName.containsKey(type)) {
      context.startActivity(NewBoostFlutterActivity.withNewEngine()
              .url(pageName.get(type))
              .params(params)
              .backgroundMode(NewBoostFlutterActivity.BackgroundMode.opaque)
              .build(context));
      return false;
    } else if(url.startsWith(NATIVE_FLUTTER_WEB_VIEW)) {
      Intent intent = new Intent(context, FlutterWebViewActivity.class);
      Bundle bundle = new Bundle();
      String title = "";
      String webUrl = "";
      // A missing key leaves an empty string, so without "url" the web fragment loads nothing.
      if(params.containsKey("title")) {
        title = params.get("title").toString();
      }
      if(params.containsKey("url")) {
        webUrl = params.get("url").toString();
      }
      bundle.putString("title", title);
      bundle.putString("url", webUrl);
      intent.putExtras(bundle);
      context.startActivity(intent);
      return true;
    }else{
      return false;
    }
  }
}
