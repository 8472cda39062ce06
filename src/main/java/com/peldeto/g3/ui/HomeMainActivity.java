/*
 * Hosts the app's five-tab home screen. A bottom bar selects home, messages, scan, retail or mine,
 * and setTabSelection gates each choice on cached login, lazily adds that tab's fragment to one
 * container, hides the others and restyles the bar. onCreate and the scan action do not run
 * directly: each builds an AspectJ join point and closure and hands them to PermissionAspect,
 * whose advice proceeds into the static onCreateBody or onClickScanGoodsBody. Server replies
 * arrive through the onUploadFinish callbacks. The activity handles its own request codes (cart
 * count, unread messages, auth info, log-upload token) and forwards the rest to the fragment of
 * the tab held in pager. Static flags let other screens ask it to switch to retail or refresh a
 * tab on its next resume, and a static MessageListener lets them trigger a message re-check at
 * once.
 */
package com.peldeto.g3.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peldeto.g3.R;
import com.peldeto.g3.globle.ClientStateContainer;
import com.peldeto.g3.globle.User;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.common.login.LoginActivity;
import com.peldeto.g3.net.UrlType;
import com.peldeto.g3.ui.common.BaseFragmentActivity;
import com.peldeto.g3.ui.fragment.HomeMenuFragment;
import com.peldeto.g3.ui.fragment.HomeRetailGoodsFragment;
import com.peldeto.g3.ui.fragment.NotificationMessageFragment;
import com.peldeto.g3.util.helper.BroadcastHelper;
import com.peldeto.g3.util.permission.NeedPermission;
import com.peldeto.g3.util.permission.PermissionAspect;
import com.peldeto.g3.utils.DateUtils;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.utils.KeyboardUtil;
import com.peldeto.g3.utils.LogUtil;
import com.peldeto.g3.utils.OtherUtil;
import com.peldeto.g3.utils.PickingUtil;
import com.peldeto.g3.vo.AuthInfoVO;
import com.peldeto.g3.yx.YxHomeFragment;
import com.google.gson.reflect.TypeToken;
import com.idlefish.flutterboost.containers.NewFlutterFragment;
import com.tandong.switchlayout.SwichLayoutInterFace;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicNameValuePair;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeMainActivity extends BaseFragmentActivity implements View.OnClickListener,SwichLayoutInterFace {
	private static final String TAG = "HomeMainActivity";

	/**
	 * Request codes passed to request and requestPost and echoed back as requestType.
	 * HTTP_QUERY_COUNT, HTTP_PUSH_HAS_MSG, HTTP_AUTH_INFO and HTTP_SAVE_FILE_TOKEN are handled by
	 * this activity; any other code, HTTP_SAVE_FILE included, falls through to the current tab's
	 * fragment.
	 */
	private static final int HTTP_PUSH_HAS_MSG = 2321;
	private static final int HTTP_AUTH_INFO = 2322;
	public static final int HTTP_QUERY_COUNT    = 2307;
	private static final int HTTP_SAVE_FILE = 5;
	private static final int HTTP_SAVE_FILE_TOKEN = 6;

	/**
	 * 登录页面请求码
	 */
	public static final int REQUEST_CODE_LOGIN = 2323;

	public static final int REQUEST_CODE_REGISTER = 2324;

	/**
	 * Static, so it is shared by every instance; it is set to the code of the log-upload request
	 * about to be sent.
	 */
	public static int mHttpType;

	/**
	 * 首页布局
	 */
	private View linearLayoutHome;

	/**
	 * 消息布局
	 */
	private View linearLayoutFind;

	/**
	 * 扫码布局
	 */
	private View linearLayoutZxing;

	/**
	 * 购物车布局
	 */
	private View linearLayoutCar;
	/**
	 * 我的布局
	 */
	private View linearLayoutVip;
	/**
	 * 首页图片
	 */
	private ImageView imgHome;
	/**
	 * 消息图片
	 */
	private ImageView imgFind;
	/**
	 * 扫码图片
	 */
	private ImageView imgZxing;
	/**
	 * 购物车图片
	 */
	private ImageView imgCar;
	/**
	 * 我的图片
	 */
	private ImageView imgVip;
	/**
	 * 首页文字
	 */
	private TextView tvHome;
	/**
	 * 消息文字
	 */
	private TextView tvFind;
	/**
	 * 扫码文字
	 */
	private TextView tvZxing;
	/**
	 * 购物车文字
	 */
	private TextView tvCar;
	/**
	 * 我的文字
	 */
	private TextView tvVip;

	/**
	 * 底部购物车数量
	 */
	private TextView mTvShopCart;
	/**
	 * 消息数量显示
	 */
	private TextView mTvNotifyNum;

	/**
	 * 用于对Fragment进行管理
	 */
	private FragmentManager fragmentManager;

	/**
	 * 首页界面
	 */
	private YxHomeFragment homeFragment;

	/**
	 * Stays true until the delayed count request from onCreate has run; while it is true, onResume
	 * skips its own delayed refresh, so the first resume does not send a second count request.
	 */
	public  boolean isFrist = true;
	private BroadcastReceiver broadcastReceiver;

	/**
	 * Last message state computed by httpHasNotifyFinish, which also passes it to the mine
	 * fragment.
	 */
	public boolean hasMessage = false;

	private NewFlutterFragment dataEye;


	/**
	 * 消息
	 */
	private NotificationMessageFragment notifyFragment;

	/**
	 * 我的页面
	 */
	private HomeMenuFragment menuFragment;

	private KeyboardUtil keyboardUtil;
    LinearLayout layoutKeyboard;
    /**
     * Cart count from the previous response; a different new count sets flushRetail, so the retail
     * tab reloads the next time it is shown.
     */
    private int oldNumber = 0;
    /**
     * Index of the tab last shown: 0 home, 1 messages, 3 retail, 4 mine. Scan (2) never stores
     * itself here because it opens a separate screen. Upload callbacks, errors and onScan are
     * routed by this value.
     */
    public int pager = 0;

    boolean fromWelcome = false;

	/**
	 * 经PermissionAspect切面执行onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Wraps the lifecycle body in a join point and hands it to PermissionAspect's onCreate
		// advice; onCreateBody, and with it super.onCreate, runs only when that advice proceeds
		// through the closure.
		try {
			JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// Order must match the casts in HomeMainActivity$OnCreateClosure.run: activity,
			// Bundle, join point.
			Object[] args = {this, savedInstanceState, joinPoint};
			aspect.adviceOnActivityCreate(new HomeMainActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow never returns; writing it as a throw lets the catch block end without a
			// return value.
			throw rethrow(throwable);
		}
	}

	/**
	 * Performs the real creation steps once the advice proceeds. Order matters: setContentView
	 * must come before initViews and initMoveKeyBoard, which look up views, and fragmentManager
	 * must be set before setTabSelection(0) begins a transaction.
	 */
	static final void onCreateBody(HomeMainActivity homeMainActivity, Bundle bundle, JoinPoint joinPoint) {
		// Static code cannot call super, so the call goes through the private superOnCreate
		// bridge.
		homeMainActivity.superOnCreate(bundle);

		User.pushCompanyState();

		homeMainActivity.setContentView(R.layout.activity_home_main);

		homeMainActivity.initViews();

		homeMainActivity.initMoveKeyBoard();

		homeMainActivity.fragmentManager = homeMainActivity.getSupportFragmentManager();

		Intent intent = homeMainActivity.getIntent();
		if (intent != null) {
			homeMainActivity.fromWelcome = intent.getBooleanExtra("fromWelcome", false);
		}

		// 第一次启动时选中第0个tab
		homeMainActivity.setTabSelection(0);

		// Publishes this instance's listener through the static getListener.
		homeMainActivity.initListener();

		// After 1200 ms this fetches the cart count, whose response chains into the message check,
		// and clears isFrist; mHandler is inherited.
		homeMainActivity.mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				homeMainActivity.requestCount();
				homeMainActivity.isFrist = false;
			}
		}, 1200);

		// One receiver serves two sources. The "LOGIN" action starts a log upload; any other
		// action, here "CartTabBarDoClick", opens the retail tab unless it is already showing.
		homeMainActivity.broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("LOGIN".equals(intent.getAction())) {
					homeMainActivity.uploadLogFile();
				} else {
					if (!homeMainActivity.showHomeRetailPage()) homeMainActivity.setTabSelection(3);
				}
			}
		};
		//广播监听器
		LocalBroadcastManager.getInstance(homeMainActivity).registerReceiver(homeMainActivity.broadcastReceiver, new IntentFilter("CartTabBarDoClick"));
		BroadcastHelper.registerLoginReceiver(homeMainActivity.broadcastReceiver);
	}

	/**
	 * Bridge that lets the static onCreateBody reach super.onCreate.
	 */
	private void superOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
     * 取消广播
     */
    private void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * 上传故障文件
     */
    final void uploadLogFile(){
		// First of two steps. If the log path exists, a token is requested; the
		// HTTP_SAVE_FILE_TOKEN reply arrives in onUploadFinish and continues in
		// uploadLogFileTokenResponse.
		String logPath = PickingUtil.getInstall().getManageLogPath();
		File file = new File(logPath);
		if(!file.exists()){
            LogUtil.printGlobalLog("未找到操作文件");
			return;
		}
        mHttpType = HTTP_SAVE_FILE_TOKEN;
        request("", UrlType.GET_USER_UPLOAD_FILE_TOKEN,"", HTTP_SAVE_FILE_TOKEN);
    }

    /**
     * 故障文件上传token
     */
    private void uploadLogFileTokenResponse(String result) {
        // Only the "token" entry of the reply is used; it is sent with the files as a form field.
        Map<String, String> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
        String token = map.get("token");

        // The path is checked again when the token arrives; if it is gone, nothing is uploaded.
        String logPath = PickingUtil.getInstall().getManageLogPath();
        File file = new File(logPath);
        if(!file.exists()){
            LogUtil.printGlobalLog("未找到操作文件");
            return;
        }

        HashMap<String, FileBody> bodyMap = new HashMap<>();
        File[] files = file.listFiles();
        // Every entry except today's dated file is attached. Keys use the map size before the put,
        // so entries a.txt, today's file and b.txt give files0=a.txt and files1=b.txt.
        for (int i = 0;i< files.length;i++) {
            File itemFile = files[i];
            String fileName = DateUtils.getCurrentSimpleDate()+".txt";
            //不上传当天的日志
            if(!itemFile.getName().equals(fileName)){
                LogUtil.printGlobalLog("找到了文件名："+itemFile.getName());
                bodyMap.put("files" + bodyMap.size(), new FileBody(itemFile));
            }
        }
        // No request is sent when nothing but today's file was found.
        if(!bodyMap.isEmpty()){
            mHttpType = HTTP_SAVE_FILE;
            ArrayList<NameValuePair> mArrayList = new ArrayList<NameValuePair>();
            mArrayList.add(new BasicNameValuePair("token", token));
            requestPost(UrlType.POST_UPLOAD_LOG_FILE, mArrayList, false, "故障文件上传", bodyMap, HTTP_SAVE_FILE);
        }
    }

    /**
	 * 初始化控件方法
	 */
	private void initViews(){
		/**
		 * 布局控件
		 */
		linearLayoutHome = findViewById(R.id.linearLayoutHome);
		linearLayoutFind = findViewById(R.id.linearLayoutFind);
		linearLayoutZxing = findViewById(R.id.linearLayoutZxing);
		linearLayoutCar = findViewById(R.id.linearLayoutCar);
		linearLayoutVip = findViewById(R.id.linearLayoutVip);
		/**
		 * 图片控件
		 */
		imgCar = findViewById(R.id.imgCar);
		imgFind = findViewById(R.id.imgFind);
		imgHome = findViewById(R.id.imgHome);
		imgZxing = findViewById(R.id.imgZxing);
		imgVip = findViewById(R.id.imgVip);
		/**
		 * 文字控件
		 */
		tvCar = findViewById(R.id.tvCar);
		tvFind = findViewById(R.id.tvFind);
		tvHome = findViewById(R.id.tvHome);
		tvZxing = findViewById(R.id.tvZxing);
		tvVip= findViewById(R.id.tvVip);

		// Cart-count badge; httpQueryCountFinish sets its visibility, and onResume hides it after
		// logout.
		mTvShopCart = findViewById(R.id.tvShopCart);

		mTvNotifyNum = findViewById(R.id.tvNotifyNum);

		/**
		 * 为布局控件注册监听函数
		 */
		linearLayoutHome.setOnClickListener(this);
		linearLayoutFind.setOnClickListener(this);
		linearLayoutZxing.setOnClickListener(this);
		linearLayoutCar.setOnClickListener(this);
		linearLayoutVip.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Maps each of the five bottom tab layouts to its index; all selection logic lives in
		// setTabSelection.
		switch (v.getId()) {

			case R.id.linearLayoutHome:
				// 当点击了首页tab时，选中第0个tab
				setTabSelection(0);
				break;

			case R.id.linearLayoutFind:
				// 当点击了消息tab时，选中第1个tab
				setTabSelection(1);
				break;
			case R.id.linearLayoutZxing:
				// 当点击了扫码tab时，选中第2个tab
				setTabSelection(2);
				break;
			case R.id.linearLayoutCar:
				// 当点击了零售tab时，选中第3个tab
				setTabSelection(3);
				break;
			case R.id.linearLayoutVip:
				// 当点击了我的tab时，选中第4个tab
				setTabSelection(4);
				break;

			default:
				break;
		}
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 *
	 * @param index
	 *            每个tab页对应的下标。0表示首页，1表示消息，2表示扫码，3表示零售，4表示我的。
	 */
	private void setTabSelection(int index) {
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The transaction is begun before the login check, so a refused tab returns with it
		// uncommitted and nothing on screen changes.
		switch (index) {
			case 0:
                // When no auth info is cached, checkHasLogin has already started LoginActivity.
                // The tab, pager and bar stay as they were, and the login result is handled in
                // onActivityResult.
                if(!checkHasLogin()){
                    return;
                }
                this.pager = index;
				// 先将其他的Fragment隐藏，防止有多个Fragment显示在界面上的情况
				hideFragments(transaction, index);
				// 当点击了首页tab时，改变控件的图片和文字颜色
				clearSelection();
				imgHome.setBackgroundResource(R.drawable.select_goods_home_on);
				tvHome.setTextColor(Color.parseColor("#b58c20"));
				// Fragments are created on first visit and kept afterward; later visits show the
				// same instance and refresh it, so each one is added to R.id.content at most once.
				if (homeFragment == null) {
					// 如果YxHomeFragment为空，则创建一个并添加到界面上
					homeFragment = new YxHomeFragment();
					transaction.add(R.id.content, homeFragment);
				} else {
					// 如果YxHomeFragment不为空，则直接将它显示出来
					transaction.show(homeFragment);
					homeFragment.refresh();
				}
				// commit schedules the change; the fragment manager applies it later.
				transaction.commit();
				break;

			case 1:
                if(!checkHasLogin()){
                    return;
                }
                this.pager = index;
				hideFragments(transaction, index);
				// 当点击了消息tab时，改变控件的图片和文字颜色
				clearSelection();
				imgFind.setBackgroundResource(R.drawable.main_top_xx_2);
				tvFind.setTextColor(Color.parseColor("#b58c20"));
				if (notifyFragment == null) {
					// 如果NotificationMessageFragment为空，则创建一个并添加到界面上
					notifyFragment = new NotificationMessageFragment();
					transaction.add(R.id.content, notifyFragment);
				} else {
					// 如果NotificationMessageFragment不为空，则直接将它显示出来
					transaction.show(notifyFragment);
					notifyFragment.onUpdateAfterHandBill();
				}
				transaction.commit();
                // This visit has already refreshed the messages tab, so the flag is cleared and
                // onResume will not reselect it.
                if(needUpdateLook){
                    needUpdateLook = false;
                }
				// Opening the messages tab hides the unread badge, whatever the count.
				mTvNotifyNum.setVisibility(View.GONE);
				break;
			case 2:
                if(!checkHasLogin()){
                    return;
                }
				// Scan changes neither pager, the visible fragment nor the tab styling; it opens a
				// separate screen once the permission advice proceeds.
				onClickScanGoods();
				break;

			case 3:
                if(!checkHasLogin()){
                    return;
                }
                this.pager = index;
				hideFragments(transaction, index);
				// 当点击了零售tab时，改变控件的图片和文字颜色
				clearSelection();
				imgCar.setBackgroundResource(R.drawable.select_goods_car_on);
				tvCar.setTextColor(Color.parseColor("#b58c20"));
				// The new fragment receives this activity and the shared keyboard before it is
				// added. keyboardUtil already exists because onCreateBody runs initMoveKeyBoard
				// before any setTabSelection.
				if (retailGoodsFragment == null) {
					// 如果HomeRetailGoodsFragment为空，则创建一个并添加到界面上
					retailGoodsFragment = new HomeRetailGoodsFragment();
					retailGoodsFragment.setCurrentActivity(this);
					retailGoodsFragment.setKeyboardUtil(keyboardUtil);
					transaction.add(R.id.content, retailGoodsFragment);
				} else {
					// 如果HomeRetailGoodsFragment不为空，则直接将它显示出来
					transaction.show(retailGoodsFragment);
                    // flushRetail is set by httpQueryCountFinish when the cart count changes, so
                    // the retail page reloads only then, not on every visit.
                    if(flushRetail){
                        //购物车数量有变化时刷新零售页面
                        flushRetail = false;
                        retailGoodsFragment.onUpdateAfterHandBill();
                    }
				}
				transaction.commit();
				break;
            case 4:
                if(!checkHasLogin()){
                    return;
                }
                this.pager = index;
				hideFragments(transaction, index);

				// 当点击了我的tab时，改变控件的图片和文字颜色
				clearSelection();
				imgVip.setBackgroundResource(R.drawable.select_goods_vip_on);
				tvVip.setTextColor(Color.parseColor("#b58c20"));
				if (menuFragment == null) {
					// 如果HomeMenuFragment为空，则创建一个并添加到界面上
					menuFragment = new HomeMenuFragment();
					transaction.add(R.id.content, menuFragment);
				} else {
					// 如果HomeMenuFragment不为空，则直接将它显示出来
					transaction.show(menuFragment);
				}
				transaction.commit();
				// Showing the mine tab clears the logout flag that requestCount and onResume test,
				// so count requests resume after this.
				if(hasLoginOut){
					hasLoginOut = false;
				}
				// Called on every visit, both right after creation and when the fragment is shown
				// again.
				menuFragment.updateMenuView();
				break;
			default:
				break;
		}
		
		// Reached only when the login check passed. The shown tab decides the bar: home (0) gets a
		// transparent bar and a full-screen layout, so content draws under the status bar; any
		// other tab gets a solid dark bar with a stable layout. Scan keeps the shown tab's bar.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//api小于21不支持
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(pager > 0 ? 0xFF444443 : Color.TRANSPARENT);
			window.getDecorView().setSystemUiVisibility(pager > 0 ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
		}
	}


    /**
     * 根据登录状态确定是否可进入该页面
     * @return  boolean
     */
    private boolean checkHasLogin() {
        // Logged in means auth info is cached. The "alreadyInHome" extra is passed to
        // LoginActivity, and REQUEST_CODE_LOGIN ties the result back to onActivityResult.
        AuthInfoVO userInfo = SpCacheUtils.getAuthInfo();
        //用户未登录
        if(null == userInfo){
			Intent intent = new Intent(HomeMainActivity.this, LoginActivity.class);
            intent.putExtra("alreadyInHome",true);
			startActivityForResult(intent, REQUEST_CODE_LOGIN);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录成功后检查消息并更新页面状态
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN){
            // Only after a successful login: the unread badge is refreshed. If messages was the
            // last tab, a home refresh is flagged; otherwise pager resets to home and
            // needUpdateLook makes the following onResume reselect it.
            checkHasMsg();
            if(pager == 1){
				mCacheStaticUtil.setFlushHomeWithChangeData(true);
            }else{
                pager = 0;
                needUpdateLook = true;
            }
        }
    }

    public void requestCount(){
        // Skipped after logout or without cached auth info. The reply goes to
        // httpQueryCountFinish, which calls checkHasMsg, so one count request also refreshes the
        // message badge.
        if(!hasLoginOut && SpCacheUtils.getAuthInfo() != null){
            request("", UrlType.SELLER_CARTCOUNT, "", HTTP_QUERY_COUNT);
        }
    }

    /**
     * 判断是否有新消息
     */
    private void checkHasMsg(){
        // Without cached auth info no request is sent, and the badge keeps its last state.
        if(SpCacheUtils.getAuthInfo() == null){
            return;
        }
		request("", UrlType.PUSH_HAS_MSG, "", HTTP_PUSH_HAS_MSG);
    }

	@Override
	public void onUploadFinish(String result) {
		// Replies without a request code go only to the current tab's fragment. Home (0) and scan
		// (2) receive none, and a fragment not yet created is skipped.
		switch (pager) {
		case 0:
			break;
		case 1:
			if(notifyFragment != null){
				notifyFragment.onUploadFinish(result);
			}
			break;
		case 2:
			break;
		case 3:
			if(retailGoodsFragment != null){
				retailGoodsFragment.onUploadFinish(result);
			}
			break;
		case 4:
			if(menuFragment != null){
				menuFragment.onUploadFinish(result);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onUploadFinish(String result, int requestType) {
        // Codes owned by this activity are handled here and return. All others go to the second
        // switch, which forwards them to the retail or mine fragment only while that tab is
        // current; delivery follows pager when the reply arrives, not when the request was sent.
        switch (requestType){
            case HTTP_QUERY_COUNT:
                httpQueryCountFinish(result);
                return;
            case HTTP_PUSH_HAS_MSG:
				httpHasNotifyFinish(result);
                return;
			case HTTP_AUTH_INFO:
				// An empty or unparsable body keeps the cached auth info; the message check runs
				// either way.
				if(!TextUtils.isEmpty(result)){
					AuthInfoVO authInfoVO = JsonUtils.fromJson(result, AuthInfoVO.class);
					if(authInfoVO != null){
						SpCacheUtils.setAuthInfo(authInfoVO);
					}
				}
				checkHasMsg();
				return;
            case HTTP_SAVE_FILE_TOKEN:
                uploadLogFileTokenResponse(result);
                return;
            default:
                break;
        }
		switch (pager) {
			case 0:
			case 1:
			case 2:
				break;
			case 3:
				if(retailGoodsFragment != null){
					retailGoodsFragment.onUploadFinish(result, requestType);
				}
				break;
			case 4:
				if(menuFragment != null){
					menuFragment.onUploadFinish(result, requestType);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onUploadFinishError() {
		// Errors carry no request code, so every failure goes to the retail or mine fragment when
		// that tab is current, including failures of this activity's own requests.
		switch (pager) {
			case 0:
			case 1:
			case 2:
				break;
			case 3:
				if(retailGoodsFragment != null){
					retailGoodsFragment.onUploadFinishError();
				}
				break;
			case 4:
				if(menuFragment != null){
					menuFragment.onUploadFinishError();
				}
				break;
			default:
				break;
		}
	}

    /**
     * 处理购物车商品数量查询结果
     */
    private void httpQueryCountFinish(String result) {
        // The count string passes through formatDoubleKeep0 before the zero test. Example: if it
        // yields "3" while oldNumber is 2, the badge shows 3, flushRetail becomes true and
        // oldNumber becomes 3. An empty or "0" result hides the badge and leaves oldNumber and
        // flushRetail unchanged.
        Map<String, String> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, String>>() {}.getType());
        if(map != null && map.containsKey("count")){
            String number = map.get("count");
            number = OtherUtil.formatDoubleKeep0(number);
            if (TextUtils.isEmpty(number) || "0".equals(number)) {
                mTvShopCart.setVisibility(View.GONE);
            } else {
                mTvShopCart.setVisibility(View.VISIBLE);
                mTvShopCart.setText(number);
                if(oldNumber != OtherUtil.parseInt(number)){
                    flushRetail = true;
                }
                oldNumber = OtherUtil.parseInt(number);
            }
        }
        // Runs even when the map is null or has no count, so every count reply is followed by a
        // message check.
        checkHasMsg();
    }

    private void httpHasNotifyFinish(String result) {
        // Expects a boolean "state". When it is true, "data" holds the unread count, parsed from
        // its string form; a count of zero or less hides the badge, but hasMessage still becomes
        // true.
        Map<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean hasMsg = (Boolean) map.get("state");
        if(hasMsg){
            hasMessage = true;
            int number = OtherUtil.parseInt(map.get("data").toString());
            if (number <= 0) {
                mTvNotifyNum.setVisibility(View.GONE);
            } else {
                mTvNotifyNum.setVisibility(View.VISIBLE);
                mTvNotifyNum.setText(String.valueOf(number));
            }
        }else{
            mTvNotifyNum.setVisibility(View.GONE);
            hasMessage = false;
        }
        // The mine fragment, once created, gets the result whatever tab is showing.
        if (menuFragment != null) menuFragment.onReceiveMessage(hasMessage);
    }

    /**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {
		// Resets all five icons and labels to their unselected look. Each tab branch calls this
		// before highlighting its own tab, so the scan tab is never highlighted.
		imgCar.setBackgroundResource(R.drawable.select_goods_car);
		tvCar.setTextColor(Color.parseColor("#333333"));
		imgFind.setBackgroundResource(R.drawable.main_top_xx_black);
		tvFind.setTextColor(Color.parseColor("#333333"));
		imgHome.setBackgroundResource(R.drawable.select_goods_home);
		tvHome.setTextColor(Color.parseColor("#333333"));
		imgZxing.setBackgroundResource(R.drawable.select_goods_zxing);
		tvZxing.setTextColor(Color.parseColor("#333333"));
		imgVip.setBackgroundResource(R.drawable.select_goods_vip);
		tvVip.setTextColor(Color.parseColor("#333333"));
	}

	/**
	 * 将除当前tab外的Fragment都置为隐藏状态。
	 *
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 * @param index
	 *            每个tab页对应的下标。0表示首页，1表示消息，2表示扫码，3表示零售，4表示我的。
	 */
	private void hideFragments(FragmentTransaction transaction, int index) {
		// Hides every created fragment except the one for index; setTabSelection never calls this
		// for scan, so with index 2 nothing is hidden.
		if (homeFragment != null) {
			if(index != 0){
				// 如果YxHomeFragment不为空，则隐藏起来
				transaction.hide(homeFragment);
			}
		}
		if (notifyFragment != null) {
			if(index != 1){
				// 如果NotificationMessageFragment不为空，则隐藏起来
				transaction.hide(notifyFragment);
			}
		}

		if (menuFragment != null) {
			if(index != 4){
				// 如果HomeMenuFragment不为空，则隐藏起来
				transaction.hide(menuFragment);
			}
		}

		if (retailGoodsFragment != null) {
			if(index != 3){
				// 如果HomeRetailGoodsFragment不为空，则隐藏起来
				transaction.hide(retailGoodsFragment);
			}
		}
	} 

	@Override
	protected void onPause() {
		super.onPause();
	}

    /**
     * Static flags shared with other screens and read in onResume or setTabSelection.
     * change2Retail opens the retail tab, flushRetail reloads it on its next show, and
     * needUpdateLook reselects the current tab. hasLoginOut stops count requests and hides both
     * badges until the mine tab is shown again.
     */
    public static boolean change2Retail = false;

    public static boolean flushRetail = false;

    public static boolean needUpdateLook = false;

    public static boolean hasLoginOut = false;
	@Override
	public void onResume() {
		super.onResume();
		ClientStateContainer.pushBusiness();
				
		// After the first resume, badges are refreshed 500 ms later: the cart count, which chains
		// a message check, unless retail is current, where only messages are checked.
		if (!isFrist) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(pager != 3){
						requestCount();
					}else{
						checkHasMsg();
					}
				}}, 500);
		}
		
		// change2Retail is handled before needUpdateLook. If both are set and the user is logged
		// in, pager is already 3, so the second call reselects retail.
		if(change2Retail){
			change2Retail = false;
			setTabSelection(3);
		}

		if(needUpdateLook){
			needUpdateLook = false;
			setTabSelection(pager);
		}

		if(SpCacheUtils.getAuthInfo() == null || hasLoginOut){
			/**
			 * 当用户退出登录后，将此状态切换为首页页面
			 */
			if(pager == 4){
				pager = 0;
				setTabSelection(0);
			}
			
			mTvShopCart.setVisibility(View.GONE);
			mTvNotifyNum.setVisibility(View.GONE);
		}
				
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 零售页面扫码回调
	 */
	@Override
	public void onScan(String code) {
		// Scan results reach the retail fragment only while it is the current tab; otherwise the
		// code is dropped.
		if(pager == 3 && retailGoodsFragment != null){
			retailGoodsFragment.onScan(code);
		}
	}

	/**
	 * Created by setTabSelection(3) and null until the retail tab is first shown, so every use
	 * checks for null.
	 */
	HomeRetailGoodsFragment retailGoodsFragment;

	/**
	 * Runs only when PermissionAspect's advice proceeds through the closure; starts
	 * FragmentActivity with the "action" extra and does not wait for a result.
	 */
	static final void onClickScanGoodsBody(HomeMainActivity homeMainActivity, JoinPoint joinPoint) {
		Intent intent = new Intent(homeMainActivity, FragmentActivity.class);
		intent.putExtra("action", 1388);
		homeMainActivity.startActivity(intent);
	}

	/**
	 * 经PermissionAspect切面申请权限后打开扫码页面
	 */
	@NeedPermission(permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
	protected void onClickScanGoods() {
		// The NeedPermission annotation is read by reflection on first use and cached in a static
		// field. It is then passed with the closure to the advice, which decides whether the body
		// runs.
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickScanGoodsStaticPart, this, this);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// Order must match the casts in HomeMainActivity$OnClickScanGoodsClosure.run:
			// activity, then join point.
			Object[] args = {this, joinPoint};
			ProceedingJoinPoint closure = new HomeMainActivity$OnClickScanGoodsClosure(args).linkClosureAndJoinPoint(69648);
			Annotation annotation = onClickScanGoodsAnnotation;
			if (annotation == null) {
				annotation = HomeMainActivity.class.getDeclaredMethod("onClickScanGoods").getAnnotation(NeedPermission.class);
				onClickScanGoodsAnnotation = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(closure, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

    private void initMoveKeyBoard() {
        // Builds the custom keyboard shared with the retail fragment. Finished input reaches that
        // fragment through onScan, and the audio key calls its onSpeech.
        layoutKeyboard = findViewById(R.id.layoutKeyboard);
        keyboardUtil = new KeyboardUtil(this, layoutKeyboard, null);
        keyboardUtil.setInputOverListener(new InputOverListener());
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
            @Override
            public void KeyBoardAduio(int requestCode, EditText editText) {
                if(retailGoodsFragment != null){
                    retailGoodsFragment.onSpeech();
                }
            }
        });
    }

    @Override
    public void setEnterSwichLayout() {

    }

    @Override
    public void setExitSwichLayout() {
        finish();
    }

    @Override
    public boolean useHz() {
        return false;
    }


    /**
     * 键盘监听
     */
    class InputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, EditText editText) {
            if (editText == null) {
                return;
            }
            // Non-empty input closes the keyboard. The text, even when empty, goes to the retail
            // fragment's onScan whatever tab is showing, unlike the activity's onScan, which
            // checks pager.
            String code = editText.getText().toString();
            if(!TextUtils.isEmpty(code)){
                keyboardUtil.hideKeyboardLayout();
            }

            if (retailGoodsFragment != null) {
                retailGoodsFragment.onScan(code);
            }
        }
    }

    /**
     * 取消通知栏消息
     */
    private void cancelNotifyMessage(){
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1001);
    }

	/**
	 * Callback that other screens obtain through getListener to make this activity re-check its
	 * messages.
	 */
	public interface MessageListener{
		/**
		 * 新消息回调
		 */
		public void onReceiveMessage(boolean hasmsg);
	}

	/**
	 * 消息监听程序，采用观察者模式
	 */
	private static MessageListener mListener;
	private MessageListener mOwnListener;
	public static MessageListener getListener(){
		return mListener;
	}
	private void initListener(){
		// Static, so it holds a reference to the most recently created instance until that one is
		// destroyed. getListener returns null until some instance has run onCreate.
		mListener = mOwnListener = new MessageListener() {
			@Override
			public void onReceiveMessage(boolean hasmsg) {
				// The hasmsg argument is ignored; the state is fetched again from the server.
				checkHasMsg();
			}
		};
	}

    @Override
    public void onBackPressed() {
        // Back does not finish this activity; it moves the whole task to the background, so the
        // tabs and their fragments remain.
        backPress = true;
        moveTaskToBack(true);
    }

    public boolean showHomeRetailPage(){
        // The broadcast receiver uses this to avoid reselecting a retail tab that is already
        // showing.
        return pager == 3;
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
        unregisterBroadcast();
		// The static listener is cleared only while it still belongs to this instance, so a newer
		// instance's listener survives.
		if (mListener == mOwnListener) mListener = null;
	}

	@Override
	protected int getActivityCode() {
		return 849;
	}

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

	/**
	 * The annotation is filled on first use by onClickScanGoods; the two static parts are built
	 * once, in the static initializer.
	 */
	private static Annotation onClickScanGoodsAnnotation;
	private static JoinPoint.StaticPart onCreateStaticPart;
	private static JoinPoint.StaticPart onClickScanGoodsStaticPart;

	static {
		preClinit();
	}

	private static void preClinit() {
		// Describes the two intercepted methods, onCreate and onClickScanGoods, for
		// Factory.makeJP; the signature strings name this class and each method's parameters as
		// declared.
		Factory factory = new Factory("HomeMainActivity.java", HomeMainActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.peldeto.g3.ui.HomeMainActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 161);
		onClickScanGoodsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onClickScanGoods", "com.peldeto.g3.ui.HomeMainActivity", "", "", "", "void"), 788);
	}

	/**
	 * 原样抛出切面中的异常，不做包装
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call sites, so callers need no throws clause,
		// and the unchecked cast does no check at run time.
		throw (T) thrown;
	}
}
