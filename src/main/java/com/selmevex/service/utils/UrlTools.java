/*
 * Holds the server base address and relative API paths, and joins them into request URLs. A static
 * initializer picks BASE_URL from the fixed SWITCH_API_TYPE when the class loads. getInterfaceUrl
 * and getHTMLUrl prefix a path with BASE_URL, and getAllWebUrl appends the cached token as a query
 * parameter.
 */
package com.selmevex.service.utils;

import com.selmevex.service.storage.PreferenceCache;

import java.net.URLEncoder;

public class UrlTools {

    private static String BASE_URL = "";

    /**
     * This is final and set to release, so only the release branch of the static block ever runs.
     */
    private static final switchApiType SWITCH_API_TYPE = switchApiType.release;

    static {
        switch (SWITCH_API_TYPE) {
            case release:
                // The api.base.url system property overrides the built-in release address when
                // present; it must end with a slash, because the paths are appended without one.
                BASE_URL = System.getProperty("api.base.url", "https://service.example/boot/");
                break;
            case beta:
                BASE_URL = "http://192.168.1.33/boot/";
                break;
            case dev:
                BASE_URL = "http://192.168.1.121:8080/boot/";
                break;
            case test:
                BASE_URL = "http://203.0.113.10:235/boot/";
                break;
            default:
                break;
        }
    }

    private enum switchApiType {
        release, beta, dev, test
    }

    /**
     * Joins by plain concatenation, so a base ending in a slash plus LOGIN yields that base
     * followed by api/branch/branchLogin.
     */
    public static String getInterfaceUrl(String method) {
        return BASE_URL + method;
    }

    public static String getHTMLUrl(String html) {
        return BASE_URL + html;
    }

    /**
     * lat is written before log in the l parameter, separated by a comma, and the host is fixed
     * rather than taken from BASE_URL.
     */
    public static String getAddress(String log, String lat) {
        return "http://gc.ditu.aliyun.com/regeocoding?l="+lat+","+log+"&type=100";
    }

    /**
     * Picks the token separator by whether the URL already has a query. A URL without a question
     * mark gets ?token=, a URL with one gets &token=, and an empty or null url keeps &token=. For
     * example, page.html becomes page.html?token= followed by the encoded token. The
     * single-argument URLEncoder.encode uses the platform default charset.
     */
    public static String getAllWebUrl(String url) {
        String urlLast = "&token=";
        if (!StringUtil.isEmpty(url)) {
            if (!url.contains("?")) {
                urlLast = "?token=";
            }
        }
        return url + urlLast + URLEncoder.encode(PreferenceCache.getToken());
    }


    /**
     * These paths are relative to BASE_URL and meant for getInterfaceUrl; none starts with a
     * slash, which matches the trailing slash on BASE_URL.
     */
    public static String LOGIN = "api/branch/branchLogin";
    public static String HOMEDATA = "api/branch/homePage";
    public static String ENTER_STOCK_PLAN = "api/branch/enterStock/list";
    public static String OUT_STOCK_PLAN = "api/branch/outStock/list";
    public static String CODE = "api/sms/branch/send";
    public static String CHECK_VERIFY_CODE = "api/sms/verify";
    public static String BACKPASSWORD = "api/branch/pwd/forget";
    public static String SETTINGPASSWORD = "api/branch/pwd/change";
    public static String GET_ORDER_LIST = "api/branch/order/list";
    public static String UPDATEVERSION = "api/branch/version";
    public static String IMAGE_UPLOAD = "api/imageUpload";
    public static String GET_PALLET_MODEL = "api/admin/palletModel/list";
    public static String DAMAGED_SCAN_SEARCH = "api/branch/damaged/scanSearch";
    public static String CAR_MANAGEMENT = "api/branch/vehicle/list";
    public static String DELETE_CAR = "api/branch/vehicle";
    public static String ADD_ENTER_STOCK = "api/branchAdmin/enterStock/add";
    public static String GET_CAR_TYPE = "api/branch/vehicle/type";
    public static String ADD_EDIT_CAR = "api/branch/vehicle/save";
    public static String GET_CAR_DETAILS = "api/branch/vehicle/info";
    public static String NET_WORK_DETATILS = "api/branch/info";
    public static String MASSAGE_LIST = "api/branch/message/list";
    public static String DAMAGED_LIST = "api/branch/damaged/list";
    public static String DAMAGED_DETAILS = "api/branch/damaged/info";
    public static String ADD_DAMAGED = "api/branch/damaged/add";
    public static String EDIT_DAMAGED_DETAILS = "api/branch/damaged/upd";
    public static String OUT_BOUND_DETAILS = "api/branch/outStock/outStockDetail";
    public static String OUT_BOUND_SCAN_CODE = "api/branch/outStock/scanSearch";
    public static String OUT_BOUND_SCAN_CODE_DETERMINE = "api/branch/outStock/scanConfirm";
    public static String OUT_BOUND_COMFRIM = "api/branch/outStock/outStockConfirm";
    public static String OUT_IN_NO_CONFRIM = "api/branch/outStock/colseConfirm";
    public static String IN_BOUND_DETAILS = "api/branch/enterStock/detail";
    public static String IN_BOUND_DETAILS_WD = "api/branch/enterStock/branchDetail";
    public static String IN_BOUND_SCAN_CODE = "api/branch/enterStock/scanSearch";
    public static String IN_BOUND_SCAN_CODE_DETERMINE = "api/branch/enterStock/scanConfirm";
    public static String IN_BOUND_COMFRIM_WD = "api/branch/enterStock/branchConfirm";
    public static String IN_BOUND_COMFRIM = "api/branch/enterStock/confirm";
    public static String CONFIGURATION_CEHICLE = "api/branch/order/vehicleChoice";
    public static String RECEIVE_TP = "api/branch/order/orderDetails";
    public static String RECEIVE_CONFRIM = "api/branch/order/orderConfirm";
    public static String RECEIVE_SCAN_CODE = "api/branch/order/scanSearch";
    public static String RECEIVE_SCAN_CODE_DETERMINE = "api/branch/order/scanConfirm";
    public static String RECEIVE_NO_CONFRIM = "api/branch/order/colseConfirm";


    public static String PALLET_ID = "orderCenterApi/palletId";


    public static String RECEIVE_ORDER_IN_STORAGE = "api/branchAdmin/receiveOrder/inStorage";
    public static String RENT_ORDER_OUT_STORAGE = "api/branchAdmin/rentOrder/delivery";

    public static String REGIST = "registApi/regist";
    public static String LOG_OUT = "logout";


    /**
     * These two are already absolute, so prefixing them with BASE_URL would give a broken address.
     */
    public static String GET_IN_RENZHENG_TEST = "http://203.0.113.20/userWap/certificationCompanyOnePage.html?urlType=1";
    public static String RegistInfoLink = "http://203.0.113.20/userWap/regist/agreement.html?backFlg=1";

    /**
     * Unlike the two above, this path is relative and needs BASE_URL in front, as getHTMLUrl adds.
     */
    public static String privacyAgreementPageLink = "userWap/pages/protocol/policy.html";


}
