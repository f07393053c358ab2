package com.example.administrator.alarmpanel.moudle.me.bean;

import com.example.administrator.alarmpanel.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's areas; tp is the number of pages.
 */
public class RoomAreaBean extends BaseBean {

    private int tp;
    private List<DataBean> data;

    public int getTp() {
        return tp;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable: RoomAreaActivity hands a row to AddAreaActivity in a Bundle.
     */
    public static class DataBean implements Serializable {

        private int address_id;
        private int area_id;
        private String address;

        public int getAddress_id() {
            return address_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public String getAddress() {
            return address;
        }
    }
}
