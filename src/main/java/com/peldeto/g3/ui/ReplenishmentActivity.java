/*
 * Shows a grid of replenishment sales details for one goods name, lets the user narrow it by price
 * or weight interval, pick dates to reload it, and submit a restock amount for a row. Each request
 * goes through NetManager, whose reply comes back as a Message to mHandler; successful payloads
 * reach onUploadFinish, which routes them by mHttpType, the tag set just before the request was
 * sent. Detail results are kept whole in mCacheListData while mListData, the adapter's list, holds
 * the filtered view. The activity also polls the device location and returns to the login screen
 * when the device leaves the shop's configured radius.
 */
package com.peldeto.g3.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.peldeto.g3.R;
import com.peldeto.g3.custom.adapter.ReplenishmentSellDetailAdapter;
import com.peldeto.g3.custom.view.MyAlertShopReplenishmentDialog;
import com.peldeto.g3.custom.view.MySpinnerView;
import com.peldeto.g3.custom.view.caldroid.CaldroidFragment;
import com.peldeto.g3.custom.view.caldroid.CaldroidListener;
import com.peldeto.g3.custom.view.caldroid.CalendarHelper;
import com.peldeto.g3.globle.LoginStateContainer;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.common.login.LoginActivity;
import com.peldeto.g3.net.NetManager;
import com.peldeto.g3.net.UrlType;
import com.peldeto.g3.utils.ActivityManager;
import com.peldeto.g3.utils.CacheStaticUtil;
import com.peldeto.g3.utils.CacheXmlUtil;
import com.peldeto.g3.utils.DateUtils;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.utils.LogUtil;
import com.peldeto.g3.utils.OtherUtil;
import com.peldeto.g3.utils.PickingUtil;
import com.peldeto.g3.utils.PromptUtil;
import com.peldeto.g3.utils.ToastUtil;
import com.peldeto.g3.vo.BaseSpinnerVO;
import com.peldeto.g3.vo.LogFileVO;
import com.peldeto.g3.vo.ReplenishmentSellDetailVO;
import com.peldeto.g3.vo.db.RangSetVO;
import com.peldeto.g3.vo.response.BaseReponseGetOrPostVO;
import com.peldeto.g3.vo.response.BaseResponseErrorVO;
import com.peldeto.g3.vo.response.BaseResponseRightVO;
import com.peldeto.g3.vo.response.ResponseReplenishmentSellDetailVO;
import com.google.gson.reflect.TypeToken;

import hirondelle.date4j.DateTime;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;

public class ReplenishmentActivity extends FragmentActivity implements AMapLocationListener{
    public PromptUtil mPrompUtil;
    public CacheXmlUtil mCacheXmlUtil;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public CacheStaticUtil mCacheStaticUtil;
    public NetManager mNetManager;
    protected View mLayoutTopBack;
    protected TextView mTvTitle;
    protected Button mBtnTopBack;
    protected View mViewTop;
    protected ActivityManager mActivityManager;
    private TextView mBtnTopOther,mBtnTopOther2;

