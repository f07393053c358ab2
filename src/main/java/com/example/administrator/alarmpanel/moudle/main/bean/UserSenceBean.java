package com.example.administrator.alarmpanel.moudle.main.bean;

import com.example.administrator.alarmpanel.base.BaseBean;

import java.util.List;

/**
 * Scenes: the catalogue (id is the scene's id) or the user's own scenes (id is the record's id,
 * sid the catalogue id).
 */
public class UserSenceBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int sid;
        private String scenarioName;

        /**
         * A cell that is no scene, only a name (the grid's closing 添加 cell).
         */
        public DataBean(String scenarioName) {
            this.scenarioName = scenarioName;
        }

        public int getId() {
            return id;
        }

        public int getSid() {
            return sid;
        }

        public String getScenarioName() {
            return scenarioName;
        }
    }
}
