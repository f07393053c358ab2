/*
 * Holds app-wide constants: response field names, the success code string, request codes and one
 * mutable flag.
 */
package com.example.administrator.alarmpanel.constant;

public class AppConstants {
    /**
     * Not final, so any class can change it at run time; it starts as false.
     */
    public static boolean IS_PUSH_ALARM = false;

    public static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * code
     */
    public static final String RES_CODE = "code";
    //sessionId
    public static final String SESSION_ID = "sessionid";
    /**
     * 返回状态码为1  成功
     */
    public static final String RES_CODE_SUCCESS = "1";
    /**
     * 错误信息
     */
    public static final String ERRMSG = "errMsg";

    public static final String RESULT = "data";


    /**
     * 请求 场景详情code
     */
    public static final int REQUEST_DETAIL_SENCE = 1001;
    /**
     *
     * 请求 设备防区详情
     */
    public static final int REQUEST_DETAIL_AREA = 1002;

    /**
     *
     * 修改防区code
     */
    public static final int REQUEST_MODIFY = 1003;
    /**
     * 添加用户
     */
    public static final int REQUEST_ADD_USER = 1004;
    /**
     * 添加烟感设备
     */
    public static final int REQUEST_ADD_SMOKE = 1005;

}