    /**
     * Local tags stored in mHttpType so onUploadFinish knows whether a reply belongs to the detail
     * query or to a restock save.
     */
    private final static int HTTP_RESTOCK_DETAIL = 0x1234;
    private final static int HTTP_RESTOCK_SAVERECORD = 0x1235;
    /**
     * Receives every NetManager reply; msg.what tells the request style, msg.arg1 the result code
     * and msg.obj the raw JSON text.
     */
    protected Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String jsonStr = (String) msg.obj;
            // An empty body skips all parsing; because requestErrorContinue returns false here,
            // the user always gets the fixed prompt.
            if(TextUtils.isEmpty(jsonStr)){
                onSetScreenOnState();
                if(requestErrorContinue()){
                    afterRequestError();
                }else{
                    mPrompUtil.showPrompts(ReplenishmentActivity.this, "未返回任何内容");
                }
            }else{
                try {
                    switch (msg.what) {
                        // Codes 2 to 8 all call onUploadFinishError first; they differ only in
                        // what they show (raw text, a parsed message, the relogin dialog, or
                        // nothing for code 7).
                        case NetManager.WHAT_UPLOAD:
                            // arg1为请求结果码
                            switch (msg.arg1) {
                                case 1:
                                    // Only a non-null data object is passed on, re-serialized
                                    // without null fields, so the handlers below never receive an
                                    // empty payload.
                                    BaseResponseRightVO baseResponseRightVO = JsonUtils.fromJson(jsonStr, BaseResponseRightVO.class);
                                    Object dataObj = baseResponseRightVO.getData();
                                    if(dataObj!=null){
                                        onUploadFinish(JsonUtils.toJsonIgnoreNull(dataObj));
                                    }else{
                                        onUploadFinishError();
                                    }
                                    break;
                                case 2:
                                    onUploadFinishError();
                                    mPrompUtil.showPrompts(ReplenishmentActivity.this,jsonStr);
                                    break;
                                case 3:
                                    //登录已失效
                                    onUploadFinishError();
                                    BaseResponseErrorVO errorVO = JsonUtils.fromJson(jsonStr, BaseResponseErrorVO.class);
                                    final String serverMessage = errorVO.getMessage();
                                    // A server message of exactly "Unauthorized" is replaced by
                                    // the local timeout text; any other message, including an
                                    // empty one, is shown as is.
                                    final String shownMessage = (!TextUtils.isEmpty(serverMessage) && serverMessage.equals("Unauthorized") ? "登录超时,请重新登录" : serverMessage);
                                    mPrompUtil.showDialog(ReplenishmentActivity.this, shownMessage, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mPrompUtil.closeDialog();
                                            //关闭所有打开的Activity,跳转到登录页面
                                            mActivityManager.backToLoginActivity();
                                            // Clearing the single-sign-on and auth info and
                                            // pushing a logged-out state together makes the
                                            // restarted login screen start from scratch.
                                            SpCacheUtils.setSsoInfo(null);
                                            LoginStateContainer.pushState(false);
                                            SpCacheUtils.setAuthInfo(null);
                                            Intent intent = new Intent(ReplenishmentActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                                case 4:
                                    onUploadFinishError();
                                    mPrompUtil.showPrompts(ReplenishmentActivity.this, jsonStr);
                                    break;
                                case 5:
                                    onUploadFinishError();
                                    BaseResponseErrorVO baseResponseErrorVO2 = JsonUtils.fromJson(jsonStr, BaseResponseErrorVO.class);
                                    mPrompUtil.showPrompts(ReplenishmentActivity.this, baseResponseErrorVO2.getMessage());
                                    break;
                                case 6:
                                    onUploadFinishError();
                                    mPrompUtil.showPrompts(ReplenishmentActivity.this, jsonStr);
                                    break;
                                case 7:
                                    onUploadFinishError();
                                    break;
                                case 8:
                                    onUploadFinishError();
                                    BaseResponseErrorVO baseResponseErrorVO3 = JsonUtils.fromJson(jsonStr, BaseResponseErrorVO.class);
                                    mPrompUtil.showPrompts(ReplenishmentActivity.this, baseResponseErrorVO3.getMessage());
                                    break;
                            }
                            break;
                        // Here arg1 equal to 1 is the only success code; every other value counts
                        // as a failure and the raw text is shown.
                        case NetManager.WHAT_GET_OR_POST:
                            if(msg.arg1!=1){
                                onUploadFinishError();
                                if(requestErrorContinue()){
                                    afterRequestError();
                                }else{
                                    mPrompUtil.showPrompts(ReplenishmentActivity.this, jsonStr);
                                }
                            }else{
                                BaseReponseGetOrPostVO baseReponseGetOrPostVO = JsonUtils.fromJson(jsonStr, BaseReponseGetOrPostVO.class);
                                Object data = baseReponseGetOrPostVO.getData();
                                // Success needs both a data object and no error flag; otherwise
                                // the server's message list is joined for display.
                                if(data!=null&&!baseReponseGetOrPostVO.isError()){
                                    onUploadFinish(JsonUtils.toJsonIgnoreNull(data));
                                }else{
                                    //显示错误信息
                                    ArrayList<String> errorDatas = baseReponseGetOrPostVO.getMessage();
                                    // Messages are joined with trailing commas and the last comma
                                    // is cut, so ["a","b"] becomes "a,b,", then "a,b"; a null or
                                    // empty list gives an empty prompt.
                                    String message = "";
                                    if(errorDatas!=null){
                                        for (String error : errorDatas) {
                                            message+=error+",";
                                        }
                                    }
                                    if(!TextUtils.isEmpty(message)){
                                        message = message.substring(0, message.length()-1);
                                    }
                                    mPrompUtil.showPrompts(ReplenishmentActivity.this, message);
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.printGlobalLog("数据解析错误:"+e.toString());
                }finally{
                    // Runs after every parsed reply, including when parsing throws and the
                    // exception is only logged.
                    onSetScreenOnState();
                }
            }
        }
    };

    @Override
    protected int getActivityCode(){
        // Key under which this activity registers with ActivityManager in onCreate and is removed
        // again in closeActivity; both must use the same value.
        return 857;
    }

    @Override
    protected boolean isCheckGps(){
        // Together with the rang-set mode and the authorization check in onCreate, this decides
        // whether location tracking starts.
        return true;
    }

    private MySpinnerView mSpinnnerView;
    private GridView mGridView;
    private ReplenishmentSellDetailAdapter mAdapter;
    /**
     * Backs the adapter, so it is only cleared and refilled in place; replacing the object would
     * detach it from the grid.
     */
    private ArrayList<ReplenishmentSellDetailVO> mListData = new ArrayList<>();
    /**
     * Holds the unfiltered detail rows that queryData filters from; it is cleared only when new
     * dates are confirmed, so each detail reply appends to it.
     */
    private ArrayList<ReplenishmentSellDetailVO> mCacheListData = new ArrayList<>();

    /**
     * Tag used both to show the calendar dialog and to restore its state after recreation.
     */
    final String dialogTag     = "CALDROID_DIALOG_FRAGMENT";
    private CaldroidFragment dialogCaldroidFragment;

    /**
     * Goods name from the launching intent; it is sent with the detail query and used in the
     * title.
     */
    private String mQueryName;
    /**
     * Time filter for the detail query: the intent's "time" extra at start, later replaced by the
     * dates confirmed in the calendar.
     */
    private String mQueryTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);//禁用标题栏
        mPrompUtil = PromptUtil.getInstance();
        mCacheXmlUtil = CacheXmlUtil.getInstall();
        // The handler is passed in so every network reply is delivered back to mHandler on this
        // activity.
        mNetManager = new NetManager(mHandler,this);
        mCacheStaticUtil = CacheStaticUtil.getInstall();
        mActivityManager = ActivityManager.getInstall();
        // Registering here lets ActivityManager close this screen along with the others when it
        // returns to login.
        mActivityManager.addActivity(getActivityCode(), this);//把当前Activity推入栈中

        //启动定位
        RangSetVO rangSetVO = SpCacheUtils.getRangSet();
        // Tracking is wanted only when a rang-set exists and its mode is 1 or 2; a missing
        // rang-set or any other mode turns it off.
        boolean shouldLocation = false;
        if(rangSetVO!=null){
            int mode = rangSetVO.getMode();
            if(mode==1||mode==2){
                shouldLocation = true;
            }else{
                shouldLocation = false;
            }
        }else{
            shouldLocation = false;
        }
        initLocation();
        // The client is always created, but updates start only when GPS checking is on,
        // authorization 375 is held and the mode calls for it.
        if(isCheckGps()&& mCacheStaticUtil.hasAuthorize(375)&&shouldLocation){
            startLocation();
        }

        // The layout must be set before initViews, which looks up its views by id.
        setContentView(R.layout.fragment_replenishment_sell_detail);
        initViews(savedInstanceState);
    }

    @Override
    public void initLocation() {
        // 初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        // The same options object is kept in locationOption so destroyLocation can drop both
        // references together.
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
    }

    @Override
    public void startLocation() {
        if(null != locationClient){
            locationClient.startLocation();
        }
    }

    @Override
    public AMapLocationClientOption getDefaultOption() {
        // Builds a continuous, battery-saving, network-first setup that asks for address data and
        // may use cached fixes.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置定位模式
        mOption.setGpsFirst(false);//设置是否gps优先
        // Network requests for a fix time out after 30000 ms, and with one-shot mode off a new fix
        // is requested every 2000 ms.
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    /**
     * 销毁定位
     */
    private void destroyLocation(){
        // Guards repeated calls; after onDestroy the fields are nulled so startLocation does
        // nothing on a destroyed client.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
        // A close flag set elsewhere, for example by the restore dialog, makes this screen finish
        // as soon as it comes to the front.
        if(mCacheXmlUtil.isActivityClose()){//如果被要求关闭Activity
            closeActivity();
        }
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so no callback reaches this activity after it is destroyed.
        destroyLocation();
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if(aMapLocation!=null){
            Double lat = aMapLocation.getLatitude();
            Double lng = aMapLocation.getLongitude();
            // Fixes with a zero latitude or longitude are ignored and never compared with the shop
            // range.
            if(lat!=0&&lng!=0){
                //1.获取门店经纬度和使用范围
                RangSetVO rangSetVO = SpCacheUtils.getRangSet();
                //2.判断是否在使用范围内
                double shopDistance = OtherUtil.Distance(lng, lat, OtherUtil.parseDouble(rangSetVO.getCenterLng()), OtherUtil.parseDouble(rangSetVO.getCenterLat()));//获取门店距离实际距离
                double range = OtherUtil.parseDouble(rangSetVO.getRange());//设置的使用范围半径
                // Only a distance strictly above the configured radius ends the session; a
                // distance equal to the radius is still allowed.
                if(shopDistance>range){
                    //超过使用距离,退出应用
                    mActivityManager.backToLoginActivity();
                    showToast("你已经超出门店设置的使用范围,应用自动退出");
                }
            }
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring saved state means the activity was rebuilt by the system; instead of
        // reloading, the user is asked to close it and log in again.
        mPrompUtil.showDialog(this, "硬件性能不足,请关闭部分应用,在重新登录", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPrompUtil.closeDialog();
                //标记需要关闭Activity
                mCacheXmlUtil.setActivityClose(true);
                //直接关闭
                closeActivity();
            }
        });
    }

    /**发出请求有response对象*/
    @Override
    public void request(Object requestBody,UrlType urlType) {
        // Every request overload only hands off to NetManager; results never return here but
        // arrive later through mHandler.
        mNetManager.upload(requestBody, urlType);
    }

    /**发出请求有response对象*/
    @Override
    public void request(Object requestBody,UrlType urlType,StringBuffer params) {
        mNetManager.upload(requestBody, urlType, params);
    }

    /**发出请求有response对象*/
    @Override
    public void request(Object requestBody,UrlType urlType,String message) {
        mNetManager.upload(requestBody, urlType, message);
    }

    /**发出请求有response对象*/
    @Override
    public void request(Object requestBody,UrlType urlType,String message,StringBuffer params) {
        mNetManager.upload(requestBody, urlType, message, params);
    }

    /**发送请求有send请求文件*/
    @Override
    public void request(Object requestBody,UrlType urlType,StringBuffer params,HashMap<String, FileBody> bodyList) {
        mNetManager.upload(requestBody, urlType, params, bodyList);
    }

    /**http get请求*/
    @Override
    public void requestGet(UrlType urlType) {
        mNetManager.httpGetRequest(urlType);
    }

    /**http get请求*/
    @Override
    public void requestGet(UrlType urlType,boolean emptyPost,String message) {
        mNetManager.httpGetRequest(urlType,emptyPost,message);
    }

    /**http post请求*/
    @Override
    public void requestPost(UrlType urlType,ArrayList<NameValuePair> params) {
        mNetManager.httpPostRequest(urlType,params);
    }

    /**http post请求*/
    @Override
    public void requestPost(UrlType urlType,ArrayList<NameValuePair> params,boolean emptyPost,String message) {
        mNetManager.httpPostRequest(urlType,params,emptyPost,message);
    }

    /**http post请求*/
    public void requestPost(UrlType urlType,ArrayList<NameValuePair> params,boolean emptyPost,String message,HashMap<String, FileBody> fileBodys) {
        mNetManager.httpPostRequest(urlType,params,emptyPost,message,fileBodys,0);
    }

    /**http get请求*/
    @Override
    public void requestGet(String url) {
        // The first argument selects GET here and POST in requestPost(String); both pass "..." as
        // the progress message.
        mNetManager.httpGetOrPostRequest(true,url, true,"...");
    }

    /**http post请求*/
    @Override
    public void requestPost(String url) {
        mNetManager.httpGetOrPostRequest(false, url, true, "...");
    }

    /**
     * This empty hook and requestErrorContinue returning false together mean failures are always
     * shown as prompts in mHandler, never retried.
     */
    @Override
    public void afterRequestError(){}

    /**
     * Returning false sends every failure path in mHandler to the prompt branch instead of
     * afterRequestError.
     */
    @Override
    public boolean requestErrorContinue(){
        return false;
    }

    @Override
    public void onSetScreenOnState(){

    }

    @Override
    public void onUploadFinishError(){

    }

    /**关闭当前页面事件*/
    @Override
    public void closeActivity() {
        // Unregistering before finish keeps ActivityManager from holding this finished activity,
        // and closing both dialogs avoids leaving a window tied to it.
        mActivityManager.deleteActivity(this.getActivityCode());
        mPrompUtil.closeDialog();
        mPrompUtil.closeProgressDialog();
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstall().showToast(msg);
    }

    @Override
    public void writeLogFile(String menuId) {
        // Builds one JSON record of company, job, menu, shop, time and user and writes it to the
        // file for the current day.
        StringBuffer strBuffer = new StringBuffer();
        LogFileVO logFileVO = new LogFileVO();
        logFileVO.setCompanyId(SpCacheUtils.getCompanyCode());
        logFileVO.setJobId(SpCacheUtils.getJobId());
        logFileVO.setMenuId(menuId);
        logFileVO.setShopId(SpCacheUtils.getShopId());
        logFileVO.setTime(DateUtils.getCurrentDate());
        logFileVO.setUserId(SpCacheUtils.getEmployeeId());
        String logStr = JsonUtils.toJson(logFileVO);
        // One file per day, named after the current simple date, inside the manage-log directory.
        File logFile = new File(PickingUtil.getInstall().getManageLogPath()+File.separator + DateUtils.getCurrentSimpleDate() + ".txt");
        // When the day's file exists, the record is written with a leading comma; a new file gets
        // the record alone, so the first record of a day has no comma.
        if (logFile.exists()) {
            try {
                OtherUtil.writeTxtFile(logFile, strBuffer.append(",").append(logStr).toString());
            } catch (IOException e) {
                LogUtil.printGlobalLog(e.getMessage());
            }
        } else {
            // A failure to create the file is logged and nothing is written; write failures are
            // logged the same way.
            try {
                logFile.createNewFile();
                try {
                    OtherUtil.writeTxtFile(logFile, strBuffer.append(logStr).toString());
                } catch (IOException e) {
                    LogUtil.printGlobalLog(e.toString());
                }
            } catch (IOException e) {
                LogUtil.printGlobalLog(e.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Title, body and calendar must be built before the intent values and data load, since those
     * steps use the views and the dialog they create.
     */
    private void initViews(Bundle savedInstanceState){
        initTitle();
        initBody();
        initDateDialog(savedInstanceState);
        // Default time filter used only when there is no launching intent; any intent replaces it
        // with its "time" extra.
        mQueryTime = "month";
        Intent intent = getIntent();
        if(intent!=null){
            mQueryTime = intent.getStringExtra("time");
            mQueryName = intent.getStringExtra("goodsName");
        }
        // Title is the goods name followed by the fixed suffix, so it reflects the intent's
        // "goodsName" value.
        mTvTitle.setText(mQueryName+"补货");
        initData();
    }

    private void initTitle(){
        mViewTop = findViewById(R.id.layoutTop);
        mLayoutTopBack = findViewById(R.id.layoutTopBack);
        mBtnTopBack = findViewById(R.id.btnTopBack);
        // Both the back area and the close flow go through closeActivity so the ActivityManager
        // entry is removed as well.
        mLayoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        mBtnTopOther = findViewById(R.id.btnTopOther);
        mBtnTopOther2 = findViewById(R.id.btnTopOther2);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnTopOther.setVisibility(View.VISIBLE);
        mBtnTopOther.setText("日期");
        // The spare top button is repurposed as the date picker trigger.
        mBtnTopOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing only when the fragment is not added, visible or being removed prevents a
                // second show from quick repeated taps.
                if(!dialogCaldroidFragment.isAdded()){
                    if (!dialogCaldroidFragment.isVisible() && !dialogCaldroidFragment.isRemoving()) {
                        dialogCaldroidFragment.show(getSupportFragmentManager(), dialogTag);
                    }
                }
            }
        });
    }

    private void initBody(){
        mSpinnnerView = findViewById(R.id.myspFilter);
        mGridView = findViewById(R.id.gridview);
        // A transparent selector removes the default highlight on grid taps; row actions come from
        // the adapter's own click callback.
        mGridView.setSelector(new ColorDrawable(0));
        // Each row click opens a restock dialog with the amount preset to "0"; cancel only
        // dismisses it.
        mAdapter = new ReplenishmentSellDetailAdapter(this, mListData, new ReplenishmentSellDetailAdapter.IReplenishmentSellDetailAdapterListener() {
            @Override
            public void onClickItem(final ReplenishmentSellDetailVO obj) {
                final MyAlertShopReplenishmentDialog dialog = new MyAlertShopReplenishmentDialog(ReplenishmentActivity.this, true);
                dialog.setDialogTitle("补货");
                dialog.setNumberMessage("0");
                dialog.setCancelButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Confirm dismisses the dialog and sends a save request with the row's goods
                // fields plus the entered amount and memo.
                dialog.setConfrimButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Set before the request so the reply is routed to httpRestockSaveRecord;
                        // mHttpType always follows the most recently sent request.
                        mHttpType = HTTP_RESTOCK_SAVERECORD;
                        HashMap<String,Object> hs = new HashMap<String, Object>();
                        hs.put("shop_id",SpCacheUtils.getShopId());
                        hs.put("goods_id",obj.getGoods_id());
                        hs.put("goods_name",obj.getGoods_name());
                        hs.put("style_number",obj.getStyle_number());
                        hs.put("interval",obj.getInterval());
                        hs.put("amount",dialog.getNumberMessage());
                        hs.put("memo",dialog.getEditTextMessage());
                        request(hs, UrlType.SELLER_V2_RESTOCK_SAVERECORD,"...");
                    }
                });
                dialog.show();
            }
        });
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Two filters share one spinner view: index 0 holds price intervals and index 1 weight
        // intervals.
        mSpinnnerView.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {
            @Override
            public void onSelect(int pos, Object obj) {
                BaseSpinnerVO vo = (BaseSpinnerVO) obj;
                if(vo!=null){
                    // Picking in one filter resets the other to entry 0, its placeholder with an
                    // empty key, so only the last chosen interval is applied.
                    switch (pos){
                        case 0:
                            mKeyword = vo.getKey();
                            mSpinnnerView.setSelection(1, 0);
                            break;
                        case 1:
                            mKeyword = vo.getKey();
                            mSpinnnerView.setSelection(0,0);
                            break;
                    }
                    // Re-filters the cached rows at once; no request is sent for a filter change.
                    queryData();
                }
            }
        });
    }

    /**
     * Interval key chosen in a spinner; empty means no filter.
     */
    private String mKeyword;
    /**
     * Rebuilds the visible list from the cache: with key "X", only rows whose interval equals "X"
     * are kept; an empty or null key shows every cached row.
     */
    private void queryData(){
        mListData.clear();
        // Placeholder entries have an empty key, so choosing one clears the filter instead of
        // matching rows with an empty interval.
        if(!TextUtils.isEmpty(mKeyword)){
            for (ReplenishmentSellDetailVO replenishmentSellDetailVO : mCacheListData) {
                if(mKeyword.equals(replenishmentSellDetailVO.getInterval())){
                    mListData.add(replenishmentSellDetailVO);
                }
            }
        }else{
            mListData.addAll(mCacheListData);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化日期框
     */
    protected ArrayList<DateTime> selectedDates;
    /**
     * Sets up the calendar dialog: taps toggle day highlights, month changes repaint them, and
     * confirm turns the chosen days into a new time filter and reloads.
     */
    private void initDateDialog(Bundle savedInstanceState){
        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                // Taps are handled only when the tapped day lies in the month currently shown by
                // the calendar.
                DateTime dateTime = CalendarHelper.convertDateToDateTime(date);
                int year = dateTime.getYear();
                int month = dateTime.getMonth();
                int curYear = dialogCaldroidFragment.getYear();
                int curMonth = dialogCaldroidFragment.getMonth();
                // Days from neighbouring months shown in the grid are ignored here.
                if (curYear == year && curMonth == month){
                    selectedDates = (ArrayList<DateTime>) dialogCaldroidFragment.getCaldroidData().get("selectedDates");//获取Caldroid已保存的SelectedDates
                    // The list is stored in the calendar's data map so later taps and
                    // onChangeMonth share the same selection.
                    if(selectedDates==null){//如果Selecteddates不存在,要新增
                        selectedDates = new ArrayList<>();
                        dialogCaldroidFragment.getCaldroidData().put("selectedDates",selectedDates);
                    }else if(selectedDates.contains(CalendarHelper.convertDateToDateTime(date))){//有就去掉
                        dialogCaldroidFragment.clearSelectedDate(date);
                        dialogCaldroidFragment.clearTextColorForDate(date);
                        dialogCaldroidFragment.clearBackgroundResourceForDate(date);
                    }else{
                        dialogCaldroidFragment.setSelectedDate(date);
                        dialogCaldroidFragment.setBackgroundResourceForDate(R.color.date_button_bg, date);
                        dialogCaldroidFragment.setTextColorForDate(R.color.white, date);
                    }
                    dialogCaldroidFragment.refreshView();
                }
            }
            @Override
            public void onChangeMonth(int month, int year) {
                // After paging, days in the new month are painted as selected and all others have
                // their colours cleared.
                if (selectedDates != null) {
                    for(DateTime dateTime : selectedDates){
                        if(dateTime.getYear()==year&&dateTime.getMonth()==month){
                            dialogCaldroidFragment.setBackgroundResourceForDateTime(R.color.date_button_bg,dateTime);
                            dialogCaldroidFragment.setTextColorForDateTime(R.color.white,dateTime);
                        }else{
                            dialogCaldroidFragment.clearTextColorForDate(CalendarHelper.convertDateTimeToDate(dateTime));
                            dialogCaldroidFragment.clearBackgroundResourceForDateTime(dateTime);
                        }
                    }
                }
                dialogCaldroidFragment.refreshView();

            }
            @Override
            public void onLongClickDate(Date date, View view) {
            }
            @Override
            public void onCaldroidViewCreated() {

            }
        };

        // Setup Caldroid
        if(dialogCaldroidFragment == null){
            dialogCaldroidFragment = new CaldroidFragment();
        }
        // 设置Listener
        dialogCaldroidFragment.setCaldroidListener(listener);
        dialogCaldroidFragment.setCancelable(true);
        if (savedInstanceState != null) {
            // Reads the state saved under the same key in onSaveInstanceState; both keys must stay
            // equal.
            dialogCaldroidFragment.restoreDialogStatesFromKey(getSupportFragmentManager(), savedInstanceState,
                    "DIALOG_CALDROID_SAVED_STATE", dialogTag);
            Bundle args = dialogCaldroidFragment.getArguments();
            if (args == null) {
                args = new Bundle();
                dialogCaldroidFragment.setArguments(args);
            }
        } else {
            // Setup arguments
            Bundle bundle = new Bundle();
            dialogCaldroidFragment.setArguments(bundle);
        }
        // The confirm button is the only place the date selection changes the query.
        dialogCaldroidFragment.setConfirmListener(new CaldroidFragment.CalendarConfirmListener() {
            @Override
            public void onConfirm() {
                // With no days selected, confirm does nothing and the current filter and rows stay
                // as they are.
                if(selectedDates!=null&&selectedDates.size()>0){
                    StringBuffer sb = new StringBuffer();
                    for(DateTime dateTime : selectedDates){
                        sb.append(dateTime.getYear()+"-"+dateTime.getMonth()+"-"+dateTime.getDay());
                        sb.append(",");
                    }
                    // Days are joined as year-month-day without zero padding and the trailing
                    // comma is removed, so two picked days yield "Y-M-D,Y-M-D".
                    mQueryTime = sb.toString().substring(0,sb.length()-1);
                    mCacheListData.clear();
                    // Both spinners are set back to their placeholders so the fresh rows are not
                    // filtered by an interval from the previous query.
                    mSpinnnerView.setSelection(0,0);
                    mSpinnnerView.setSelection(1,0);
                    initData();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the calendar state so initDateDialog can restore the dialog after the activity is
        // recreated.
        if (dialogCaldroidFragment != null) {
            dialogCaldroidFragment.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");
        }
    }

    /**
     * Holds the kind of the last request sent; onUploadFinish reads it to pick the response
     * handler.
     */
    private int mHttpType;
    /**
     * Sends the detail query with the shop id, goods name and current time filter; its reply fills
     * the grid and the interval spinners.
     */
    private void initData() {
        mHttpType = HTTP_RESTOCK_DETAIL;
        HashMap<String,Object> hs = new HashMap<String, Object>();
        hs.put("shopId", SpCacheUtils.getShopId());
        hs.put("goodsName",mQueryName);
        hs.put("time",mQueryTime);
        request(hs, UrlType.SELLER_V2_RESTOCK_DETAIL,"获取详细记录...");
    }

    /**
     * Called from mHandler only with a non-null, re-serialized data payload; an unknown mHttpType
     * is ignored.
     */
    @Override
    public void onUploadFinish(String jsonStr) {
        switch (mHttpType) {
            case HTTP_RESTOCK_DETAIL:
                httpRestockDetail(jsonStr);
                break;
            case HTTP_RESTOCK_SAVERECORD:
                httpRestockSaveRecord(jsonStr);
                break;
        }
    }

    /**
     * Reads the reply as a generic map: a true "state" gives a success toast, otherwise "msg" is
     * shown, with a fixed fallback when it is empty.
     */
    private void httpRestockSaveRecord(String jsonStr) {
        Type type = new TypeToken<HashMap<String,Object>>(){}.getType();
        HashMap<String, Object> hs = JsonUtils.fromJson(jsonStr, type);
        boolean state = (boolean) hs.get("state");
        if(state){
            showToast("保存成功");
        }else{
            String msg = (String)hs.get("msg");
            if(TextUtils.isEmpty(msg)){
                msg = "保存失败";
            }
            showToast(msg);
        }
    }

    /**
     * Replaces the visible rows with the new result and appends it to the cache; a missing
     * response or missing data leaves the grid empty with a toast.
     */
    private void httpRestockDetail(String jsonStr) {
        ResponseReplenishmentSellDetailVO responseReplenishmentSellDetailVO = JsonUtils.fromJson(jsonStr, ResponseReplenishmentSellDetailVO.class);
        mListData.clear();
        if(responseReplenishmentSellDetailVO!=null){
            if(responseReplenishmentSellDetailVO.getData()!=null){
                // The cache is added to, not cleared, so it relies on the confirm flow clearing it
                // before each new query.
                mCacheListData.addAll(responseReplenishmentSellDetailVO.getData());
                mListData.addAll(responseReplenishmentSellDetailVO.getData());
            }else{
                showToast("沒有数据");
            }
            if(responseReplenishmentSellDetailVO.getPri_interval()!=null){
                ArrayList<Object> objList = new ArrayList<>();
                // Each spinner starts with a placeholder whose key is empty, followed by one entry
                // per interval whose label and key are the same string.
                objList.add(new BaseSpinnerVO(0,"价格区间","",""));
                for (String price : responseReplenishmentSellDetailVO.getPri_interval()) {
                    objList.add(new BaseSpinnerVO(0,price,price,""));
                }
                mSpinnnerView.setViewContent(0, objList);
            }
            if(responseReplenishmentSellDetailVO.getWgt_interval()!=null){
                ArrayList<Object> objList = new ArrayList<>();
                objList.add(new BaseSpinnerVO(0,"重量区间","",""));
                for (String weight : responseReplenishmentSellDetailVO.getWgt_interval()) {
                    objList.add(new BaseSpinnerVO(0,weight,weight,""));
                }
                mSpinnnerView.setViewContent(1, objList);
            }
        }else{
            showToast("沒有数据");
        }
        mAdapter.notifyDataSetChanged();
    }
}
