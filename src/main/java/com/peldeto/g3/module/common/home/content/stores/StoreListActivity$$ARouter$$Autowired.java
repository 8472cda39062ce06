/*
 * Fills StoreListActivity's point field from its launching intent, reading the Parcelable extra
 * stored under KEY_SINGLE_BUNDLE as a LatLng.
 */
package com.peldeto.g3.module.common.home.content.stores;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;

public class StoreListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreListActivity substitute = (StoreListActivity)target;
    // If the intent lacks that extra, point stays null and store requests go out without
    // coordinates.
    substitute.point = (LatLng) substitute.getIntent().getParcelableExtra("KEY_SINGLE_BUNDLE");
  }
}
