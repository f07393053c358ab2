/*
 * Holds a result made of a success flag and one nested DataBean. The DataBean carries an address
 * and four integer counts. Every value is read and written only through plain getters and setters.
 */
package com.example.administrator.alarmpanel.moudle.me.bean;

import com.example.administrator.alarmpanel.base.BaseBean;

public class RoomAreaDetailBean extends BaseBean {

    /**
     * Stays null until setData is called, so callers of getData must handle null.
     */
    private DataBean data;
    /**
     * Defaults to false, so an object whose flag was never set reads as unsuccessful.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String address;

        /**
         * These counts default to 0 when never set, so a missing count reads as zero rather than
         * absent.
         */
        private int baojinCount;
        private int didianCount;
        private int zaixianCount;
        private int imeiCount;

        public int getBaojinCount() {
            return baojinCount;
        }

        public void setBaojinCount(int baojinCount) {
            this.baojinCount = baojinCount;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getDidianCount() {
            return didianCount;
        }

        public void setDidianCount(int didianCount) {
            this.didianCount = didianCount;
        }

        public int getZaixianCount() {
            return zaixianCount;
        }

        public void setZaixianCount(int zaixianCount) {
            this.zaixianCount = zaixianCount;
        }

        public int getImeiCount() {
            return imeiCount;
        }

        public void setImeiCount(int imeiCount) {
            this.imeiCount = imeiCount;
        }
    }
}
