/*
 * One static list, shared by the whole process, holds every registered activity until exitApp
 * finishes them in order and empties it.
 */
package com.elvaren.dadahd.session;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the activities handed to init, so exitApp can close them all.
 */
public class AppHelper {

    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Activity activity) {
        // Duplicates are not checked, so an activity registered twice has finish called on it
        // twice.
        activities.add(activity);
    }

    public static void exitApp() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
