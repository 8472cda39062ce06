/*
 * Builds the home screen: a three-column grid of menu tiles from cached authorization titles, a
 * header with the user's name, shop and today's money, rank and "beat" figures, and a floating
 * window for viewing and replacing the avatar. initMenuData copies cached titles into
 * mListAuthorizeTitle, initVaule filters their menus into mListAuthorizeMenuVO and fills
 * mListAuthorizeVO, which the adapter displays. Most network replies come back through
 * onUploadFinish and are routed by the static HomeMainActivity.mHttpType, which must be set just
 * before each request. A "LOGIN" local broadcast rebuilds menus and header through updateMenuView.
 * Avatar changes run openCropActivity, the permission aspect, CropActivity, onActivityResult,
 * saveAvatar and httpSaveAvatar, in that order.
 */
package com.peldeto.g3.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.baidu.yeying.kit.YeYingManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldeto.g3.R;
import com.peldeto.g3.custom.adapter.MyMainMenuAdapter;
import com.peldeto.g3.custom.view.MyTitleTextView;
import com.peldeto.g3.custom.view.MyTypefaceButton;
import com.peldeto.g3.custom.view.MyTypefaceTextView;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.consumer.home.ConsumerHomeActivity;
import com.peldeto.g3.mvp.base.util.ViewUtil;
import com.peldeto.g3.net.UrlManager;
import com.peldeto.g3.net.UrlType;
import com.peldeto.g3.ui.CropActivity;
import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.ui.HomeMainActivity;
import com.peldeto.g3.ui.NotificationMessageActivity;
import com.peldeto.g3.ui.SubMenuActivity;
import com.peldeto.g3.ui.common.BaseFragment;
import com.peldeto.g3.ui.common.BaseFragmentActivity;
import com.peldeto.g3.util.permission.NeedPermission;
import com.peldeto.g3.util.permission.PermissionAspect;
import com.peldeto.g3.utils.CacheResUtil;
import com.peldeto.g3.utils.CacheStaticUtil;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.utils.LogUtil;
import com.peldeto.g3.utils.OtherUtil;
import com.peldeto.g3.vo.AuthInfoUserVO;
import com.peldeto.g3.vo.AuthInfoVO;
import com.peldeto.g3.vo.AuthorizeMenuVO;
import com.peldeto.g3.vo.AuthorizeTitleVO;
import com.peldeto.g3.vo.BaseVO;
import com.peldeto.g3.vo.response.ResponseMVVO;
import com.google.gson.reflect.TypeToken;
import com.yalantis.crop.UCrop;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import top.zibin.luban.Luban;

import uk.co.senab.photoview.PhotoView;

/**
 * Home menu fragment: owns the menu lists, the header views and the avatar overlay window, and
 * answers the requests it issues through the host activity.
 */
public class HomeMenuFragment extends BaseFragment {
    private static final String TAG = "HomeMenuFragment";
    private boolean debug = false;
    /**
     * Title with id "1", kept apart from the menu list so it can lead the flat list or the
     * expanded list as one tile.
     */
    private AuthorizeTitleVO basicData;
    private GridView gridView;
    private MyMainMenuAdapter mainMenuadapter;
    /**
     * Visible menus from every title except "1", after initVaule's filters; every entry is an
     * AuthorizeMenuVO, which fillMyMenu and the title pruning cast to.
     */
    private ArrayList<BaseVO> mListAuthorizeMenuVO = new ArrayList<>();
    /**
     * The list the adapter holds by reference. It holds either titles (collapsed) or basicData
     * plus menus (flat or expanded), padded with blank BaseVO entries to a multiple of three.
     */
    private ArrayList<BaseVO> mListAuthorizeVO = new ArrayList<>();
    /**
     * Titles with at least one menu, taken from the cache. After initVaule it holds only titles
     * that still have a visible menu.
     */
    private ArrayList<AuthorizeTitleVO> mListAuthorizeTitle;
    private MyTypefaceButton menuBtn;
    private MyTypefaceButton btnNotice;

    private boolean isFrist = true;
    /**
     * Expanded state of the menu toggle; it only matters while menuBtn is visible.
     */
    private boolean isOpen;

    /**
     * Permission flag read once in initView. When set, it shows the welcome-award tile and turns
     * on the ranking request.
     */
    private boolean isAuthorize = false;

    private MyTypefaceTextView mTvName;
    private MyTypefaceTextView mTvCompanyName;
    private MyTitleTextView mTvMoney;
    private MyTypefaceTextView mTvRanking;
    private MyTypefaceTextView mTvBeat;
    private MyTitleTextView mTvShopName;
    private View welcomeAwardView;
    private ImageView imgAvatar;
    private PhotoView photoView;
    private View photoAll;
    /**
     * Codes for HomeMainActivity.mHttpType, except HTTP_LOAD_MV_DS, which travels as the
     * requestType of the two-argument onUploadFinish.
     */
    private static final int HTTP_CLEAR_SYSTEM = 1299;
    private static final int HTTP_LOAD_MV_DS = 1300;
    private static final int HTTP_SAVE_AVATAR = 1301;
    private static final int HTTP_GET_DATA = 1302;

    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and set up only once. Later calls reuse mView and do not repeat the
        // requests. initView must run before initVaule, which uses menuBtn, the adapter and
        // mListAuthorizeTitle. initWindowPicture must run before showAvatar, which loads into
        // photoView.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_main, container, false);

            initView();

