package com.example.administrator.alarmpanel.moudle.login;

import com.example.administrator.alarmpanel.base.BaseBean;

/**
 * Reply of the login. data is the logged-in user; LoginActivity stores it as JSON under
 * object_user_key, and AppUserObjUtil reads it back.
 */
public class LoginBean extends BaseBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String userName;
        private String mobile;
        /**
         * Only role 3 may use the app.
         */
        private int role;
        private String token;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public int getRole() {
            return role;
        }

        public String getToken() {
            return token;
        }
    }
}
