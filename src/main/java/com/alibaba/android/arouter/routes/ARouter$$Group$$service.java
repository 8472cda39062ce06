/*
 * Registers the JSON serialization provider at "/service/json" in group "service".
 * ARouter$$Providers$$app lists the same class again, keyed by service type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peldeto.g3.module.service.serialization.GsonSerializationService;

import java.util.Map;

/**
 * Routes of the group "service", as the ARouter compiler writes them.
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER marks the target as a service object to be created, not an activity to launch.
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, GsonSerializationService.class, "/service/json", "service", null, -1, -2147483648));
  }
}
