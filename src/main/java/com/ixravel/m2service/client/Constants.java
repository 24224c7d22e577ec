/*
 * Gathers fixed configuration: server base URLs with their environment names, API path prefixes,
 * calculator and SignalR addresses, input length limits and message image size bounds. AppContext
 * compares the stored API URL against the two base URLs to pick an environment name.
 */
package com.ixravel.m2service.client;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * 常量配置类
 */
public class Constants {
    /**
     * The private constructor keeps the class a holder of static values only.
     */
    private Constants() {
    }

    //api相关

    //线上生产环境
    public static final String API_PRODUCTION_URL = "https://proapi.example";

    //测试环境
    public static final String API_TEST_NEW_URL = "http://203.0.113.14:8181";
    //公司类型
    public static final String COMPANY_TYPE_PRO = "Pro";

    //线上M2 Cloud地址
    public static final String WEB_URL_M2_CLOUD = "https://cloud.example";
    public static final String DEVICE_TYPE = "Android";

    //计算器地址
    public static final String API_CALCULATOR_WEB_URL = "http://calculator.example";


    //计算器指定路径
    public static final String WEB_URL_CALCULATOR_PAINT = API_CALCULATOR_WEB_URL + "/paint";
    /**
     * Each calculator path is the calculator base address plus a fixed segment.
     */
    public static final String WEB_URL_CALCULATOR_FLOORING = API_CALCULATOR_WEB_URL + "/flooring";

    //计算器指定路径
    public static final String WEB_URL_MEASURE_BLINDS = API_CALCULATOR_WEB_URL + "/blinds";

    //API环境
    public static final String API_ENVIRONMENT_PRODUCTION = "production";
    /**
     * These environment names also serve as the preferences file names holding the saved user and
     * company.
     */
    public static final String API_ENVIRONMENT_TEST = "Dev8181";
    public static final String API_ENVIRONMENT_UNKNOWN = "Unknown";

    //API前缀
    public static final String API_CORP_ACCOUNT_PREFIX = "CorpAccount";
    public static final String API_CORP_USER_PREFIX = "CorpUser";
    public static final String API_SERVICE_PRO_PREFIX = "ServiceProV2";

    public static final String API_FCB2B_CRM_PREFIX = "fcb2bcrm";
    public static final String API_PRODUCTS_PREFIX = "Products";
    //SignalRHub

    public static final String SIGNALR_TEST_URL = "http://203.0.113.14:203/servicexhub?&deviceToken=";
    /**
     * Both hub URLs end with an empty deviceToken parameter, so the device token is appended
     * directly.
     */
    public static final String SIGNALR_PRODUCTION_URL = "https://signalr.example/servicexhub?&deviceToken=";

    //其他参数约束

    public static final int MIN_PHONE_LENGTH = 7;//最短手机号位数
    public static final int MIN_PASSWORD_LENGTH = 6;//密码最短位数

    /**
     * 消息中低于此图片高度的限定高度以此高度为最低值，避免太小加载进度不明显
     */
    public static final int MESSAGE_IMG_MIN_HEIGHT = 46;

    /**
     * 消息中图片限定的比例为屏幕宽度的1/2和屏幕高度的3/10
     */
    public static final float MESSAGE_IMG_MAX_HEIGHT = (float) (ScreenUtils.getScreenHeight() * 0.3);
    /**
     * Computed once when the class is first loaded: a 1920-pixel-high screen gives a 576 maximum
     * height, and a 1080-wide one a 540 maximum width. Later screen changes are not picked up.
     */
    public static final float MESSAGE_IMG_MAX_WIDTH = (float) (ScreenUtils.getScreenWidth() * 0.5);

}
