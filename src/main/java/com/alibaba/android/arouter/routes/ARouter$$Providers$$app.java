package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.peldeto.g3.module.service.serialization.GsonSerializationService;

import java.util.Map;

/**
 * Providers of the module "app" by service type, as the ARouter compiler writes them.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keyed by the full name of the SerializationService interface, so a lookup by that type finds
    // GsonSerializationService at "/service/json".
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, GsonSerializationService.class, "/service/json", "service", null, -1, -2147483648));
  }
}
