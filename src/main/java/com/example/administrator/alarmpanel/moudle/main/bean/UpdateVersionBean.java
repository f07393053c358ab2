package com.example.administrator.alarmpanel.moudle.main.bean;

import com.example.administrator.alarmpanel.base.BaseBean;

/**
 * Reply of the version check: publicState 1 with the file's URL when a newer version is out, 0
 * otherwise.
 */
public class UpdateVersionBean extends BaseBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int publicState;
        private String fileUrl;

        public int getPublicState() {
            return publicState;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
