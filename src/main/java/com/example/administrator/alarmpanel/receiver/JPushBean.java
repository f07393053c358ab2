package com.example.administrator.alarmpanel.receiver;

/**
 * The extra JSON of an alarm push: the device and the alarm record to mark read.
 */
public class JPushBean {

    private String imei;
    private int msgId;

    public String getImei() {
        return imei;
    }

    public int getMsgId() {
        return msgId;
    }
}
