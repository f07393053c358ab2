package com.example.administrator.alarmpanel.moudle.main.bean;

import com.example.administrator.alarmpanel.base.BaseBean;

import java.util.List;

/**
 * The user's device counts, in the one entry of data.
 */
public class CountStateBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All devices.
         */
        private int imeiSum;
        /**
         * Devices in state 01 (fire).
         */
        private int bjSum;
        /**
         * Devices in state 00 (online).
         */
        private int zxSum;

        public int getImeiSum() {
            return imeiSum;
        }

        public int getBjSum() {
            return bjSum;
        }

        public int getZxSum() {
            return zxSum;
        }
    }
}
