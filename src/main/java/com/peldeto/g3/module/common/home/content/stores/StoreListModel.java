/*
 * Loads stores from the HTTP service and turns each one into a list item bound to the store-row
 * layout. getStores maps the response through BaseItemWrapper, whose binder calls bindData to fill
 * the row and attach two click handlers. A row click opens the store detail page by id. The float
 * button goes through the permission aspect and, if that proceeds, opens the route page with the
 * store's coordinates and address. The static join-point data is built in the class initialiser,
 * before onRoutePlaning can first run.
 */
package com.peldeto.g3.module.common.home.content.stores;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.peldeto.g3.R;
import com.peldeto.g3.databinding.LayoutActivityCommonStoreListItemBinding;
import com.peldeto.g3.net.http.RetrofitServiceCreator;
import com.peldeto.g3.net.http.Rx2RequestListener;
import com.peldeto.g3.util.permission.NeedPermission;
import com.peldeto.g3.util.permission.PermissionAspect;
import com.peldeto.g3.utils.OtherUtil;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StoreListModel implements StoreListContract.IModel {
    private static final String TAG = "StoreListModel";
    /**
     * Annotation of onRoutePlaning, looked up by reflection on first use and cached here.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private StoreListContract.IService service;

    static {
        // Builds the static join-point part used by every onRoutePlaning call.
        ajc$preClinit();
    }

    public StoreListModel() {
        this.service = RetrofitServiceCreator.getInstance().createRetrofitService(2, StoreListContract.IService.class);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("StoreListModel.java", StoreListModel.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onRoutePlaning",
                        "com.peldeto.g3.module.common.home.content.stores.StoreListModel",
                        "com.peldeto.g3.module.common.home.content.stores.Store", "store", "", "void"), 56);
    }

    /**
     * Each store in the response data becomes a BaseItem that always uses the store-row layout and
     * is bound by bindData. The wrapped list is then copied into a new ArrayList before the
     * observable goes to the listener.
     */
    @Override
    public void getStores(int page, LatLng currentLocation, BaseAdapter baseAdapter, Rx2RequestListener<List<BaseItem>> listener) {
        // Without a location the request goes without coordinates.
        listener.create(service.getStores(page,
                currentLocation == null ? null : String.valueOf(currentLocation.longitude),
                currentLocation == null ? null : String.valueOf(currentLocation.latitude)).map(storesMessageStateResultBean ->
                BaseItemWrapper.warpList(storesMessageStateResultBean.getData(),
                        store -> R.layout.layout_activity_common_store_list_item,
                        (adapter, store, binding, index) -> {
                            // The cast to the store-row binding holds because the layout chooser
                            // above returns that layout for every store.
                            bindData(adapter, store, (LayoutActivityCommonStoreListItemBinding) binding, index);
                        }, baseAdapter)).map(ArrayList::new));


    }

    private void bindData(BaseAdapter adapter, Store store, LayoutActivityCommonStoreListItemBinding binding, int index) {
        binding.tvName.setText(store.getTitle());
        binding.tvDetail.setText(getDetail(store));
        // Authorized stores get an enabled flag with one label; all others get a disabled flag
        // with the other label.
        if (store.isAuthorized()) {
            binding.tvStoreFlag.setEnabled(true);
            binding.tvStoreFlag.setText("已认证");
        } else {
            binding.tvStoreFlag.setEnabled(false);
            binding.tvStoreFlag.setText("未认证");
        }
        // Both listeners are replaced on every bind, so a reused row never keeps an earlier
        // store's handlers.
        binding.getRoot().setOnClickListener(v -> onItemClick(store));
        binding.floatButton.setOnClickListener(v -> onRoutePlaning(store));

    }

    // Woven by AspectJ: the permission aspect decides whether the body runs.
    @NeedPermission(permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, runIgnorePermission = true)
    private void onRoutePlaning(Store store) {
        // Packs this, the store and the join point in the order StoreListModel$AjcClosure1 unpacks
        // them, then lets PermissionAspect decide whether to proceed into
        // onRoutePlaning_aroundBody0.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, store);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, store, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new StoreListModel$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The reflective lookup happens only while the cache is empty; later calls reuse the
            // stored annotation.
            if (annotation == null) {
                annotation = StoreListModel.class.getDeclaredMethod("onRoutePlaning", Store.class)
                        .getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown unchanged.
            throw rethrow$(undeclared$);
        }
    }

    static final void onRoutePlaning_aroundBody0(StoreListModel model, Store store, JoinPoint joinPoint) {
        // A null store does nothing.
        if (store == null) return;
        LatLonPoint point = new LatLonPoint(store.getLatitude(), store.getLongitude());
        Log.d(TAG, "onRoutePlaning: point=" + point);
        Log.d(TAG, "onRoutePlaning: name=" + store.getTitle());
        // The route page receives the point under KEY_SINGLE_BUNDLE and the address under
        // KEY_MULTIPLE_BUNDLE.
        ARouter.getInstance().build("/module/common/route")
                .withParcelable("KEY_SINGLE_BUNDLE", point)
                .withString("KEY_MULTIPLE_BUNDLE", store.getAddress())
                .navigation();
    }

    private String getDetail(Store store) {
        if (store == null) return "";
        // Distances above 1000 are shown in kilometres: 2500 becomes the string of 2.5, which is
        // passed to formatDoubleKeep2 and then joined to | and the address. A distance of 1000 or
        // less is shown in metres, e.g. 1000m|address.
        if (store.getDistance() > 1000) {
            return String.format(Locale.CHINA, "%sKm|%s",
                    OtherUtil.formatDoubleKeep2(String.valueOf(store.getDistance() * 1.0 / 1000d)),
                    store.getAddress());


        }
        return String.format(Locale.CHINA, "%dm|%s",
                store.getDistance(), store.getAddress());

    }

    private void onItemClick(Store store) {
        // Opens the store detail page with the store id under KEY_SINGLE_BUNDLE.
        ARouter.getInstance().build("/module/common/home/content/stores/detail")
                .withString("KEY_SINGLE_BUNDLE", store.getId())
                .navigation();
    }

    /**
     * The unchecked cast to T is erased, so the original throwable propagates without being
     * declared. The RuntimeException return type only lets callers write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
