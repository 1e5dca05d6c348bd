/*
 * Keeps a static, app-wide list of activities in the order they were added. It checks or finishes
 * entries by position, with the last entry taken as the newest and the one before it as the
 * previous screen. Callers add and remove activities themselves.
 */
package com.taldabex.component.basemodule.activity;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * activity管理器
 */
public class ActivityCollector {

    /**
     * Insertion-ordered, so index size-1 is the newest entry and size-2 the one before it.
     */
    public static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }


    /**
     * 判断栈中倒数第二个Activity的类名是否为routerUrl
     */
    public static boolean isBeforeStackOverJobActivity(Activity activity,String routerUrl) {
        // Needs at least two entries, otherwise get(size-2) throws IndexOutOfBoundsException. The
        // match is on simple class name, so routerUrl must be a name such as "JobActivity", not a
        // route path.
        String lastActivity =   activities.get(activities.size() - 2).getClass().getSimpleName();
        Log.d("ActivityCollector", activities.contains(activities.get(activities.size() - 2)) + "===isExsitStackActivity===" + activities.get(activities.size() - 2).getClass() + "====" + activity.getClass() + "=是否等=" + activities.get(activities.size() - 2).getClass().getSimpleName());
        if (activities.contains(activities.get(activities.size() - 2)) && routerUrl.equals(lastActivity)) {
            Log.d("ActivityCollector", "ActivityCollector");
            return true;
        }

        return false;
    }

    /**
     * 存在栈顶的activity
     */
    public static boolean isExsitStackActivity(Activity activity) {
        Log.d("ActivityCollector", activities.contains(activity) + "===isExsitStackActivity===" + activities.get(activities.size() - 2).getClass() + "====" + activity.getClass() + "=是否等=" + (activities.get(activities.size() - 2).getClass() == activity.getClass()));
        // Returns false only when the activity is not in the list and the previous entry is of a
        // different class. Otherwise it returns true. It also needs two or more entries.
        if (!activities.contains(activity) && activities.get(activities.size() - 2).getClass() != activity.getClass()) {
            return false;
        }
        return true;
    }

    /**
     * 移除栈中倒数第二个 Activity
     *
     * @param currentActity 最后一个要打开的Activity
     * @param backActivity  要删除的Activity
     */
    public static void removeBeforeStackActivity(Activity currentActity,String backActivity) {
        Activity lastActity =  activities.get(activities.size() -1);
        Activity jobActivity =  activities.get(activities.size() - 2);

        Log.d("ActivityCollector", lastActity.getClass().getSimpleName() + "===lastActity===" + currentActity.getClass().getSimpleName() + "====" + backActivity + "=是否等=" + jobActivity.getClass().getSimpleName());
        // Acts only when the newest entry has the same simple class name as currentActity and the
        // previous entry's simple name equals backActivity. It then finishes that previous
        // activity and drops it from the list.
        if (lastActity.getClass().getSimpleName().equals(currentActity.getClass().getSimpleName()) && backActivity.equals(jobActivity.getClass().getSimpleName())) {
            jobActivity.finish();
            activities.remove(jobActivity);
        }

    }


    public static void finishAll() {

        // Activities already finishing are skipped. The list is emptied afterwards in every case.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
