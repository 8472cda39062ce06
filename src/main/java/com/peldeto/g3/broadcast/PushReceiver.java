/*
 * Handles broadcasts from the igexin push SDK: action 10001 carries a message payload and action
 * 10002 carries a client id. For a message, onReceive first hands the raw data to MessageHandler
 * and sends a receipt. It then wakes the screen through initKeyGuard if the keyguard is showing,
 * parses the JSON into PushMessageChildVO, picks a title from its event number, and takes the text
 * from the message or fills a template via getNoticeContent. Next it pings the home and message
 * screen listeners, shows an overlay dialog through showNoticeDialog, and posts a system
 * notification whose tap target comes from getDefalutIntent. Power, keyguard and Handler
 * references are kept in fields so that unlock's delayed release can reach the wake lock it
 * acquired.
 */
package com.peldeto.g3.broadcast;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.peldeto.g3.R;
import com.peldeto.g3.custom.view.MyAlertDialog;
import com.peldeto.g3.module.common.login.LoginActivity;
import com.peldeto.g3.module.consumer.home.own.message.ConsumerMessageActivity;
import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.ui.HomeMainActivity;
import com.peldeto.g3.ui.NotificationMessageActivity;
import com.peldeto.g3.utils.CacheStaticUtil;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.utils.LogUtil;
import com.peldeto.g3.utils.OtherUtil;
import com.peldeto.g3.utils.handler.MessageHandler;
import com.peldeto.g3.vo.HomeAdvertisementVO;
import com.peldeto.g3.vo.PushMessageChildVO;
import com.peldeto.g3.vo.PushMessageVO;
import com.peldeto.g3.vo.ShopCostMainVO;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送广播
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";
    /**
     * Message templates indexed by the push event number, with 22 entries at indices 0 to 21. Each
     * "{n.DATA}" is replaced in getNoticeContent by item n of the message's msg list. Entry 20 is
     * an empty string, so event 20 gives empty content. Entry 21 is only the first placeholder, so
     * event 21's text is msg item 0 as sent.
     */
    private String[] templates = {
            "{0.DATA}的{1.DATA}正注册{2.DATA}{3.DATA}的操作账号，是否批准？",//0
            "{0.DATA}您申请的{1.DATA}{2.DATA}账号已经成功了。",//1
            "{0.DATA}的{1.DATA}给您发货了，单号：{2.DATA}，共{3.DATA}件{4.DATA}克{5.DATA}元。请准备收货吧！！",//2
            "您发货单号：{0.DATA}，共{1.DATA}件{2.DATA}克{3.DATA}元的商品，{4.DATA}{5.DATA}已接收。",//3
            "{0.DATA}的{1.DATA}给您发货了，单号：{2.DATA}，共{3.DATA}件的{4.DATA}。请准备收货吧！！",//4
            "您发货单号：{0.DATA}，共{1.DATA}件的{2.DATA}，{3.DATA}的{4.DATA}已接收。",//5
            "单号：{0.DATA}采购单已创建完毕，请您及时审核。",//6
            "{0.DATA}申请将{1.DATA}以{2.DATA}元出售。",//7
            "您申请{0.DATA}的签单已经被{1.DATA}以{2.DATA}元通过，马上去查看签单结果吧!",//8
            "{0.DATA}申请将销售单{1.DATA}执行消单处理。",//9
            "您申请将销售单{0.DATA}做消单处理已获得通过，马上去执行消单吧！",//10
            "您申请的消单被{0.DATA}拒绝了!",//11
            "您申请{0.DATA}的签单被{1.DATA}拒绝通过!",//12
            "您的订单号{0.DATA}，{1.DATA}展厅处理完毕!",//13
            "你有一笔来自微信商城的订单，订单号为：{0.DATA}，请尽快发货!",//14
            "你有一笔预订订单，订单为：{0.DATA}，请尽快处理!",//15
            "来自{0.DATA}的数据已到达，共计{1.DATA}件，{2.DATA}g，{3.DATA}元，请注意查收!",//16
            "来自{0.DATA} {1.DATA}，共计¥{2.DATA}元，请审核！",//17
            "你申请的{0.DATA}¥{1.DATA}元，已被{2.DATA}驳回！",//18
            "你申请的{0.DATA}¥{1.DATA}元，已被{2.DATA}通过！",//19
            "",//20空白占位
            "{0.DATA}",
    };
    private KeyguardManager.KeyguardLock mKeyguardLock;
    /**
     * Filled lazily by initKeyGuard; unlock uses it without a null check, so initKeyGuard must run
     * first.
     */
    private PowerManager mPowerManager;
    /**
     * Holds the lock from the latest unlock call; the delayed runnable reads this field when it
     * runs, not when it was posted.
     */
    private PowerManager.WakeLock mWakeLock;
    KeyguardManager mKeyguardManager;
    /**
     * Created in initKeyGuard and used only to schedule the wake-lock release.
     */
    private Handler mHandler;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Log.d("GetuiSdk", "onReceive() action=" + bundle.getInt("action"));
        }
        // A missing extras bundle leaves action at 0, which falls to the default branch, so the
        // bundle reads inside the 10001 and 10002 cases never see null.
        int action = 0;
        if (bundle != null) {
            action = bundle.getInt("action");
        }
        switch (action) {
            case 10001://消息
                // The bundle fields are rebuilt into a GTTransmitMessage so MessageHandler
                // receives the message before any of the notification work below.
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                Log.d(TAG, "onReceive:messageid= " + messageid);
                GTTransmitMessage gtTransmitMessage = new GTTransmitMessage();
                gtTransmitMessage.setTaskId(taskid);
                gtTransmitMessage.setPayload(payload);
                gtTransmitMessage.setMessageId(messageid);
                MessageHandler.getInstance().handleMessageData(context,gtTransmitMessage);
                //第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                // The receipt result only feeds this log line; a failed receipt does not stop the
                // notification.
                System.out.println("第三方回执接口调用" + (result ?  "成功": "失败"));
                // Everything that shows the message, including the screen wake, runs only when the
                // payload exists; a null payload still reaches MessageHandler and the receipt call
                // above.
                if (payload!= null){
                    initKeyGuard(context);
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String data = new String(payload);
                    Log.d("GetuiSdk", "receiver payload : " + data);
                    LogUtil.printGlobalLog("第三方回执接口调用"+"receiver payload : " + data);
                    PushMessageChildVO messageChild = null;
                    // A payload that is not valid JSON leaves messageChild null; the code then
                    // goes on with the title "通知", null content and a tap intent that carries no
                    // extras.
                    try {
                         messageChild = JsonUtils.fromJson(data, PushMessageChildVO.class);
                    }catch (Exception e){
                        Log.d(TAG, "onReceive: message无法解析");
                    }
                    //通知内容
                    String title = "通知";
                    String content = null;
                    if (messageChild!=null){
                        // Maps the event number to a title; any event not listed, such as 20,
                        // keeps the default "通知". Events 1000 to 1007 get titles here but are far
                        // past the template indices, so their text can only come from getContent.
                        switch (messageChild.getEvent()) {
                            case 19:
                                title="门店费用申请通过";
                                break;
                            case 18:
                                title="门店费用申请驳回";
                                break;
                            case 17:
                                title="门店费用审核";
                                break;
                            case 16:
                                title="企业发货";
                                break;
                            case 1001:
                                title="到期提醒";
                                break;
                            case 1002:
                                title="订单逾期";
                                break;
                            case 1003:
                                title="订单结束";
                                break;
                            case 1004:
                                title="验收通知";
                                break;
                            case 1005:
                                title="申诉通知";
                                break;
                            case 1007:
                                title="订单通知";
                                break;
                            case 1006:
                                title="提现通知";
                                break;
                            case 1000:
                                title="推广通知";
                                break;
                            case 0:
                                title="员工待审通知";
                                break;
                            case 1:
                                title="员工审核通过";
                                break;
                            case 2:
                                title="调拨发货通知";
                                break;
                            case 3:
                                title="调拨收货通知";
                                break;
                            case 4:
                                title="其他商品调拨发货通知";
                                break;
                            case 5:
                                title="其他商品调拨收货通知";
                                break;
                            case 6:
                                title="其他商品采购审核通知";
                                break;
                            case 7:
                                title="签单申请";
                                break;
                            case 8:
                                title="签单结果";
                                break;
                            case 9:
                                title="消单申请";
                                break;
                            case 10:
                                title="消单申请结果";
                                break;
                            case 11:
                                title="消单申请驳回";
                                break;
                            case 12:
                                title="签单驳回";
                                break;
                            case 13:
                                title="展厅通知";
                                break;
                            case 14:
                                title="现货订单";
                                break;
                            case 15:
                                title="预订订单";
                                break;
                            case 21:
                                title="平台推送";
                                break;
                            case 22:
                                title="订单通知";
                                break;
                        }
                        // Text sent with the message takes priority, and the template is used only
                        // when it is null or empty. Example: event 13 with empty content and msg
                        // ["A1","B"] gives "您的订单号A1，B展厅处理完毕!".
                        content = messageChild.getContent();
                        if (TextUtils.isEmpty(content)) {
                            // The try/catch below covers any failure while filling the template,
                            // so content then stays null.
                            if (messageChild.getEvent() <= templates.length){
                                try {
                                    content = getNoticeContent(messageChild.getEvent(), messageChild.getMsg());
                                }catch (Exception e){
                                    Log.d(TAG, "onReceive: exception=="+e.getMessage());
                                }
                            }
                        }
                    }
                    // The listener calls happen only when CacheStaticUtil's authorize-title list
                    // has at least one entry and the event is not a consumer event. Each static
                    // listener is checked for null because either may be unset.
                    if (CacheStaticUtil.getInstall().getListAuthorizeTitle().size() >0) {
                        if (messageChild != null && !PushMessageVO.isConsumerEvent(messageChild.getEvent())) {
                            if (HomeMainActivity.getListener()!=null) {
                                HomeMainActivity.getListener().onReceiveMessage(true);
                                Log.d(TAG, "onReceive: enter this line 1");
                            }
                            if (NotificationMessageActivity.getListener()!=null){
                                NotificationMessageActivity.getListener().onReceiveMessage(true);
                                Log.d(TAG, "onReceive: enter this line 2");
                            }
                        }
                    }
                    Log.d(TAG, "onReceive: enter this line 3");
                    Log.d(TAG, "onReceive: enter this line ");

                    // Both the dialog and the system notification are produced for every non-null
                    // payload. The dialog can return without showing anything (see
                    // showNoticeDialog), while the notification still posts.
                    showNoticeDialog(context, title, content);
                    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Notification channels exist only from API 26. Creating the "push" channel
                    // again on every message is allowed and keeps an existing channel's user
                    // settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel("push", "通知", NotificationManager.IMPORTANCE_DEFAULT));
                    }
                    // Channel id "push" must match the channel created just above, or the
                    // notification is not shown on API 26 and later.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"push");
                    builder.setContentTitle(title)
                            .setContentText(content)
                            .setContentIntent(getDefalutIntent(context,PendingIntent.FLAG_UPDATE_CURRENT,messageChild,data))
                            .setTicker("通知来啦")
                            .setWhen(System.currentTimeMillis())

                            .setAutoCancel(true)
                            .setOngoing(false)
                            .setDefaults(Notification.DEFAULT_SOUND)
                            .setSmallIcon(R.mipmap.icon_launcher);
                    // Priority matters only below API 26; from API 26 the channel's importance
                    // governs instead.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        builder.setPriority(Notification.PRIORITY_DEFAULT);
                    }

                    // Because the id is fixed at 1001, each new push replaces the previous
                    // notification instead of stacking beside it.
                    notificationManager.notify(1001,builder.build());
                }

                break;

            case 10002://获取ClientID(CID)
                // The SDK's client id is handed straight to MessageHandler; nothing else in this
                // receiver uses it.
                String cid = bundle.getString("clientid");
                MessageHandler.getInstance().pushClientId(cid);

                break;

            default:
                break;
        }

    }

    //展示通知弹窗
    private void showNoticeDialog(Context context, String title, String content){
        // The receiver's context is not an activity, so the dialog window must be an overlay type
        // to be shown. Any failure in building or showing it is swallowed by the outer catch, so a
        // dialog error never prevents the notification that onReceive posts next.
        try {
            Log.d(TAG, "showNoticeDialog: enter this line");
            MyAlertDialog dialog = new MyAlertDialog(context, false);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                try {
                    // This return leaves the whole method, not just the inner try, so without the
                    // draw-over-apps permission on API 23 and later no dialog is built.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                        return;
                    }
                    // Apps targeting API 26 or later cannot use TYPE_SYSTEM_ALERT for overlays, so
                    // newer versions take TYPE_APPLICATION_OVERLAY.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        dialogWindow.setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)); //显示弹窗用（已经不推荐使用）
                    } else {
                        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY); //显示在屏幕的前方
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dialog.getWindow() == null) return;
            dialog.setTitle(title);
            dialog.setTitleColor("#333333");
            dialog.setHideTitle(false);
            dialog.setMessage(content);
            dialog.setConfrimButtonText("知道了");
            // Not cancelable, so back or outside taps do nothing and only the confirm button
            // closes the dialog.
            dialog.setCancelable(false);
            dialog.setConfrimButtonListener(view->{
                try {
                    dialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
            Log.d(TAG, "showNoticeDialog: enter this line 1");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the template at index event and, for each i in msg, replaces "{i.DATA}" with item i. A
     * placeholder with no matching item, or whose item is null or empty, stays in the text as
     * written. An event below 0 or above 21 throws ArrayIndexOutOfBoundsException here, which the
     * caller catches. Example: event 18 with msg ["门店费用","200"] gives
     * "你申请的门店费用¥200元，已被{2.DATA}驳回！".
     */
    private String getNoticeContent(int event, ArrayList<String> msg) {
        String s = templates[event];
        if (msg != null) {
            for (int i = 0; i < msg.size(); i++) {
                String mode = "{" + i + ".DATA}";
                // replace swaps every occurrence, but each template uses each index only once.
                if (s.indexOf(mode) != -1) {
                    if (!TextUtils.isEmpty(msg.get(i)))
                        s = s.replace(mode, msg.get(i));
                }
            }
        }
        return s;
    }

    /**
     * Builds the PendingIntent opened when the notification is tapped. Events 17, 18, 19, 7, 8 and
     * 21 set an "action" number and extras only when params carries an id above zero. Other events
     * fall to the default branch, which picks an activity from the event type and the
     * authorize-title list. The request code is always 1, so with FLAG_UPDATE_CURRENT a newer push
     * replaces the extras of an earlier pending intent still shown.
     */
    private  PendingIntent getDefalutIntent(Context context, int flags,PushMessageChildVO messageChild,String data){
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        if (messageChild != null){
            switch (messageChild.getEvent()) {
                case 17:
                    // Events 17, 18 and 19 pass only the id, wrapped in a ShopCostMainVO under
                    // "obj"; event 17 uses action 1368, while 18 and 19 share 1369.
                    if (messageChild.getParams() != null && messageChild.getParams().getId() > 0){
                        bundle = new Bundle();
                        ShopCostMainVO obj = new ShopCostMainVO();
                        obj.setId(OtherUtil.parseInt(""+ messageChild.getParams().getId()));
                        bundle.putSerializable("obj", obj);
                        intent.putExtra("action",  1368);
                        intent.putExtras(bundle);
                    }
                    break;
                case 18:
                    if (messageChild.getParams() != null && messageChild.getParams().getId() > 0){
                        bundle = new Bundle();
                        ShopCostMainVO obj = new ShopCostMainVO();
                        obj.setId(OtherUtil.parseInt(""+ messageChild.getParams().getId()));
                        bundle.putSerializable("obj", obj);
                        intent.putExtra("action",  1369);
                        intent.putExtras(bundle);
                    }
                    break;
                case 19:
                    if (messageChild.getParams() != null && messageChild.getParams().getId() > 0){
                        bundle = new Bundle();
                        ShopCostMainVO obj = new ShopCostMainVO();
                        obj.setId(OtherUtil.parseInt(""+ messageChild.getParams().getId()));
                        bundle.putSerializable("obj", obj);
                        intent.putExtra("action",  1369);
                        intent.putExtras(bundle);
                    }
                    break;
                case 8:
                    // Events 8 and 7 differ only in isSign, false for 8 and true for 7; both send
                    // bill_id as a string with action 1288.
                    if (messageChild.getParams() != null && messageChild.getParams().getId() > 0){
                        bundle = new Bundle();
                        bundle.putString("bill_id", messageChild.getParams().getId()+"");
                        bundle.putBoolean("isSign",false);
                        intent.setClass(context,FragmentActivity.class);
                        intent.putExtra("action", 1288);
                        intent.putExtras(bundle);
                    }
                    break;
                case 7:
                    if (messageChild.getParams() != null && messageChild.getParams().getId() > 0){
                        bundle = new Bundle();
                        bundle.putString("bill_id", messageChild.getParams().getId()+"");
                        bundle.putBoolean("isSign",true);
                        intent.putExtras(bundle);
                        intent.putExtra("action", 1288);
                        intent.setClass(context,FragmentActivity.class);
                    }
                    break;
                case 21:
                    if (messageChild.getParams() != null && messageChild.getParams().getId() > 0){
                        // Event 21 needs params as a HomeAdvertisementVO, so the raw JSON is
                        // parsed again into PushMessageTempVO, whose params field has that type.
                        PushMessageTempVO messageTemp = JsonUtils.fromJson(data, PushMessageTempVO.class);
                        if (messageTemp != null){
                            HomeAdvertisementVO bean = messageTemp.getParams();
                            if (bean != null){
                                bundle = new Bundle();
                                bundle.putSerializable("info", bean);
                                bundle.putBoolean("fromMessage", true);
                                intent.putExtra("action", 1383);
                                intent.putExtras(bundle);
                            }
                        }
                    }
                    break;
                default:
                    // No "action" is set in this branch, so the class chosen here is kept.
                    // Consumer events open ConsumerMessageActivity. Other events open
                    // NotificationMessageActivity when the authorize-title list has entries, and
                    // LoginActivity when it is empty.
                    if (PushMessageVO.isConsumerEvent(messageChild.getEvent())) {
                        intent.setClass(context, ConsumerMessageActivity.class);
                    } else {
                        if (CacheStaticUtil.getInstall().getListAuthorizeTitle().size() >0){
                            intent.setClass(context, NotificationMessageActivity.class);
                        }else {
                            intent.setClass(context, LoginActivity.class);
                        }
                    }
                    break;
            }
        }
        // Any branch that set an action is routed to FragmentActivity, overriding a class set
        // earlier; this is why branches 17, 18, 19 and 21 never call setClass themselves.
        if (intent.hasExtra("action")) intent.setClass(context, FragmentActivity.class);//带action编号的由FragmentActivity打开
        return PendingIntent.getActivity(context,1,intent,flags);
    }

    private boolean isApplicationBroughtToBackground(final Context context) {
        // Returns true only when the top activity of the most recent task belongs to another
        // package. With no ActivityManager, or an empty task list, it returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 静默亮屏
     * @param context
     */
    private void initKeyGuard(Context context) {
        // Services and the Handler are looked up once per receiver instance and then reused. The
        // screen is woken only when the keyguard is showing, so an unlocked device takes no wake
        // lock.
        if (mPowerManager == null) {
            mPowerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        }
        if (mKeyguardManager == null) {
            mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }
        if (mHandler == null) {
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the thread onReceive runs on.
            mHandler = new Handler();
        }
        if (mKeyguardManager !=null && mKeyguardManager.inKeyguardRestrictedInputMode()){
            unlock(context);
        }
    }

    private void unlock(Context context) {
        // Wakes the screen with a bright wake lock that times out after 2 * 60 * 1000 = 120000 ms,
        // and schedules an earlier release after the device's screen-off timeout. ON_AFTER_RELEASE
        // keeps the screen on briefly after release. Example: a 30000 ms setting releases the lock
        // at 30 s. A 600000 ms setting lets the timeout free it at 120 s, and the runnable's
        // release at 600 s then throws into the catch below.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Tag");
        mWakeLock.acquire(2 * 60 * 1000L);
        mHandler.postDelayed(new Runnable() {
            @SuppressLint("Wakelock")
            @Override
            public void run() {
                try {
                    mWakeLock.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },getScreenOffTime(context));
    }

    //获取设备当前设置的锁屏时间
    private int getScreenOffTime(Context context){
        // Reads SCREEN_OFF_TIMEOUT in milliseconds; if the setting cannot be read, the fallback is
        // 10 * 1000 = 10000 ms. The value is returned as read, with no upper bound.
        int screenOffTime = 0;
        try {
            screenOffTime = Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception e) {
            screenOffTime = 10*1000;
            Log.d(TAG, "getScreenOffTime: exception=="+e.getMessage());
        }
        return screenOffTime;
    }

    /**
     * Minimal model for event 21's JSON, read only by getDefalutIntent. It mirrors the event and
     * msg fields and types params as HomeAdvertisementVO so the advertisement can be put in the
     * tap intent's extras.
     */
    public class PushMessageTempVO {
        private int event;
        private ArrayList<String> msg;
        private HomeAdvertisementVO params;

        public PushMessageTempVO() {
        }

        public int getEvent() {
            return event;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public ArrayList<String> getMsg() {
            return msg;
        }

        public void setMsg(ArrayList<String> msg) {
            this.msg = msg;
        }

        public HomeAdvertisementVO getParams() {
            return params;
        }

        public void setParams(HomeAdvertisementVO params) {
            this.params = params;
        }
    }
}
