/*
 * Keeps a stack of open activities, each paired with an integer page code, in two parallel lists.
 * Every method changes both lists at the same index, so a code and its activity stay aligned.
 * Entries are added once per activity and removed by code or by instance. backToLoginActivity
 * finishes all of them in push order.
 */
package com.peldeto.g3.utils;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 打开的页面栈,每个页面带一个页面编号
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final ArrayList<Integer> mCodes = new ArrayList<>();
    private final ArrayList<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstall() {
        return INSTANCE;
    }

    /** 把页面推入栈中,同一个页面只记一次 */
    public void addActivity(int activityCode, Activity activity) {
        if (!mActivities.contains(activity)) {
            mCodes.add(activityCode);
            mActivities.add(activity);
        }
    }

    /** 移除最近推入的该编号页面 */
    public void deleteActivity(int activityCode) {
        // lastIndexOf picks the newest entry. With codes [5, 7, 5], deleting 5 removes index 2 and
        // keeps the first 5.
        int i = mCodes.lastIndexOf(activityCode);
        if (i >= 0) {
            mCodes.remove(i);
            mActivities.remove(i);
        }
    }

    /** 页面销毁时移除 */
    public void removeActivity(Activity activity) {
        int i = mActivities.indexOf(activity);
        if (i >= 0) {
            mCodes.remove(i);
            mActivities.remove(i);
        }
    }

    /** 关闭所有打开的页面,回到登录页面(登录页不在栈中) */
    public void backToLoginActivity() {
        // The loop runs over a snapshot taken before clearing, so a removeActivity call made while
        // an activity finishes cannot change the list being iterated.
        ArrayList<Activity> list = new ArrayList<>(mActivities);
        mCodes.clear();
        mActivities.clear();
        for (Activity activity : list) {
            activity.finish();
        }
    }
}
