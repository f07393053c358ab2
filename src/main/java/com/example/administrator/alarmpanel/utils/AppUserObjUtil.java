package com.example.administrator.alarmpanel.utils;

import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.moudle.login.LoginBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Reads the login LoginActivity stored (JSON of LoginBean.DataBean under object_user_key).
 */
public class AppUserObjUtil {

    /**
     * The stored user's id, 0 when nobody is stored.
     */
    public static int getUserId(SPUtils spUtils) {
        LoginBean.DataBean user = getUser(spUtils);
        return user == null ? 0 : user.getId();
    }

    /**
     * The stored user's role, 0 when nobody is stored.
     */
    public static int getUserRole(SPUtils spUtils) {
        LoginBean.DataBean user = getUser(spUtils);
        return user == null ? 0 : user.getRole();
    }

    /**
     * The header token with the stored login's token; null when no login with a token is stored.
     */
    public static HttpHeaders getHttpHeaders(SPUtils spUtils) {
        LoginBean.DataBean user = getUser(spUtils);
        if (user == null || StringUtils.isEmpty(user.getToken())) {
            return null;
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", user.getToken());
        return headers;
    }

    /**
     * Ends the refresh and the load-more of the list.
     */
    public static void finishAnim(SmartRefreshLayout refreshLayout) {
        ActivityUtils.finishAnim(refreshLayout);
    }

    private static LoginBean.DataBean getUser(SPUtils spUtils) {
        String json = spUtils.getString(SPConstant.OBJECT_USER_KEY);
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, LoginBean.DataBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
