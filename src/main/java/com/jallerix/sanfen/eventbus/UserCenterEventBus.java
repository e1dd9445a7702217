/*
 * Carries one immutable refresh flag as an EventBus event, set in the constructor and read through
 * isRefresh.
 */
package com.jallerix.sanfen.eventbus;

public class UserCenterEventBus {
    private boolean refresh;

    public UserCenterEventBus(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
