package com.example.administrator.alarmpanel.receiver;

/**
 * Posted on EventBus when an alarm push arrives, so the alarm list reloads.
 */
public class MessageEvent {

    private boolean isPush;

    public MessageEvent(boolean isPush) {
        this.isPush = isPush;
    }

    public boolean isPush() {
        return isPush;
    }
}
