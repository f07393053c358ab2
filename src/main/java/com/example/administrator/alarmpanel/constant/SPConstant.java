/*
 * Key names for stored user data, login flag, password, phone and scene id. AddSmokerActivity
 * reads the scene id through SENCE_ID and refuses to submit while it reads 0.
 */
package com.example.administrator.alarmpanel.constant;

public class SPConstant {


    /**
     * 用户信息
     */
    public final static String OBJECT_USER = "object_user";
    /**
     * 用户信息key
     */
    public final static String OBJECT_USER_KEY = "object_user_key";

    /**
     * 场景id
     */
    public final static String SENCE_ID = "sence_id";

    /**
     * 是否登录标记
     */
    public final static String IS_LOGIN = "is_login";

    /**密码*/
    public final static String PASSWORD = "password";

    /**
     * 手机号
     */
    public final static String PHONE = "phone";

}
