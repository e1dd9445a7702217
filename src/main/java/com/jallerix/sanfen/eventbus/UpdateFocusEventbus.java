/*
 * Carries a String message set in the constructor as an EventBus event; it has no getter.
 */
package com.jallerix.sanfen.eventbus;

public class UpdateFocusEventbus {
    private String msg;

    public UpdateFocusEventbus(String msg) {
        this.msg = msg;
    }
}
