/*
 * Holds the server base address and the relative endpoint paths that screens pass to NetHelper,
 * such as DEVICE_REGISTER and ADRESS_LIST in AddSmokerActivity. Each path starts with a slash and
 * the base has no trailing slash, so joining base and path gives exactly one separator. Every
 * field is public static and not final, so any class can reassign a path or the base at run time.
 */
package com.example.administrator.alarmpanel.constant;

public class UrlConfig {

    /**
     * Not final, so changing it at run time changes what getBaseUrl returns afterwards.
     */
    public static String BASE_URL = "https://alarm.example/smart-smoke/v1.1";

    /**
     * 获取BaseUrl
     * @return BaseUrl
     */
    public static String getBaseUrl() {

        // Returns the current value of the field, including any reassignment made elsewhere.
        return BASE_URL;
    }

    /**获取验证码*/

    public static String GET_CODE = "/app/user/send";

    /**
     * 验证验证码
     */
    public static String VERIFY_CODE = "/app/user/isReally";

    /**
     * 手机号是否注册
     */
    public static String USER_IS_REGISTER = "/app/user/mobile/isok";

    /**
     * 用户注册
     */
    public static String USER_REGISTER = "/app/user/register";

    /**
     * 用户登录
     */
    public static String LOGIN = "/user/login";

    /**
     * 忘记密码重置密码
     */
    public static String FORGET_RESET = "/app/user/forget/pwd";

    /**
     * 设备是否注册
     */
    public static String DEVICE_IS_REGISTTER = "/device/bool/register";

    /**
     * 设备注册
     */
    public static String DEVICE_REGISTER = "/device/register";
    /**
     * 查询已注册成功的设备
     */
    public static String DEVICE_QUERY = "/device/query/imei";

    /**
     * 删除指定设备
     */
    public static String REMOVE_DEVICE = "/device/del/device";

    /**
     * 删除场景
     */
    public static String REMOVE_SENCE = "/remove/user/scenario";

    /**
     * 删除地址
     */
    public static String DELETE_ADRESS = "/app/user/remove/address";

    /**
     * 查询用户地址
     */
    public static String ADRESS_LIST = "/app/user/address/list";

    /**
     * 查询防区地址详情
     */
    public static String QUERY_ADRESS_DETAIL = "/address/info";

    /**
     * 防区添加
     */
    public static String ADD_AREA = "/device/add/address";

    /**
     * 更新用户密码
     */
    public static String MODIFY_PSW = "/app/user/update-user/passWord";

    /**
     * 更换手机号
     */
    public static String MODIFY_PGONE = "/app/user/replace-user/mobile";

    /**
     * 版本更新
     */
    public static String VERSION_UPDATE = "/app/ver/update";

    /**
     * 查询设备用户手机号
     */
    public static String DEVICE_QUERY_USER = "/device/query/users/mobiles";

    /**
     * 查询防区烟感警报记录
     */
    public static String ALARM_QUERY = "/device/query/police";



    /**
     * 设备添加用户手机号
     */
    public static String DEVICE_ADD_USER = "/device/add/users/mobiles";

    //根据防区id获取设备列表
    public static String QUERY_BY_AREA = "/device/query/address";

    //获取防区地址列表
    public static String QUERY_ROOM_AREA_MAP = "/smoke/map";

    //添加场景接口
    public static String ADD_SENCE = "/add/user/scenario";
    //查询所有场景接口、分页接口
    public static String ALL_SENCE = "/user/scenario/all/list";
    //查询单个场景下的设备
    public static String USER_SENCE_LIST = "/user/scenario/one/list";
    //根据场景id查询设备列表 /scenario/device
    public static String QUERY_BY_SENCE = "/scenario/device";

    //查询设备数量
    public static String STATE_COUNT = "/user/device/count";
    //查看用户是否查看消息 /device/read
    public static String MSG_READ = "/device/read";
    //更新设备状态
    public static String UPDATE_DEVICE_STATU = "/device/update/deviceStatus";
    //删除设备用户手机号
    public static String DELETE_QUERY_USER = "/device/del/users/mobiles";
    //修改设备名称
    public static String MODIFY_DEVICE_NAME = "/device/replace/name";
    //修改防区
    public static String MODIFY_ROOM_AREA = "/device/replace-device/address";
}
