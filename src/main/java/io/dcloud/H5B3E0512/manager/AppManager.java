/*
 * Keeps one shared list of registered activities, which finishAllActivity closes in a single call.
 */
package io.dcloud.H5B3E0512.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Screens registered here can be closed together (the steps of the add-goods wizard).
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> mActivities = new Stack<>();

    public static AppManager getAppManager() {
        // Created on the first call and reused by every later call.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : mActivities) {
            // An activity added twice is finished only once, since it is already finishing the
            // second time; the list is emptied afterwards, so later additions start a new group.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
