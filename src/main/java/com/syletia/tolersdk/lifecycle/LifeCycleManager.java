/*
 * Forwards activity lifecycle events to one replaceable listener, but only for this app's launcher
 * activity. initApplicationLifeCycleListener first finds the launcher activity's class name
 * through the package manager. It then registers Application callbacks that compare each
 * activity's canonical class name with that name before forwarding. The listener may be set before
 * or after registration, because each callback reads it at call time and drops the event while it
 * is null.
 */
package com.syletia.tolersdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

public class LifeCycleManager {

    /**
     * Read on every callback, so setLifeCycleListener takes effect from the next event, and null
     * means events are dropped.
     */
    private LifeCycleListener mLifecycleListener;
    private static LifeCycleManager INSTANCE;
    /**
     * Stays null if no launcher activity of this package is found. In that case isLauncherActivity
     * is false for every activity and nothing is forwarded.
     */
    private String mLauncherActivityName;

    /**
     * Private so that instances come only from getInstance.
     */
    private LifeCycleManager() {
    }

    public void initApplicationLifeCycleListener(Application application) {
        // Resolved before registering so the name is already set when the first callback arrives.
        findLauncherActivityName(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (isLauncherActivity(activity) && mLifecycleListener != null) {
                    mLifecycleListener.onActivityCreated(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityStarted(final Activity activity) {
                if (isLauncherActivity(activity) && mLifecycleListener != null) {
                    mLifecycleListener.onActivityStarted(activity);
                }

            }

            @Override
            public void onActivityResumed(final Activity activity) {
                if (isLauncherActivity(activity) && mLifecycleListener != null) {
                    mLifecycleListener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(final Activity activity) {
                if (isLauncherActivity(activity) && mLifecycleListener != null) {
                    mLifecycleListener.onActivityPaused(activity);
                }

            }

            @Override
            public void onActivityStopped(final Activity activity) {
                if (isLauncherActivity(activity) && mLifecycleListener != null) {
                    mLifecycleListener.onActivityStopped(activity);
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (isLauncherActivity(activity) && mLifecycleListener != null) {
                    mLifecycleListener.onActivitySaveInstanceState(activity, outState);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (isLauncherActivity(activity) && mLifecycleListener != null) {
                    mLifecycleListener.onActivityDestroyed(activity);
                }
            }
        });
    }

    public static LifeCycleManager getInstance() {
        if (INSTANCE == null) {
            // Locks only while no instance exists and checks again inside the lock, so two threads
            // that both pass the first check still create only one instance.
            synchronized (LifeCycleManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LifeCycleManager();
                }
            }
        }
        return INSTANCE;
    }

    private boolean isLauncherActivity(Activity activity) {
        // Compares the exact class name, so a subclass or any other activity of the app never
        // matches.
        return activity.getClass().getCanonicalName().equals(mLauncherActivityName);
    }

    private void findLauncherActivityName(Application application) {
        // Lists every activity that answers a MAIN/LAUNCHER intent, and the loop then keeps those
        // from this app's package.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = application.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
        for (int i = 0; i < list.size(); i++) {
            String appActivityName = list.get(i).activityInfo.name;
            String appPkgName = list.get(i).activityInfo.packageName;

            // There is no break, so if the app has several launcher activities the last matching
            // entry in the list wins.
            if (application.getPackageName().equals(appPkgName)) {
                mLauncherActivityName = appActivityName;
            }
        }
    }

    public void setLifeCycleListener(LifeCycleListener listener) {
        this.mLifecycleListener = listener;
    }

    /**
     * Gives every callback an empty body, so a listener overrides only the events it needs.
     */
    public static class LifeCycleListener implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(final Activity activity) {
        }

        @Override
        public void onActivityResumed(final Activity activity) {

        }

        @Override
        public void onActivityPaused(final Activity activity) {
        }

        @Override
        public void onActivityStopped(final Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
