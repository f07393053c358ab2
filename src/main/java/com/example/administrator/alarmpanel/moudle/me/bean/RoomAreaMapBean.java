package com.example.administrator.alarmpanel.moudle.me.bean;

import com.example.administrator.alarmpanel.base.BaseBean;

import java.util.List;

/**
 * The user's areas that have coordinates, for the map. id is the address id.
 */
public class RoomAreaMapBean extends BaseBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * As text; the map parses them with Double.parseDouble.
         */
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