            initVaule();
            loadDS_MV();
            initWindowPicture();
            showAvatar();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        // Removes the avatar overlay if it is still attached, so the window manager no longer
        // holds the fragment's view.
        if (mIsWMShow) openOrCloseWindowPic();
    }

    private void registerBroadcast(){
        // 登录后刷新菜单
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each "LOGIN" broadcast reloads the menus and header from the refreshed caches.
                updateMenuView();
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver
                (receiver,new IntentFilter("LOGIN"));
    }

    private void initView() {
        // Created here, so updateMenuView's null check skips broadcasts that arrive before the
        // view exists.
        mListAuthorizeTitle = new ArrayList<>();
        initMenuData();

        gridView = mView.findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(0));

        menuBtn = mView.findViewById(R.id.menuBtn);
        btnNotice = mView.findViewById(R.id.btnNotice);

        // The adapter keeps the same list object, so menu changes are in-place edits of
        // mListAuthorizeVO followed by notifyDataSetChanged.
        mainMenuadapter = new MyMainMenuAdapter(mBaseFragmentActivity, mListAuthorizeVO);
        gridView.setAdapter(mainMenuadapter);

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Taps repeated within 3000 ms are ignored.
            if (ViewUtil.isDoubleClick(view, 3000)) return;

            // Blank padding tiles are plain BaseVO and match neither branch below, so tapping them
            // does nothing.
            Object obj = mainMenuadapter.getItem(position);

            Intent intent;
            if (obj instanceof AuthorizeTitleVO) {
                AuthorizeTitleVO titleVO = (AuthorizeTitleVO) obj;

                // Title "15" opens a routed page, title "1" opens FragmentActivity with action
                // 579, and any other title opens SubMenuActivity with its id and title.
                if ("15".equals(titleVO.getId())) {
                    ARouter.getInstance().build("/module/business/home/own/lease").navigation();
                    return;
                }
                if ("1".equals(titleVO.getId())) {
                    intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                    intent.putExtra("action", 579);
                    startActivity(intent);
                } else {
                    intent = new Intent(mBaseFragmentActivity, SubMenuActivity.class);
                    intent.putExtra("menuId", titleVO.getId());
                    intent.putExtra("menuName", titleVO.getTitle());
                    startActivity(intent);
                }
            } else if (obj instanceof AuthorizeMenuVO) {
                AuthorizeMenuVO menuVO = (AuthorizeMenuVO) obj;

                // Menu "181" starts a cache-cleaning request instead of a screen. The type is set
                // first so the reply reaches httpClearSystem.
                if ("181".equals(menuVO.getMenuId())) {
                    HomeMainActivity.mHttpType = HTTP_CLEAR_SYSTEM;
                    mBaseFragmentActivity.request("", UrlType.CLEAN_SYSTEM_CACHE, "...");
                    return;
                }

                intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                // The menu id itself becomes the FragmentActivity action, so ids that reach this
                // point must be numeric strings for parseInt.
                intent.putExtra("action", Integer.parseInt(menuVO.getMenuId()));
                startActivity(intent);

                mBaseFragmentActivity.writeLogFile(menuVO.getMenuId());
            }
        });

        menuBtn.setOnClickListener(v -> {
            // Switches between collapsed (titles only) and expanded (basicData plus every visible
            // menu). The list is cleared first so padding from the previous mode is dropped before
            // fillBlankMenu pads again.
            isOpen = !isOpen;
            if (isOpen) {
                menuBtn.setBackgroundResource(R.drawable.menu_close);
                mListAuthorizeVO.clear();
                if (basicData != null) {
                    mListAuthorizeVO.add(basicData);
                }

                mListAuthorizeVO.addAll(mListAuthorizeMenuVO);
                fillBlankMenu();
                mainMenuadapter.notifyDataSetChanged();
            } else {
                menuBtn.setBackgroundResource(R.drawable.menu_open);
                mListAuthorizeVO.clear();
                mListAuthorizeVO.addAll(mListAuthorizeTitle);
                fillBlankMenu();
                mainMenuadapter.notifyDataSetChanged();
            }
        });

        mView.findViewById(R.id.setting).setOnClickListener(v -> {
            // A shorter 1200 ms debounce than the grid uses.
            boolean flag = ViewUtil.isDoubleClick(v, 1200);
            Log.d(TAG, "ViewUtil: flag=" + flag);
            if (flag) return;

            ARouter.getInstance().build("/ui/fragment").withInt("action", 769).navigation();
        });

        mView.findViewById(R.id.layoutNotice).setOnClickListener(v -> {
            Intent intent = new Intent(mBaseFragmentActivity, NotificationMessageActivity.class);
            mBaseFragmentActivity.writeLogFile("9906");
            startActivity(intent);
        });

        mView.findViewById(R.id.layoutBrandsAccession).setOnClickListener(v -> {
            startActivity(new Intent(mBaseFragmentActivity, ConsumerHomeActivity.class));
        });

        mTvName = mView.findViewById(R.id.tvName);
        mTvName.setText(SpCacheUtils.getEmployeeName());

        mTvCompanyName = mView.findViewById(R.id.tvCompanyName);
        mTvCompanyName.setText(SpCacheUtils.getCompanyName());

        mTvShopName = mView.findViewById(R.id.tvShopName);
        // The shop line shows the shop name and company code as a title/value pair, both drawn in
        // white.
        mTvShopName.setInputTitle(SpCacheUtils.getShopName() + "-");
        mTvShopName.setInputValue(SpCacheUtils.getCompanyCode());
        mTvShopName.setTitleColor(0xffffffff);
        mTvShopName.setBodyColor(0xffffffff);

        mTvMoney = mView.findViewById(R.id.tvMoney);
        // Placeholder figures shown until httpHasData fills in the real ones.
        mTvMoney.setInputTitle("0");
        mTvMoney.setInputValue("元");

        mTvRanking = mView.findViewById(R.id.tvRanking);
        mTvBeat = mView.findViewById(R.id.tvBeat);
        mTvRanking.setText(buildRankingText("0"));
        mTvBeat.setText(buildBeatText("0"));

        imgAvatar = mView.findViewById(R.id.photoView);

        layoutPersonal = mView.findViewById(R.id.layoutPersonal);
        photoAll = mView.findViewById(R.id.photoAll);
        // Tapping the small avatar attaches or removes the overlay window built in
        // initWindowPicture.
        imgAvatar.setOnClickListener(v -> {
            openOrCloseWindowPic();
        });

        // 迎宾奖开通权限
        isAuthorize = SpCacheUtils.hasPms530();

        welcomeAwardView = mView.findViewById(R.id.view2);
        welcomeAwardView.setOnClickListener(v -> {
            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
            intent.putExtra("action", 1370);
            startActivity(intent);

        });
        if (isAuthorize) {
            welcomeAwardView.setVisibility(View.VISIBLE);
        } else {
            welcomeAwardView.setVisibility(View.GONE);
        }
        mView.findViewById(R.id.onlineCustomerView)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
            // The SDK is set up again on every tap before its page opens. Any exception is shown
            // in a dialog with its message.
            YeYingManager sdk = YeYingManager.sharedYYSDK();
            sdk.initWithToken("YOUR_YEYING_TOKEN", ".baidu.com");
            // 设置标题，左键右键图标和文字
            sdk.configTitleBar(null, null,R.drawable.back);
            try {
                // 显示在线客服页面
                sdk.show(mBaseFragmentActivity, "online");
            } catch (Exception e) {
                new AlertDialog.Builder(mBaseFragmentActivity).setTitle("调用夜莺客服页面失败").setMessage(e.getMessage()).show();
            }
                }
            });
        // Replays a flag that onReceiveMessage may have stored before btnNotice existed.
        onReceiveMessage(hasMessage);
    }

    /**
     * Builds "今日全网排名第<num>位". The fixed prefix is 7 characters. For num "12" the spans are: 0–7 at
     * 12sp grey, 7–9 at 14sp red, and the last character at 12sp grey.
     */
    private SpannableString buildRankingText(String num) {

        SpannableString ss = new SpannableString("今日全网排名第" + num + "位");
        //设置字体
        String string = "今日全网排名第";//定义个String保存固定的字符长度
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8c8c8c")), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(14, true), string.length(), string.length() + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.RED), string.length(), string.length() + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8c8c8c")), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return ss;
    }

    /**
     * Builds "击败了<num>%销售精英" from a 3-character prefix. For num "85" (length 10): 0–3 is 12sp
     * grey, 3–5 is 14sp red, 5–7 ("%" and the next character) is 12sp red, and 6–10 is 12sp grey.
     * The last two ranges overlap on one character.
     */
    private SpannableString buildBeatText(String num) {

        SpannableString ss = new SpannableString("击败了" + num + "%销售精英");
        //设置字体
        String string = "击败了";//定义个String保存固定的字符长度
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8c8c8c")), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(14, true), string.length(), string.length() + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.RED), string.length(), string.length() + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), string.length() + num.length(), string.length() + num.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.RED), string.length() + num.length(), string.length() + num.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), ss.length() - 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8c8c8c")), ss.length() - 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Rebuilds the menu lists from mListAuthorizeTitle. For each title it registers a drawable
     * "menu_item_<id>" and a colour from mColorMap. Title "1" is set aside, and the remaining
     * menus are filtered by fixed ids, shop id, manager mode and authorization 458. Each surviving
     * menu gets a drawable "main_item_<id>" and a background colour. It then drops titles with no
     * surviving menu and chooses the collapsed or flat layout. It appends to mListAuthorizeVO
     * without clearing it, so callers must start with that list empty.
     */
    private void initVaule() {
        Map<String, Integer> mColorMap = new HashMap<>();
        //系统	
        mColorMap.put("1", Color.parseColor("#f18c48"));
        //单品 
        mColorMap.put("2", Color.parseColor("#00adef"));
        //今日
        mColorMap.put("3", Color.parseColor("#58bd32"));
        //客商
        mColorMap.put("4", Color.parseColor("#f8a900"));
        //销售 
        mColorMap.put("5", Color.parseColor("#f05d4b"));
        //仓储 
        mColorMap.put("6", Color.parseColor("#01cf97"));
        //固定资产 
        mColorMap.put("7", Color.parseColor("#f8a657"));
        //预算管理
        mColorMap.put("8", Color.parseColor("#f883a6"));
        //设置中心 
        mColorMap.put("9", Color.parseColor("#7c5fab"));
        //资金管理 
        mColorMap.put("10", Color.parseColor("#be2034"));
        //统计分析 
        mColorMap.put("11", Color.parseColor("#629ce2"));
        //生产加工 
        mColorMap.put("12", Color.parseColor("#7c5fab"));
        //微信设置 
        mColorMap.put("13", Color.parseColor("#00adef"));
        //租赁业务
        mColorMap.put("15", Color.parseColor("#f8a900"));

        // Resets the derived state so repeated calls do not add duplicates.
        mListAuthorizeMenuVO.clear();
        basicData = null;

        String packgeName = mBaseFragmentActivity.getPackageName();
        Resources resources = getResources();
        // Parsed shop id. Values above 1 versus 1 or below switch several menus on or off below.
        long shopId = OtherUtil.parseLong(SpCacheUtils.getShopId());
        if (mListAuthorizeTitle.size() > 0) {
            for (AuthorizeTitleVO titleVO : mListAuthorizeTitle) {
                String resName = "menu_item_" + titleVO.getId();
                // getIdentifier returns 0 when no drawable of that name exists, and that 0 is what
                // gets registered.
                int resId = resources.getIdentifier(resName,
                                                    "drawable",
                                                    packgeName);
                //默认图片
                CacheResUtil.getInstance().addMainMenuDrawableId(titleVO.getId(), resId);

                //颜色
                CacheResUtil.getInstance().addMenuBackgroundId(titleVO.getId(), mColorMap.get(titleVO.getId()));

                //基础资料
                if ("1".equals(titleVO.getId())) {
                    basicData = titleVO;
                } else {
                    // Title "13" is skipped when shopId > 1. Its icon and colour are already
                    // registered, but none of its menus are kept, so the pruning pass drops the
                    // title as well.
                    if ("13".equals(titleVO.getId()) && shopId > 1) {//微信销售
                        //微信分享,节点不显示
                        continue;
                    }

                    ArrayList<AuthorizeMenuVO> menuVOs = titleVO.getMenus();
                    if (menuVOs != null) {
                        ArrayList<AuthorizeMenuVO> temps = new ArrayList<>();

                        for (AuthorizeMenuVO menuVO : menuVOs) {
                            LogUtil.printGlobalLog(titleVO.getId() + " " + titleVO.getTitle() + " menu:" + menuVO.getMenuId() + " " + menuVO.getMenuName());
                            LogUtil.printGlobalLog(menuVO.getMenuId() + " " + menuVO.getMenuName());
                            //首页调配单
                            if ("146".equals(menuVO.getMenuId()) || "148".equals(menuVO.getMenuId())) {
                                continue;
                            }
                            //APP 图标维护
                            if ("157".equals(menuVO.getMenuId())) {
                                continue;
                            }

                            if ("35".equals(menuVO.getMenuId())
                                    || "60".equals(menuVO.getMenuId())
                                    || "64".equals(menuVO.getMenuId())
                                    || "66".equals(menuVO.getMenuId())
                                    || "87".equals(menuVO.getMenuId())
                                    || "183".equals(menuVO.getMenuId())
                                    || "190".equals(menuVO.getMenuId())) {
                                continue;
                            }
                            //对接中心 门店上传隐藏
                            if ("191".equals(menuVO.getMenuId())) {
                                continue;
                            }

                            // 按门店数量及管理模式隐藏的设置项
                            if (("164".equals(menuVO.getMenuId()) && shopId > 1) ||
                                    ("165".equals(menuVO.getMenuId()) && shopId <= 1)
                                    || ("156".equals(menuVO.getMenuId()) && shopId > 1)
                                    || "115".equals(menuVO.getMenuId())
                                    || ("116".equals(menuVO.getMenuId()) && SpCacheUtils.getManagerMode() == 0)) {
                                continue;
                            }
                            /**
                             * 10异地销售
                             * 11案场提成设置
                             * 37车销出库明细
                             * 162检录单关联采购单
                             */
                            if ("10".equals(menuVO.getMenuId())
                                    || "11".equals(menuVO.getMenuId())
                                    || "37".equals(menuVO.getMenuId())
                                    || "162".equals(menuVO.getMenuId())) {
                                continue;
                            }
                            //打印二维码
                            if ("131".equals(menuVO.getMenuId())) {
                                continue;
                            }

                            /**
                             * 42提成查询报表
                             * 43录入核对权限
                             * 44结算业绩汇总表
                             * 45掌柜及案场提成报表
                             * 46百分点报表
                             */
                            if ("42".equals(menuVO.getMenuId())
                                    || "43".equals(menuVO.getMenuId())
                                    || "44".equals(menuVO.getMenuId())
                                    || "45".equals(menuVO.getMenuId())
                                    || "46".equals(menuVO.getMenuId())) {
                                continue;
                            }

                            //重量设置
                            if ("62".equals(menuVO.getMenuId())) {
                                continue;
                            }
                            //系统拍摄图片上传设置
                            if ("195".equals(menuVO.getMenuId())) {
                                continue;
                            }
                            // 标识牌打印;
                            if ("202".equals(menuVO.getMenuId())
                                    || ("201".equals(menuVO.getMenuId()) && shopId <= 1)) {
                                continue;
                            }
                            //电子标签二维码打印; 电子吊牌;
                            if ("203".equals(menuVO.getMenuId())
                                    || "206".equals(menuVO.getMenuId())
                                    || "207".equals(menuVO.getMenuId())
                                    || "208".equals(menuVO.getMenuId())
                                    || "209".equals(menuVO.getMenuId())) {
                                continue;
                            }
                            // 电子吊牌可展示的时候才显示
                            if ("210".equals(menuVO.getMenuId())
                                    || ("180".equals(menuVO.getMenuId()) && !CacheStaticUtil.getInstall().hasAuthorize(458))
                                    //班组业绩查询
                                    || ("198".equals(menuVO.getMenuId()) && shopId > 1)
                                    //工资查询
                                    || ("199".equals(menuVO.getMenuId()) && shopId > 1)
                                    //租赁会员续费隐藏
                                    || "15".equals(menuVO.getMenuId())) {
                                continue;
                            }
                            String subName = "main_item_" + menuVO.getMenuId();
                            int subId = resources.getIdentifier(subName,
                                                                "drawable",
                                                                packgeName);
                            // Registers the tile icon (0 if missing) under the menu id for the
                            // adapter to look up.
                            CacheResUtil.getInstance().addSubMenuDrableId(menuVO.getMenuId(), subId);

                            //背景
                            if ("198".equals(menuVO.getMenuId())) {
                                CacheResUtil.getInstance().addSubMenuBackgroundId(menuVO.getMenuId(), Color.parseColor("#58bd32"));
                            } else if ("222".equals(menuVO.getMenuId())) {
                                CacheResUtil.getInstance().addSubMenuBackgroundId(menuVO.getMenuId(), Color.parseColor("#58bd32"));
                            } else {
                                CacheResUtil.getInstance().addSubMenuBackgroundId(menuVO.getMenuId(), mColorMap.get(titleVO.getId()));
                            }

                            temps.add(menuVO);
                        }

                        // Survivors are appended in title order, then menu order within each
                        // title.
                        mListAuthorizeMenuVO.addAll(temps);
                    }
                }
            }
        }

        // Second pass: a title stays only if at least one of its menus, matched by id, appears in
        // mListAuthorizeMenuVO, or if its id is "1". For example, a title whose only menus are 115
        // and 131 is dropped.
        if (mListAuthorizeTitle.size() > 0) {
            ArrayList<AuthorizeTitleVO> titleVOS = new ArrayList<>();
            for (AuthorizeTitleVO titleVO : mListAuthorizeTitle) {
                boolean flag = false;
                ArrayList<AuthorizeMenuVO> menuVOS = titleVO.getMenus();
                if (menuVOS != null) {
                    for (AuthorizeMenuVO menuVO : menuVOS) {
                        //所有权限屏蔽，如果首页显示则显示title
                        if ("116".equals(menuVO.getMenuId()) && SpCacheUtils.getManagerMode() == 0) {
                            continue;
                        }
                        for (BaseVO baseVO : mListAuthorizeMenuVO) {
                            AuthorizeMenuVO mVO = (AuthorizeMenuVO) baseVO;
                            if (menuVO.getMenuId().equals(mVO.getMenuId())) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            //只要有显示即可
                            break;
                        }
                    }
                    if ("1".equals(titleVO.getId())) {
                        flag = true;
                    }
                    if (flag) {
                        titleVOS.add(titleVO);
                    }
                }
            }

            // Replaced in place because the toggle later re-reads this list for collapsed mode.
            mListAuthorizeTitle.clear();
            mListAuthorizeTitle.addAll(titleVOS);
        }

        // More than 8 visible menus gives the collapsed title grid with the toggle button. For
        // example, 9 menus show titles only, while 8 menus show basicData followed by all 8 tiles.
        if (mListAuthorizeMenuVO.size() > 8) {
            mListAuthorizeVO.addAll(mListAuthorizeTitle);
            // Every rebuild starts collapsed, so the toggle's next tap expands.
            isOpen = false;
            menuBtn.setBackgroundResource(R.drawable.menu_open);
            menuBtn.setVisibility(View.VISIBLE);
        } else {
            if (basicData != null) {
                mListAuthorizeVO.add(basicData);
            }

            mListAuthorizeVO.addAll(mListAuthorizeMenuVO);

            menuBtn.setVisibility(View.GONE);
        }
        //适配班组业绩查询
        fillMyMenu();
        fillBlankMenu();

        mainMenuadapter.notifyDataSetChanged();
    }

    /**
     * 适配班组业绩查询
     */
    private void fillMyMenu() {
        AuthorizeMenuVO authorizeMenuVO = null;
        for (BaseVO baseVO : mListAuthorizeMenuVO) {
            AuthorizeMenuVO mVO = (AuthorizeMenuVO) baseVO;
            if ("198".equals(mVO.getMenuId())) {
                authorizeMenuVO = mVO;
                break;
            }
        }
        int index = -1;
        boolean addFlag = false;
        for (int i = 0; i < mListAuthorizeVO.size(); i++) {
            BaseVO vo = mListAuthorizeVO.get(i);
            if (vo instanceof AuthorizeTitleVO) {
                AuthorizeTitleVO titleVO = (AuthorizeTitleVO) vo;
                if ("5".equals(titleVO.getId())) {
                    index = i;
                    ArrayList<AuthorizeMenuVO> menuVOs = titleVO.getMenus();
                    if (menuVOs != null && menuVOs.size() > 0 && menuVOs.size() == 1) {
                        addFlag = true;
                    }
                    break;
                }
            }
        }
        if (index != -1 && authorizeMenuVO != null) {
            if (addFlag) {
                mListAuthorizeVO.remove(index);
                mListAuthorizeVO.add(index, authorizeMenuVO);
            } else {
                mListAuthorizeVO.add(index + 1, authorizeMenuVO);
            }
        }
    }

    /**
     * 将菜单222放到标题10的位置或其后
     */
    private void fillMyMenu2() {
        AuthorizeMenuVO authorizeMenuVO = null;
        for (BaseVO baseVO : mListAuthorizeMenuVO) {
            AuthorizeMenuVO mVO = (AuthorizeMenuVO) baseVO;
            if ("222".equals(mVO.getMenuId())) {
                authorizeMenuVO = mVO;
                break;
            }
        }
        int index = -1;
        boolean addFlag = false;
        for (int i = 0; i < mListAuthorizeVO.size(); i++) {
            BaseVO vo = mListAuthorizeVO.get(i);
            if (vo instanceof AuthorizeTitleVO) {
                AuthorizeTitleVO titleVO = (AuthorizeTitleVO) vo;
                if ("10".equals(titleVO.getId())) {
                    index = i;
                    ArrayList<AuthorizeMenuVO> menuVOs = titleVO.getMenus();
                    if (menuVOs != null && menuVOs.size() > 0 && menuVOs.size() == 1) {
                        addFlag = true;
                    }
                    break;
                }
            }
        }
        if (index != -1 && authorizeMenuVO != null) {
            if (addFlag) {
                mListAuthorizeVO.remove(index);
                mListAuthorizeVO.add(index, authorizeMenuVO);
            } else {
                mListAuthorizeVO.add(index + 1, authorizeMenuVO);
            }
        }
    }

    /**
     * Pads to a multiple of three for the three-column grid. For example, 7 items gives mod 1, so
     * 2 blanks are added for 9. An empty list or a list of 9 is left unchanged.
     */
    private void fillBlankMenu() {
        int mod = mListAuthorizeVO.size() % 3;
        if (mod != 0) {
            int num = 3 - mod;
            for (int i = 0; i < num; i++) {
                mListAuthorizeVO.add(new BaseVO());
            }
        }
    }

    /**
     * Appends cached titles except id "9" and those with null or empty menus. It does not clear
     * first, so callers clear mListAuthorizeTitle themselves. A null cache leaves the list as it
     * was.
     */
    private void initMenuData() {
        ArrayList<AuthorizeTitleVO> titleVOS = mCacheStaticUtil.getListAuthorizeTitle();

        if (titleVOS != null) {
            for (AuthorizeTitleVO titleVO : titleVOS) {
                if ("9".equals(titleVO.getId())) continue;

                ArrayList<AuthorizeMenuVO> menuVOS = titleVO.getMenus();
                if (menuVOS != null && menuVOS.size() != 0) {
                    mListAuthorizeTitle.add(titleVO);
                }
            }
        }
    }

    /**
     * Full refresh after login. All three lists are cleared because initMenuData and initVaule
     * only append. The ranking request repeats only if isAuthorize was set when the view was
     * built. The avatar is not reloaded here.
     */
    public void updateMenuView() {
        if (mListAuthorizeTitle == null) return;


        mListAuthorizeTitle.clear();
        initMenuData();

        mListAuthorizeMenuVO.clear();
        mListAuthorizeVO.clear();
        initVaule();

        if (isAuthorize) {
            checkHasData();
        }

        mTvName.setText(SpCacheUtils.getEmployeeName());
        mTvCompanyName.setText(SpCacheUtils.getCompanyName());
        mTvShopName.setInputTitle(SpCacheUtils.getShopName() + "-");
        mTvShopName.setInputValue(SpCacheUtils.getCompanyCode());
    }

    @Override
    public void onUploadFinish(String s) {
        // Routing depends on the shared static type, so whichever request last set mHttpType
        // decides the handler for this reply.
        switch (HomeMainActivity.mHttpType) {
            case HTTP_CLEAR_SYSTEM:
                httpClearSystem(s);
                break;

            case HTTP_SAVE_AVATAR:
                LogUtil.e("httpseveavatar", "" + imagePath.toString());
                httpSaveAvatar(s);
                break;

            case HTTP_GET_DATA:
                httpHasData(s);
                break;

        }
    }

    @Override
    public void onUploadFinish(String response, int requestType) {
        // The MV/DS load carries its own type here, so it does not depend on mHttpType.
        if (requestType == HTTP_LOAD_MV_DS) {
            httpLoadMVDS(response);
        }
    }

    /**
     * Compresses the cropped image with Luban and shows the result in the small avatar, then
     * deletes the cropped file. It then reads the reply's state, msg and data. On success with a
     * non-empty data value, that value is set as the avatar of the user from
     * SpCacheUtils.getAuthInfo, showAvatar reloads, and the method returns without a prompt. In
     * every other case a prompt shows msg, or a fixed success or failure text when msg is empty.
     */
    private void httpSaveAvatar(String response) {
        LogUtils.e("HTTPSAVEAVATAR", "" + imagePath.toString());
        File file = null;
        try {
            //自动计算压缩质量
            file = Luban.with(getActivity())
                    .load(imagePath) //传入要压缩的图片
                    .get(imagePath);//启动压缩 get() 返回 File 对象
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (file != null) {
            LogUtils.e(file.getAbsolutePath());
            Glide.with(mBaseFragmentActivity).load(file).apply(new RequestOptions().circleCrop()).into(imgAvatar);
        }
        // The crop output is removed whether or not compression worked.
        if (imagePath != null) {
            File file1 = new File(imagePath);
            if (file1.exists()) {
                file1.delete();
            }
        }
        HashMap<String, Object> hashMap = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        String msg = "保存头像失败";
        if (hashMap != null) {
            boolean state = (boolean) hashMap.get("state");
            msg = (String) hashMap.get("msg");
            if (state) {
                if (TextUtils.isEmpty(msg)) {
                    msg = "保存头像成功";
                }
                String avatar = (String) hashMap.get("data");
                if (!TextUtils.isEmpty(avatar)) {
                    AuthInfoVO authInfoVO = SpCacheUtils.getAuthInfo();
                    if (authInfoVO != null) {
                        AuthInfoUserVO authInfoUserVO = authInfoVO.getUser();
                        if (authInfoUserVO != null) {
                            authInfoUserVO.setUser_avatar(avatar);
                        }
                    }
                    showAvatar();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(msg)) {
                    msg = "保存头像失败";
                }
            }
        } else {
            msg = "保存头像失败";
        }

        // Reached on failure, on a null reply, or on success without an avatar value.
        mPromptUtil.showPrompts(mBaseFragmentActivity, msg);

        isFrist = false;
    }

    @Override
    public void onUploadFinishError() {
        switch (HomeMainActivity.mHttpType) {
            case HTTP_CLEAR_SYSTEM:

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Requests today's ranking. Its reply is handled by httpHasData.
     */
    private void checkHasData() {
        HomeMainActivity.mHttpType = HTTP_GET_DATA;
        mBaseFragmentActivity.request("", "", UrlType.RANK_TODAY);
        isFrist = false;
    }

    /**
     * Expected reply shape for the ranking request: state plus a data object holding money, rank
     * and victory, filled by JsonUtils.fromJson.
     */
    class ResponseData {
        boolean state;
        ResponseDataDetail data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ResponseDataDetail getData() {
            return data;
        }

        public void setData(ResponseDataDetail data) {
            this.data = data;
        }
    }

    class ResponseDataDetail {
        private String money;

        /**
         * Each getter passes its raw string through OtherUtil.formatDoubleKeep0 and then
         * formatNullToZero, so httpHasData uses the values directly.
         */
        public String getRank() {
            return OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(rank));
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        private String rank;
        private String victory;

        public String getMoney() {
            return OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(money));
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getVictory() {
            return OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(victory));
        }

        public void setVictory(String victory) {
            this.victory = victory;
        }
    }

    /**
     * On a null reply or missing data, the fallback shows money "0", rank "1" and beat "0". The
     * initial view shows rank "0".
     */
    private void httpHasData(String response) {
        ResponseData responseData = JsonUtils.fromJson(response, ResponseData.class);

        if (responseData != null && responseData.getData() != null) {
            mTvMoney.setInputTitle(responseData.getData().getMoney());
            mTvMoney.setInputValue("元");

            mTvRanking.setText(buildRankingText("" + responseData.getData().getRank()));
            mTvBeat.setText(buildBeatText("" + responseData.getData().getVictory()));
        } else {
            mTvMoney.setInputTitle("0");
            mTvMoney.setInputValue("元");

            mTvRanking.setText(buildRankingText("" + 1));
            mTvBeat.setText(buildBeatText("" + 0));
        }
    }

    /**
     * 下载MV和DS
     */
    private void loadDS_MV() {
        // Passes HTTP_LOAD_MV_DS as the request type, so the reply goes to httpLoadMVDS through
        // the two-argument onUploadFinish.
        mBaseFragmentActivity.request("", UrlType.GET_BASE_DS_MV, "", null, HTTP_LOAD_MV_DS);
    }

    private void httpLoadMVDS(String response) {
        ResponseMVVO mvVO = JsonUtils.fromJson(response, ResponseMVVO.class);

        if (mvVO != null) {
            mCacheStaticUtil.setMVVO(mvVO);
        }
        // On first display the ranking request is chained after this reply, not sent alongside it.
        if (isAuthorize) {
            checkHasData();
        }
    }

    /**
     * Shows the reply's msg, or a fixed success or failure text when msg is empty.
     */
    private void httpClearSystem(String response) {
        HashMap<String, Object> hashMap = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());

        boolean state = (boolean) hashMap.get("state");
        String msg = (String) hashMap.get("msg");
        if (state) {
            if (TextUtils.isEmpty(msg)) {
                msg = "数据校正成功";
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "数据校正失败";
            }
        }

        mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
    }


    /**
     * Builds the avatar overlay view and its LayoutParams once. openOrCloseWindowPic then adds it
     * to or removes it from the WindowManager. Full-screen hosts get FLAG_FULLSCREEN, and the
     * RGBA_8888 format allows a translucent background.
     */
    protected void initWindowPicture() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParams.format = PixelFormat.RGBA_8888;

        mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_main_photo, null);

        // Tapping the backdrop or the back area closes the overlay. The camera and gallery buttons
        // go through the permission check in openCropActivity.
        mWMView.findViewById(R.id.allView).setOnClickListener(view -> {
            openOrCloseWindowPic();
        });

        mTvPhotograph = mWMView.findViewById(R.id.tvPhotograph);
        mTvPhotograph.setOnClickListener(v -> {
            openCropActivity(mBaseFragmentActivity, "CAMERA");
        });

        mTvLocalSelection = mWMView.findViewById(R.id.tvLocalSelection);
        mTvLocalSelection.setOnClickListener(v -> {
            openCropActivity(mBaseFragmentActivity, "GALLERY");
        });

        mTvCancel = mWMView.findViewById(R.id.layoutTopBack);
        mTvCancel.setOnClickListener(view -> {
            openOrCloseWindowPic();
        });

        photoView = mWMView.findViewById(R.id.iv_photo);
    }


    /**
     * Around advice applied by hand. It builds the join point and an OpenCropClosure holding
     * (this, activity, action, join point), and gives both to PermissionAspect with this method's
     * NeedPermission annotation. That annotation is read by reflection once and then cached in a
     * static field. Whether doOpenCropActivity runs is decided by the aspect, and it runs only
     * when the closure is proceeded. Any Throwable is rethrown unchecked.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openCropActivity(BaseFragmentActivity mBaseFragmentActivity, String action) {
        // 经权限切面检查后再执行 doOpenCropActivity
        try {
            JoinPoint jp = Factory.makeJP(openCropJoinPoint, this, this, mBaseFragmentActivity, action);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, mBaseFragmentActivity, action, jp};
            ProceedingJoinPoint proceedingJp = new OpenCropClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = cropPermissionAnnotation;
            if (annotation == null) {
                annotation = HomeMenuFragment.class
                        .getDeclaredMethod("openCropActivity", BaseFragmentActivity.class, String.class)
                        .getAnnotation(NeedPermission.class);
                cropPermissionAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJp, (NeedPermission) annotation);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * 打开或关闭窗口
     */
    public void openOrCloseWindowPic() {
        // Toggles the overlay. The flag flips even if removeView throws, and nothing happens
        // before initWindowPicture has created the window manager.
        if (mWindowManager != null) {
            if (mIsWMShow) {
                //移除悬浮窗口
                try {
                    mWindowManager.removeView(mWMView);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManager.addView(mWMView, mWMParams);
            }

            mIsWMShow = !mIsWMShow;
        }
    }

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWMParams;
    private View mWMView;
    private TextView mTvPhotograph, mTvLocalSelection;
    private View mTvCancel;
    /**
     * Whether the overlay is attached. onDestroy and the cancel path rely on it.
     */
    private boolean mIsWMShow = false;

    public static final int REQUEST_CODE_UPDATE_PIC = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFrist = true;
        switch (requestCode) {
            case REQUEST_CODE_UPDATE_PIC:
                if (data == null) return;

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        final Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            // Decoding the encoded URI path yields a file path that File and Luban
                            // can open.
                            imagePath = Uri.decode(resultUri.getEncodedPath());
                            if (imagePath != null) {
                                saveAvatar();
                            }
                        } else {
                            mBaseFragmentActivity.showToast("无法剪切选择图片");
                        }
                        break;

                    // 剪切出错
                    case UCrop.RESULT_ERROR:
                        final Throwable cropError = UCrop.getError(data);
                        if (cropError != null) {
                            mBaseFragmentActivity.showToast(cropError.getMessage());
                        } else {
                            mBaseFragmentActivity.showToast("无法剪切选择图片");
                        }
                        break;

                    case Activity.RESULT_CANCELED:
                        openOrCloseWindowPic();
                        break;
                }
                break;
        }
    }

    /**
     * Path of the cropped image. It is set in onActivityResult, uploaded by saveAvatar, and
     * deleted by httpSaveAvatar.
     */
    String imagePath;

    /**
     * Uploads imagePath as a multipart part named "avatar" with type image/png. If the file is
     * missing, no request is sent.
     */
    private void saveAvatar() {
        HomeMainActivity.mHttpType = HTTP_SAVE_AVATAR;
        HashMap<String, FileBody> mapFileBodies = new HashMap<>();
        File file = new File(imagePath);
        if (!file.exists()) return;

        ContentType contentType = ContentType.create("image/png");
        FileBody fileBody = new FileBody(file, contentType, "avatar");
        mapFileBodies.put("avatar", fileBody);
        mBaseFragmentActivity.request("", UrlType.USER_AVATAR, null, mapFileBodies);
    }

    /**
     * Loads the avatar into both the header image and the overlay's photoView. With no stored
     * avatar it uses a gender default ("0" gives img_sex_man, anything else gives img_sex_woman).
     * Otherwise it builds a download URL, with those defaults as header placeholders and
     * set_uer_img for the overlay. It returns silently when auth info or user is null.
     */
    private void showAvatar() {
        AuthInfoVO authInfoVO = SpCacheUtils.getAuthInfo();
        if (authInfoVO != null) {
            AuthInfoUserVO authInfoUserVO = authInfoVO.getUser();
            if (authInfoUserVO != null) {
                String user_avatar = authInfoUserVO.getUser_avatar();
                if (TextUtils.isEmpty(user_avatar)) {
                    if ("0".equals(authInfoUserVO.getUser_sex())) {
                        Glide.with(getActivity()).load(R.drawable.img_sex_man).apply(new RequestOptions()
                                .circleCrop()).into(imgAvatar);
                        imgAvatar.setVisibility(View.VISIBLE);
                        photoAll.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(R.drawable.img_sex_man).apply(new RequestOptions()
                                .circleCrop()).into(photoView);
                    } else {
                        Glide.with(getActivity()).load(R.drawable.img_sex_woman).apply(new RequestOptions()
                                .circleCrop()).into(imgAvatar);
                        imgAvatar.setVisibility(View.VISIBLE);
                        photoAll.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(R.drawable.img_sex_woman).apply(new RequestOptions()
                                .circleCrop()).into(photoView);
                    }
                    return;
                }

                String path = UrlManager.getDownloadImgUrl("1", "", user_avatar, "");
                Glide.with(mBaseFragmentActivity)
                        .load(path)
                        .apply(new RequestOptions()
                                .placeholder("0".equals(authInfoUserVO.getUser_sex()) ? R.drawable.img_sex_man : R.drawable.img_sex_woman)
                                .error("0".equals(authInfoUserVO.getUser_sex()) ? R.drawable.img_sex_man : R.drawable.img_sex_woman)
                                .circleCrop()).into(imgAvatar);
                imgAvatar.setVisibility(View.VISIBLE);
                photoAll.setVisibility(View.VISIBLE);
                Glide.with(mBaseFragmentActivity).load(path).apply(new RequestOptions()
                        .placeholder(R.drawable.set_uer_img)
                        .error(R.drawable.set_uer_img)
                        .circleCrop()).into(photoView);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showAvatar();
        }
    }

    /**
     * Always stores the flag. The icon updates only once btnNotice exists, and initView replays
     * the stored value.
     */
    public void onReceiveMessage(boolean has) {
        hasMessage = has;
        if (btnNotice != null) {
            if (has) {
                btnNotice.setBackgroundResource(R.drawable.main_top_xx_has);
            } else {
                btnNotice.setBackgroundResource(R.drawable.main_top_xx);
            }
        }
    }

    boolean hasMessage;
    LinearLayout layoutPersonal;

    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getAction() {
        return 849;
    }

    @Override
    protected String getName() {
        return "主界面";
    }

    private static Annotation cropPermissionAnnotation;

    /**
     * Runs when the aspect proceeds. It starts CropActivity with the CAMERA or GALLERY action and
     * a fromHomeMenu flag, for REQUEST_CODE_UPDATE_PIC. It then toggles the overlay, which closes
     * it because the buttons live inside the open overlay.
     */
    static final void doOpenCropActivity(HomeMenuFragment fragment,
                                         BaseFragmentActivity mBaseFragmentActivity,
                                         String action,
                                         JoinPoint jp){
        Intent intent = new Intent(mBaseFragmentActivity, CropActivity.class);
        intent.putExtra("ACTION", action);
        intent.putExtra("fromHomeMenu", true);
        fragment.startActivityForResult(intent, REQUEST_CODE_UPDATE_PIC);
        fragment.openOrCloseWindowPic();
    }

    private static JoinPoint.StaticPart openCropJoinPoint = null;

    static {
        // Runs at class load, so openCropJoinPoint is set before any call to openCropActivity.
        initJoinPoints();
    }

    // 初始化 openCropActivity 的切点信息
    private static void initJoinPoints() {
        Factory factory =
                new Factory("HomeMenuFragment.java", HomeMenuFragment.class);
        // The signature strings describe execution of the public method openCropActivity with its
        // parameter types and return type, and must match the declared method.
        openCropJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1",
                                "openCropActivity",
                                "com.peldeto.g3.ui.fragment.HomeMenuFragment",
                                "com.peldeto.g3.ui.common.BaseFragmentActivity:java.lang.String",
                                "mBaseFragmentActivity:actionCamera",
                                "",
                                "void"),
                        1081);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts it, and the
        // unchecked cast does nothing at runtime. The caught throwable therefore propagates
        // unchanged. The declared return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
