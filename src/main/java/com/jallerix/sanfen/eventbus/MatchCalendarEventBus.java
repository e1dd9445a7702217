/*
 * Carries one String message, set once in the constructor and read through getMsg, as an EventBus
 * event.
 */
package com.jallerix.sanfen.eventbus;

public class MatchCalendarEventBus {
    private String msg;

    public MatchCalendarEventBus(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
