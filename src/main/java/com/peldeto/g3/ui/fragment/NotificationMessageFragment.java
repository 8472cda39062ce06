/*
 * Shows push notification messages in a list that supports pull-to-refresh and swipe-to-delete,
 * loads them page by page from the server, and opens a related screen when a message is tapped.
 * Before each request, the code stores a type constant in mHttpType, and onUploadFinish reads that
 * one field to decide how to parse the reply, so each reply is handled as whatever type was set
 * last. Tapping an unread message first marks it read on the server, and openFragment runs only
 * when that reply arrives; a read message goes straight to openFragment. mListData holds the rows
 * and is shared by the adapter, the paging offset, and the tap and delete handlers.
 */
package com.peldeto.g3.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.peldeto.g3.R;
import com.peldeto.g3.custom.adapter.MySwipeAdapter;
import com.peldeto.g3.custom.adapter.NotificationMessageAdapter;
import com.peldeto.g3.custom.view.MySwipeListView;
import com.peldeto.g3.custom.view.pullToRefresh.PullToRefreshLayout;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.net.UrlType;
import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.ui.common.BaseFragment;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.utils.OtherUtil;
import com.peldeto.g3.vo.AllocationBillVO;
import com.peldeto.g3.vo.HomeAdvertisementVO;
import com.peldeto.g3.vo.OtherAllocationBillVO;
import com.peldeto.g3.vo.PushMessageChildVO;
import com.peldeto.g3.vo.PushMessageVO;
import com.peldeto.g3.vo.ShopCostMainVO;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationMessageFragment extends BaseFragment {
    private MySwipeListView mListView;
    private NotificationMessageAdapter mAdapter;
    /**
     * Passed to the adapter when it is built and then changed in place, with notifyDataSetChanged
     * called after each change; its size is also the start offset for the next load-more page.
     */
    private ArrayList<PushMessageVO> mListData = new ArrayList<>();
    /**
     * Request tags: each request site stores one of these in mHttpType before calling request, so
     * onUploadFinish can tell which kind of reply it has received.
     */
    private static final int HTTP_CHECK = 1;
    private static final int HTTP_LIST = 2;
    private static final int HTTP_DELETE = 3;
    private static final int HTTP_LIST_LOAD_MORE = 4;
    private static final int HTTP_SEND_BILLID = 5;
    private static final int HTTP_CHECK_BILLID = 6;
    private static final int HTTP_OTHER_BILLID = 7;

    private int mHttpType;
    /**
     * Parsed from data_id for push_type 13 and kept, so httpCheckBill can send it on when the
     * server's state is false.
     */
    private long exhGoodsId;
    /**
     * Message last tapped. Both openFragment and the HTTP_CHECK reply read it, so it must be set
     * before either runs, and openFragment needs it to be non-null.
     */
    private PushMessageVO mSelectedVO;
    /**
     * Message waiting for a delete reply. It is cleared once the row is removed, so a second
     * HTTP_DELETE reply removes nothing.
     */
    private PushMessageVO mDeleteVO;
    private PullToRefreshLayout ptrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mView: on later calls the cached view is returned and
        // initViews is not run again, so the listeners are attached only once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_notification_message, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Handles every server reply by the type stored in mHttpType. An unknown type falls through
     * the switch and does nothing.
     */
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_CHECK: //标记消息已读
                // The server has confirmed the read mark, so status "1" is set locally and the row
                // redraws as read without a reload; the tap then continues into openFragment.
                if (mSelectedVO != null) {
                    mSelectedVO.setStatus("1");
                    mAdapter.notifyDataSetChanged();
                    openFragment();
                }

                break;
            case HTTP_LIST:
                httpList(result, false);
                break;
            case HTTP_DELETE: //删除消息
                // Removes by object rather than by the tapped position, then redraws the list.
                if (mDeleteVO != null) {
                    mListData.remove(mDeleteVO);
                    mAdapter.notifyDataSetChanged();
                    mDeleteVO = null;
                }
                break;

            case HTTP_LIST_LOAD_MORE:
                httpList(result, true);
                break;
            case HTTP_SEND_BILLID: //调拨
                // The reply is parsed as a single allocation bill. If parsing yields null, nothing
                // opens; otherwise the bill is passed on with closeActivity set to true.
                AllocationBillVO _AllocationBillVO = JsonUtils.fromJson(result, AllocationBillVO.class);
                if (_AllocationBillVO != null) {
                    Bundle b = new Bundle();
                    b.putSerializable("obj", _AllocationBillVO);
                    b.putBoolean("closeActivity", true);
                    Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                    intent.putExtra("action", 567);
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;
            case HTTP_CHECK_BILLID:
                httpCheckBill(result);
                break;
            case HTTP_OTHER_BILLID:
                List<OtherAllocationBillVO> list = JsonUtils.fromJson(result,
                        new TypeToken<List<OtherAllocationBillVO>>() {
                        }.getType());
                // The list request was filtered by one bill_id, so only the first entry is opened;
                // an empty or unparsable list opens nothing.
                if (list != null && list.size() > 0) {
                    OtherAllocationBillVO _OtherAllocationBillVO = list.get(0);
                    if (_OtherAllocationBillVO != null) {
                        Bundle b = new Bundle();
                        b.putSerializable("obj", _OtherAllocationBillVO);
                        Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                        intent.putExtra("action", 835);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }
                break;
        }

    }

    @Override
    protected int getAction() {
        // Fixed action code this fragment reports to BaseFragment.
        return 1427;
    }

    @Override
    protected String getName() {
        return "通知消息";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, so read and delete changes
        // made elsewhere appear on return.
        loadData(false);
    }

    @Override
    public void onUpdateAfterHandBill() {
        // Also reloads from the first page, replacing the current rows.
        loadData(false);
    }

    private void initViews() {
        ptrl = mView.findViewById(R.id.refresh_view);
        // Both callbacks delay their work with a Handler: refresh waits 1000 ms and load-more 200
        // ms. The finish call comes right after the request is sent, not when its reply arrives.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loadData(false);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loadData(true);
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 200);
            }
        });
        mListView = mView.findViewById(R.id.list);
        // The delete area revealed by a swipe is 50 dp converted to pixels; the list's width is
        // passed to the adapter so the rows and the list use the same value.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new NotificationMessageAdapter(mBaseFragmentActivity, mListData, mListView.getRightViewWidth(),
                new MySwipeAdapter.IOnItemRightClickListener() {
                    @Override
                    public void onRightClick(View v, final int position) {
                        // Deletion starts only after the user confirms in the dialog; the second
                        // listener just closes it.
                        mPromptUtil.showDialog(mBaseFragmentActivity, "确定删除该消息？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                mHttpType = HTTP_DELETE;
                                // The position captured when the swipe button was pressed is
                                // looked up at the moment confirm is pressed.
                                mDeleteVO = mListData.get(position);
                                if (mDeleteVO != null) {
                                    StringBuffer url = new StringBuffer();
                                    // The URL suffix is a path separator followed by the message
                                    // id; on Android, File.separator is "/".
                                    url.append(File.separator).append(mDeleteVO.getId());
                                    mBaseFragmentActivity.request("", UrlType.PUSH_DELETE, "...", url);
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                            }
                        });
                    }
                });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mHttpType is set to HTTP_CHECK on every tap, but a request is sent only for an
                // unread message.
                mHttpType = HTTP_CHECK;
                mSelectedVO = mListData.get(position);
                if (mSelectedVO != null) {
                    // Status "0" means unread: only then is the read mark sent, with openFragment
                    // deferred to its reply. Any other status opens at once.
                    if ("0".equals(mSelectedVO.getStatus())) {
                        StringBuffer url = new StringBuffer();
                        url.append(File.separator).append(mSelectedVO.getId());
                        mBaseFragmentActivity.request("", UrlType.PUSH_CHECKED, "...", url);
                    } else {
                        openFragment();
                    }
                }
            }
        });
    }

    /**
     * Routes the tapped message to a screen in two independent steps. First, params is parsed as a
     * PushMessageChildVO and its event picks a branch. Then push_type is checked on its own, so
     * both switches run for every tap and a single message can match in each. Branches either
     * start FragmentActivity with an action code and a bundle, or send one more request whose
     * reply opens the screen in onUploadFinish.
     */
    private void openFragment() {
        String params = mSelectedVO.getParams();
        if (!TextUtils.isEmpty(params)) {
            PushMessageChildVO pushMessageChildVO = JsonUtils.fromJson(params, PushMessageChildVO.class);
            if (pushMessageChildVO != null) {
                // Events not listed, for example 1, 3 or 5, do nothing in this switch.
                int event = pushMessageChildVO.getEvent();
                switch (event) {
                    case 0: //分享
                        if (pushMessageChildVO.getParams() != null && pushMessageChildVO.getParams().getUser_id() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", pushMessageChildVO.getParams().getUser_id());
                            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                            intent.putExtra("action", 768);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case 2: //调拨
                        // The bill details are fetched first; the HTTP_SEND_BILLID reply opens the
                        // screen.
                        if (pushMessageChildVO.getParams() != null && pushMessageChildVO.getParams().getBill_id() != null) {
                            mHttpType = HTTP_SEND_BILLID;
                            StringBuffer url = new StringBuffer();
                            url.append(File.separator).append(pushMessageChildVO.getParams().getBill_id());
                            mBaseFragmentActivity.request("", UrlType.ALLOCATION_BILL_INFO, "...", url);
                        }
                        break;
                    case 4: //他人调拨
                        if (pushMessageChildVO.getParams() != null && pushMessageChildVO.getParams().getBill_id() != null) {
                            mHttpType = HTTP_OTHER_BILLID;
                            HashMap<String, String> params1 = new HashMap<>();
                            // The filters are fixed for this lookup: mode and audit are "-1",
                            // page_start is "0", and bill_id narrows the result.
                            params1.put("mode", "-1"); //非配置
                            params1.put("audit", "-1"); //全部
                            params1.put("page_start", "0");
                            params1.put("bill_id", pushMessageChildVO.getParams().getBill_id());
                            mBaseFragmentActivity.request(params1, UrlType.GOODS_GOTHERS_ALLOT_BILL_LIST, "...");
                        }
                        break;
                    case 7: //补货
                        // An id of 0 or below counts as missing and nothing opens.
                        if (pushMessageChildVO.getParams() != null && pushMessageChildVO.getParams().getId() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bill_id", pushMessageChildVO.getParams().getId() + "");
                            // Events 7 and 8 open the same action and differ only in isSign: true
                            // here, false for event 8.
                            bundle.putBoolean("isSign", true);
                            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                            intent.putExtra("action", 1288);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case 8: //回访
                        if (pushMessageChildVO.getParams() != null && pushMessageChildVO.getParams().getId() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bill_id", pushMessageChildVO.getParams().getId() + "");
                            bundle.putBoolean("isSign", false);
                            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                            intent.putExtra("action", 1288);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case 9: //托管订单
                        if (pushMessageChildVO.getParams() != null && pushMessageChildVO.getParams().getId() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bill_id", pushMessageChildVO.getParams().getId() + "");
                            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                            intent.putExtra("action", 663);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;

                    case 10: //盘点管理
                        if (pushMessageChildVO.getParams() != null && pushMessageChildVO.getParams().getId() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bill_id", pushMessageChildVO.getParams().getId() + "");
                            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                            intent.putExtra("action", 555);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;

                    case 17: //门店成本审核中
                        // Events 17, 18 and 19 take data_id from the message itself rather than
                        // from the parsed params, and set the notification-close flag in
                        // SpCacheUtils before starting.
                        if (mSelectedVO != null && !TextUtils.isEmpty(mSelectedVO.getData_id())) {
                            Bundle bundle = new Bundle();
                            ShopCostMainVO _ShopCostMainVO = new ShopCostMainVO();
                            _ShopCostMainVO.setId(OtherUtil.parseInt(mSelectedVO.getData_id() + ""));
                            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                            intent.putExtra("action", 1368);
                            bundle.putSerializable("obj", _ShopCostMainVO);
                            intent.putExtras(bundle);
                            SpCacheUtils.setNotificationClose(true);
                            startActivity(intent);
                        }
                        break;

                    case 18: //门店成本替换
                        if (mSelectedVO != null && !TextUtils.isEmpty(mSelectedVO.getData_id())) {
                            Bundle bundle = new Bundle();
                            ShopCostMainVO _ShopCostMainVO = new ShopCostMainVO();
                            _ShopCostMainVO.setId(OtherUtil.parseInt(mSelectedVO.getData_id() + ""));
                            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                            intent.putExtra("action", 1369);
                            bundle.putSerializable("obj", _ShopCostMainVO);
                            intent.putExtras(bundle);
                            SpCacheUtils.setNotificationClose(true);
                            startActivity(intent);
                        }
                        break;

                    case 19: //门店成本审核拒绝
                        if (mSelectedVO != null && !TextUtils.isEmpty(mSelectedVO.getData_id())) {
                            Bundle bundle = new Bundle();
                            ShopCostMainVO _ShopCostMainVO = new ShopCostMainVO();
                            _ShopCostMainVO.setId(OtherUtil.parseInt(mSelectedVO.getData_id() + ""));
                            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                            // Event 19 opens the same action as event 18.
                            intent.putExtra("action", 1369);
                            bundle.putSerializable("obj", _ShopCostMainVO);
                            intent.putExtras(bundle);
                            SpCacheUtils.setNotificationClose(true);
                            startActivity(intent);
                        }
                        break;
                }
            }
        }
        // Second dispatch, on push_type parsed from its string by OtherUtil.parseInt; it runs
        // whether or not params was empty or any event matched.
        switch (OtherUtil.parseInt(mSelectedVO.getPush_type())) {

            case 13: //预约
                // exhGoodsId is assigned inside the condition and must be positive, for example a
                // data_id of "42" gives 42. It is then kept for httpCheckBill, which handles the
                // HTTP_CHECK_BILLID reply.
                if (mSelectedVO.getData_id() != null && (exhGoodsId = OtherUtil.parseLong(mSelectedVO.getData_id())) > 0) {
                    mHttpType = HTTP_CHECK_BILLID;
                    StringBuffer url = new StringBuffer();
                    url.append(File.separator).append(exhGoodsId);
                    mBaseFragmentActivity.request("", "...", UrlType.EXH_ORDER_IS_BOOK, url);
                }
                break;
            case 16: //门店成本
                // data_id is passed on as a string without parsing, along with isFromNotice set to
                // true.
                if (mSelectedVO.getData_id() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bill_id", mSelectedVO.getData_id());
                    bundle.putBoolean("isFromNotice", true);
                    Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                    intent.putExtra("action", 1353);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 21:
                if (!TextUtils.isEmpty(params)) {
                    // params is parsed a second time, now as a HomeAdvertisementVO, and passed on
                    // with fromMessage set to true.
                    HomeAdvertisementVO _HomeAdvertisementVO = JsonUtils.fromJson(params, HomeAdvertisementVO.class);
                    if (_HomeAdvertisementVO != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", _HomeAdvertisementVO);
                        bundle.putBoolean("fromMessage",true);
                        Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                        intent.putExtra("action", 1383);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Reads the reply as a JSON map. When state is true, data is parsed as a long and sent as "id"
     * with action 1351. When state is false, the stored exhGoodsId is sent as a string "id" with
     * action 1350. A map without state, or an unparsable reply, opens nothing.
     */
    private void httpCheckBill(String result) {
        HashMap<String, Object> _Map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (_Map != null && _Map.containsKey("state")) {
            boolean isBill = (Boolean) _Map.get("state");
            Bundle bundle = new Bundle();
            int action;
            if (isBill) {
                action = 1351;
                bundle.putLong("id", OtherUtil.parseLong((String) _Map.get("data")));
            } else {
                action = 1350;
                bundle.putString("id", exhGoodsId + "");
            }
            startNewFragment(action, bundle);
        }
    }

    /**
     * Offset paging: a fresh load asks for start 0, and load-more uses the current row count, so
     * 20 loaded rows give start 20. status "-1" is sent on every load.
     */
    public void loadData(boolean isLoadMore) {
        mHttpType = isLoadMore ? HTTP_LIST_LOAD_MORE : HTTP_LIST;
        HashMap<String, String> params = new HashMap<>();
        if (isLoadMore) {
            params.put("start", mListData.size() + "");
        } else {
            params.put("start", "0");
        }
        params.put("status", "-1");
        mBaseFragmentActivity.request(params, UrlType.PUSH_LIST, "...");
    }

    /**
     * Fills the list from one page of messages; the isLoadMore flag comes from the mHttpType
     * chosen in loadData.
     */
    private void httpList(String result, boolean isLoadMore) {
        List<PushMessageVO> list = JsonUtils.fromJson(result, new
                TypeToken<List<PushMessageVO>>() {
                }.getType());
        if (!isLoadMore) {
            // A fresh load clears the rows before parsing is checked, so a reply that cannot be
            // parsed leaves the list empty, while load-more keeps the existing rows.
            mListData.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                // Any returned rows turn pull-up loading on; an empty page turns it off until a
                // later page brings rows again.
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(list);
        }
        // Runs in every case, so a cleared list redraws too.
        mAdapter.notifyDataSetChanged();
    }
}
