/*
 * The seven lifecycle states recorded in LifeCycle.state.
 */
package com.syletia.tolersdk.lifecycle;

public enum LifeCycleState {
    CREATED, STARTED, RESUMED, PAUSED, STOPED, SAVEINCETANCE, DESTROYED
}
