/*
 * Registers two activity routes of the group "ui": a fragment host activity and a login screen,
 * each keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peldeto.g3.module.user.login.LoginActivity;
import com.peldeto.g3.ui.FragmentActivity;

import java.util.Map;

/**
 * Routes of the group "ui", as the ARouter compiler writes them.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ui/fragment", RouteMeta.build(RouteType.ACTIVITY, FragmentActivity.class, "/ui/fragment", "ui", null, -1, -2147483648));
    // This LoginActivity comes from the user.login package, a different class from the one routed
    // at "/module/common/login".
    atlas.put("/ui/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/ui/login", "ui", null, -1, -2147483648));
  }
}
