/*
 * Keeps a process-wide stack of live activities in the order they were pushed, so code anywhere
 * can find the top one or close activities by class or by range. BaseActivity pushes each activity
 * in onCreate and pops it in onDestroy. The finish methods here call Activity.finish and pop at
 * once, so the list no longer holds an activity after such a call, even before its onDestroy runs.
 * Every lookup compares the exact runtime class, so subclasses never match.
 */
package com.example.administrator.alarmpanel.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 类描述：Activity的Task管理
 */

public class ActivityTaskManager {
    /**
     * Synchronized linked list whose last element is the top of the stack.
     */
    private List<Activity> mActivities; //存放Activity对象的List

    private static ActivityTaskManager mInstance = null;

    /**
     * 构造方法
     */
    public ActivityTaskManager() {
        mActivities = Collections.synchronizedList(new LinkedList<Activity>());
    }

    /*
     * 获取单例对象
     */
    public static ActivityTaskManager getInstance() {
        // Created on the first call; every later caller shares this one list.
        if (mInstance == null) {
            mInstance = new ActivityTaskManager();
        }
        return mInstance;
    }

    /**
     * Returns the shared list itself, not a copy, so changes made through it change the stack.
     */
    public List<Activity> getmActivities() {
        return mActivities;
    }

    /*
     *push一个activity
     */
    public void pushActivity(Activity activity) {
        if (mActivities != null) {
            mActivities.add(activity);
        }
    }

    /*
     *pop一个activity
     */
    public void popActivity(Activity activity) {
        // Removing an activity that is not in the list does nothing, so the second pop from
        // onDestroy after finishActivity is harmless.
        if (null != mActivities && !mActivities.isEmpty()
                && mActivities.contains(activity)) {
            mActivities.remove(activity);
        }
    }

    /*
     *获取当前Activity(堆栈中最后一个压入的)
     */
    public Activity getCurrentActivity() {
        if (mActivities != null && !mActivities.isEmpty()) {
            // The most recently pushed activity; null when the stack is empty.
            return mActivities.get(mActivities.size() - 1);
        }

        return null;
    }

    /**
     * @param cls 获取指定类名的所有Activity
     * @return 匹配的Activity列表
     */
    public List<Activity> getActivitiesByClass(Class<?> cls) {
        List<Activity> returnActivitys = new ArrayList<Activity>();
        if (mActivities != null && !mActivities.isEmpty()) {
            for (Activity activity : mActivities) {
                // Class equality means only that exact class matches, never a subclass.
                if (activity.getClass().equals(cls)) {
                    returnActivitys.add(activity);
                }
            }
        }
        return returnActivitys;
    }

    /**
     * 结束一个activity
     *
     * @param activity activity实例
     */
    public void finishActivity(Activity activity) {
        if (null != activity) {
            activity.finish();
            // Popping right after finish lets loops that re-read the top see the next activity at
            // once.
            popActivity(activity);
            activity = null;
        }
    }

    /**
     * 结束栈顶的activity
     */
    public void finishCurrentActivity() {
        finishActivity(getCurrentActivity());
    }

    /**
     * @param cls 不断结束栈顶的Activity，直到栈顶为指定类名的Activity
     * @return void
     */
    public void finishActivitiesUntilCls(Class<?> cls) {
        // Each pass finishes and pops the top, so the loop ends when the top is of class cls or
        // the stack is empty; if cls is not on the stack, every activity is finished.
        while (mActivities != null && !mActivities.isEmpty() && !getCurrentActivity().getClass().equals(cls)) {
            finishCurrentActivity();
        }
    }

    /**
     * @param cls 移除指定类名的所有Activity
     * @return void
     */
    public void finishActivity(Class<?> cls) {
        if (mActivities != null && !mActivities.isEmpty()) {
            // Iterates over a copy because finishActivity removes entries from mActivities, which
            // would break iteration over the live list.
            for (Activity activity : new ArrayList<Activity>(mActivities)) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (null != mActivities) {
            for (Activity activity : new ArrayList<Activity>(mActivities)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束A-B之间的所有Activity
     *
     * @param cl1 A
     * @param cl2 B
     */
    public void finishPoints(Class<?> cl1, Class<?> cl2) {
        if (mActivities != null && !mActivities.isEmpty()) {
            int start = -1;
            // Example: with [A, X, Y, B, Z], cl1 = A and cl2 = B, the activities X, Y and B are
            // finished while A and Z stay; a cl2 met before any cl1 is finished alone and the
            // method returns.
            List<Activity> activities = new ArrayList<Activity>(mActivities);
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i).getClass().equals(cl1)) {
                    start = i;
                }
                if (activities.get(i).getClass().equals(cl2)) {
                    finishActivity(activities.get(i));
                    return;
                } else if (start != -1 && i > start) {
                    finishActivity(activities.get(i));
                }
            }
        }
    }

    /**
     * 获取当前activity的size
     *
     * @return
     */
    public int size() {
        if (mActivities != null) {
            return mActivities.size();
        }
        return 0;
    }

}
