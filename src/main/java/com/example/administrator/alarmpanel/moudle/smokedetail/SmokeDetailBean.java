/*
 * Holds one device's reply data: its name, state code, signal value rssi and address. It also
 * holds zjycbj, the time of the last fire alarm, or "0" when there is none. All values are kept as
 * text, and readers must parse them themselves.
 */
package com.example.administrator.alarmpanel.moudle.smokedetail;

import com.example.administrator.alarmpanel.base.BaseBean;

/**
 * One device, as /device/query/imei gives it.
 */
public class SmokeDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String deviceName;
        /**
         * The device state code as text, in the same form as an alarm's operation, for example
         * "01" for fire.
         */
        private String operation;
        /**
         * "0", or the last fire alarm's epoch millis as text.
         */
        private String zjycbj;
        /**
         * Signal strength kept as the text received; a caller parses it if it needs a number.
         */
        private String rssi;
        private String address;

        public String getDeviceName() {
            return deviceName;
        }

        public String getOperation() {
            return operation;
        }

        public String getZjycbj() {
            return zjycbj;
        }

        public String getRssi() {
            return rssi;
        }

        public String getAddress() {
            return address;
        }
    }
}
