/*
 * Lists the people a device's alarms go to; each entry gives a user name and a mobile number.
 */
package com.example.administrator.alarmpanel.moudle.smokemodify;

import com.example.administrator.alarmpanel.base.BaseBean;

import java.util.List;

/**
 * The people a device's alarms go to (at most 20).
 */
public class DeviceUserBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either value may be shown alone, since the two are separate fields with their own
         * getters.
         */
        private String userName;
        private String mobile;

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
