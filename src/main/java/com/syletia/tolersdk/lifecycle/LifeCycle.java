/*
 * Immutable record of one lifecycle event: its state, the activity held only weakly so the record
 * does not keep it alive, and the saved-state bundle.
 */
package com.syletia.tolersdk.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class LifeCycle {
    public final LifeCycleState state;
    public final WeakReference<Activity> activity;
    public final Bundle saveBundle;

    public LifeCycle(LifeCycleState state, Activity activity, Bundle saveBundle) {
        this.state = state;
        this.activity = new WeakReference<>(activity);
        this.saveBundle = saveBundle;
    }
}
