package com.drareNix.tingche.okhttp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Full addresses of the config, upgrade and web pages, and a holder for the parameters of one
 * request (its action and its form fields).
 * <p>
 * The addresses are built from WebParameters_Version.HTTP_HEADER_2 (the omcs service, which the
 * app never switches at run time) when this class is loaded. They are not final, so they can be
 * pointed elsewhere as a whole.
 */
public class WebParameters {

    public static String APP_CONFIG_URL = WebParameters_Version.HTTP_HEADER_2 + "/omcs/mobile/config/getAppConfig";//应用配置（搜索半径等）
    public static String WEB_UPGRADE_INFO = WebParameters_Version.HTTP_HEADER_2 + "/omcs/mobile/version/getUpgradeInfo";//版本更新信息
    public static String WEB_PARKING_NEWS = WebParameters_Version.HTTP_HEADER_2 + "/omcs/page/news.html";//停车资讯
    public static String WEB_PARKING_NEWS_DETAILS = WebParameters_Version.HTTP_HEADER_2 + "/omcs/page/newsDetails.html";//资讯详情
    public static String WEB_HELP_URL = WebParameters_Version.HTTP_HEADER_2 + "/omcs/page/help.html";//帮助中心
    public static String WEB_ABOUT_ME_URL = WebParameters_Version.HTTP_HEADER_2 + "/omcs/page/about.html";//关于我们
    public static String WEB_USER_SERVICE_URL = WebParameters_Version.HTTP_HEADER_2 + "/omcs/page/userService.html";//用户服务协议

    private static WebParameters instance;

    /**
     * Server state chosen at start; MJAPPActivity sets 1 when it switches to the release host.
     */
    private int state;
    private String action;
    private HashMap<String, String> modelsParameter = new HashMap<String, String>();

    public static synchronized WebParameters getInstance() {
        if (instance == null) {
            instance = new WebParameters();
        }
        return instance;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Keeps the given map itself, so later puts into it are seen by getModelsParameter.
     */
    public void setModelsParameter(HashMap<String, String> parameter) {
        this.modelsParameter = parameter;
    }

    /**
     * Takes the fields of a JSON body as form fields, each value as its text.
     */
    public void setModelsParameter(JSONObject object) {
        HashMap<String, String> parameter = new HashMap<String, String>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            parameter.put(key, object.optString(key));
        }
        this.modelsParameter = parameter;
    }

    public HashMap<String, String> getModelsParameter() {
        return modelsParameter;
    }
}
