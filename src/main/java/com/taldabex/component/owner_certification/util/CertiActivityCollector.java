package com.taldabex.component.owner_certification.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static list of certification activities. Entries stay referenced until removeActivity or
 * finishAll drops them.
 */
public class CertiActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭堆栈里所有Activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop rather than during it, so the for-each never sees it
        // change.
        activities.clear();
    }

    /**
     * 是否存在于堆栈
     */
    public static boolean isExsitStackActivity(Activity activity) {
        // True if this instance is listed, or if the second-to-last entry has the same class.
        return activities.contains(activity)
                || (activities.size() > 1 && activities.get(activities.size() - 2).getClass() == activity.getClass());
    }

    /**
     * 是否在堆栈中存在待check的类
     */
    public static boolean isBeforeStackOverJobActivity(Activity checkActivity, String overOnClassName) {
        if (activities.size() < 2) {
            return false;
        }
        Activity beforeActivity = activities.get(activities.size() - 2);
        String beforeActivityClassNmae = beforeActivity.getClass().getSimpleName();
        boolean isExsitStackActivity = activities.contains(beforeActivity) && overOnClassName.equals(beforeActivityClassNmae);
        return isExsitStackActivity;
    }

    /**
     * 清除checkActivity的上一个Activity
     */
    public static void removeBeforeStackActivity(Activity checkActivity, String overOnClassName) {
        // Finishes and drops the entry below the top only when the top's simple class name matches
        // checkActivity and the entry below is named overOnClassName; with fewer than two entries
        // nothing is dropped.
        if (activities.size() < 2) {
            return;
        }
        Activity lastActivity = activities.get(activities.size() - 1);
        Activity beforeActivity = activities.get(activities.size() - 2);

        String lastActivityClassNmae = lastActivity.getClass().getSimpleName();
        String beforeActivityClassNmae = beforeActivity.getClass().getSimpleName();

        boolean isBeforeActivity = lastActivityClassNmae.equals(checkActivity.getClass().getSimpleName())
                && overOnClassName.equals(beforeActivityClassNmae);

        if (isBeforeActivity) {
            beforeActivity.finish();
            activities.remove(beforeActivity);
        }
    }
}
