package com.example.administrator.alarmpanel.moudle.main.bean;

import com.example.administrator.alarmpanel.base.BaseBean;

import java.util.List;

/**
 * One page of alarm records, newest first. tp is the number of pages, keepField the user's
 * unread count.
 */
public class AlarmQueryListBean extends BaseBean {

    private boolean success;
    private int tp;
    private int keepField;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getTp() {
        return tp;
    }

    public int getKeepField() {
        return keepField;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String deviceName;
        private String imei;
        /**
         * The device state the alarm reported, e.g. "01" fire.
         */
        private String operation;
        /**
         * Epoch millis as text.
         */
        private String times;
        /**
         * 0 unread, 1 read.
         */
        private int isRead;

        public int getId() {
            return id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getImei() {
            return imei;
        }

        public String getOperation() {
            return operation;
        }

        public String getTimes() {
            return times;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
