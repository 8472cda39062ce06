/*
 * Registers two activity routes of the group "module" into the map ARouter passes in, keyed by
 * path. A navigation to either path resolves to the activity class stored here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peldeto.g3.module.common.login.LoginActivity;
import com.peldeto.g3.module.consumer.home.ConsumerHomeActivity;

import java.util.Map;

/**
 * Routes of the group "module", as the ARouter compiler writes them.
 */
public class ARouter$$Group$$module implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key repeats the path given to RouteMeta, and the group "module" matches the path's
    // first segment.
    atlas.put("/module/common/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/module/common/login", "module", null, -1, -2147483648));
    atlas.put("/module/consumer/home", RouteMeta.build(RouteType.ACTIVITY, ConsumerHomeActivity.class, "/module/consumer/home", "module", null, -1, -2147483648));
  }
}
