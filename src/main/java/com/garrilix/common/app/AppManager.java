/*
 * Tracks live activities in a list ordered by resume. Creation appends an activity, each resume
 * moves it to the end and destruction removes it, so the last element is the most recently resumed
 * one still alive. The single instance is shared through two accessors. Finishing goes through
 * onActivityFinish, which drops the activity from the list before finishing it.
 */
package com.garrilix.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in order, the last resumed one on top. BaseApplication registers
 * it for the activity lifecycle callbacks.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    /** The sign-in page that showLogin opens. */
    private static final String LOGIN_ACTIVITY = "com.garrilix.walk.home.activity.WeChatSignInActivity";

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public static AppManager instance() {
        return INSTANCE;
    }

    /** The activity resumed last, or null when none lives. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void onActivityFinish(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /** Finishes every live activity. */
    public void exitApp() {
        // Iterates a copy because onActivityFinish removes from the live list, which would
        // otherwise throw a ConcurrentModificationException mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            onActivityFinish(activity);
        }
    }

    public void showLogin(Activity activity) {
        if (activity != null) {
            // The target is named by a string rather than a class reference.
            activity.startActivity(new Intent().setClassName(activity, LOGIN_ACTIVITY));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Remove-then-add moves a listed activity to the end. Remove does nothing when the
        // activity is absent, so a resume never leaves a duplicate.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
