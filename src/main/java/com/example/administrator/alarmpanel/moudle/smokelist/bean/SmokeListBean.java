/*
 * Holds one page of devices, for a scene or an area. Each entry carries the device's imei, name,
 * state code and type, all as text.
 */
package com.example.administrator.alarmpanel.moudle.smokelist.bean;

import com.example.administrator.alarmpanel.base.BaseBean;

import java.util.List;

/**
 * One page of devices (of a scene or of an area); tp is the number of pages.
 */
public class SmokeListBean extends BaseBean {

    /**
     * A caller loading page after page can stop once it has reached tp pages.
     */
    private int tp;
    private List<DataBean> data;

    public int getTp() {
        return tp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imei;
        private String deviceName;
        /**
         * The state code text, in the same form as the operation of an alarm record.
         */
        private String operation;
        private String deviceType;

        public String getImei() {
            return imei;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getOperation() {
            return operation;
        }

        public String getDeviceType() {
            return deviceType;
        }
    }
}
