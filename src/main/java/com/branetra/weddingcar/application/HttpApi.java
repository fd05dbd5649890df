/*
 * Builds and sends the app's requests to its backend: each static method fills a RequestParams
 * with a shared "key", an access_token, the caller's identity fields and its own endpoint fields,
 * then passes it with the caller's callback to the application's shared HttpUtils instance.
 * Nothing is returned, so results reach callers only through that callback. The access_token comes
 * from getToken, which hashes the endpoint name taken from the URL together with the stored login
 * preferences, so the token must be computed from the same URL that is sent. A few methods choose
 * between two endpoints by user type or mode string. The last two methods instead issue GET
 * requests to public map services for coordinate conversion and send neither key nor token.
 */
package com.branetra.weddingcar.application;

import android.content.SharedPreferences;
import android.util.Log;

import com.branetra.as.picture_lib.PhotoUpImageItem;
import com.branetra.weddingcar.util.MyComparator;
import com.branetra.weddingcar.util.Util;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @DESC http请求接口
 */
public class HttpApi {
    /**
     * Scratch buffer reused by every getToken call; it is cleared and refilled each time, so it
     * never holds more than the five entries added there and carries no data from one call into
     * the next call's hash.
     */
    private static List<String> strList = new ArrayList<>();

    /**
     * Returns the access_token for an endpoint URL, or "" when the stored isLogin flag is false or
     * missing, in which case callers still send access_token but with an empty value. The URL's
     * text after its last "=" is the endpoint name, so callers pass a URL ending in "?fn=<name>";
     * a further query parameter added after fn would make its value the hashed name instead.
     */
    public static String getToken(String str) {
        String token = "";

        // Login state, uid and name are all read from the application's shared preferences, so the
        // token follows whatever account is stored there, not the uid or phone a caller passes to
        // the request methods.
        boolean isLogin = MyApplication.mApp.getPref().getBoolean("isLogin", false);
        if (isLogin) {
            int i = str.lastIndexOf("=");

            String str1 = str.substring(i + 1, str.length());

            // Clearing first is needed because the list is static; without it entries from earlier
            // calls would pile up and change every later hash.
            strList.clear();
            strList.add(str1);
            // The list always gets exactly five entries: the endpoint name, this host string, the
            // stored uid, a fixed string and the stored name. A missing uid or name is added as ""
            // rather than skipped, so the count stays at five.
            strList.add("api.weddingcar.example");
            strList.add(MyApplication.mApp.getPref().getString("uid", ""));
            // This fixed string is part of the hashed text, so any change to it changes every
            // token the app sends.
            strList.add("TOKEN_SALT_PLACEHOLDER");
            strList.add(MyApplication.mApp.getPref().getString("name", ""));
            // Sorting makes the joined text independent of insertion order; the resulting order is
            // whatever MyComparator defines, and the server has to build the same sequence for the
            // tokens to agree.
            Collections.sort(strList, new MyComparator());

            // Joins the sorted entries with "&": entries A, B, C, D, E give "A&B&C&D&E&" before
            // trimming. An empty uid or name leaves two separators side by side, as in
            // "A&&C&D&E&".
            String str2 = "";
            for (int j = 0; j < strList.size(); j++) {
                str2 = str2 + strList.get(j) + "&";
            }
            // With five entries the loop always leaves one trailing "&", so this branch always
            // runs and trims "A&B&C&D&E&" to "A&B&C&D&E".
            if(str2.endsWith("&")){
                str2 = str2.substring(0,str2.length()-1);
            }
            // The token is the Util.getMD5 digest of the joined text; it depends only on the
            // endpoint name and preferences, not on any body parameter.
            token = Util.getMD5(str2);
        }


        return token;
    }

    /**
     * 获取验证码
     *
     * @param phone        手机号
     * @param userType     用户类型
     * @param sendtype
     * @param mode         注册的渠道
     * @param code         邀请码
     * @param img_code     图片验证码
     * @param requestParam
     */
    public static void getCode(String phone, String userType, String sendtype, String mode, String code, String img_code, RequestCallBack<String> requestParam) {
        // The methods up to getBase append the function name to a base URL ending in "fn=" when
        // sending, and they send no access_token, only the key.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=";
        // Every method sends the same "key": the Util.getMD5 digest of the host string. It does
        // not depend on the user or the endpoint.
        String key = Util.getMD5("api.weddingcar.example");

        params.addBodyParameter("key", key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("sendtype", sendtype);
        params.addBodyParameter("mode", mode);
        params.addBodyParameter("code", code);
        params.addBodyParameter("img_code", img_code);

        // The send is handed to the application's shared HttpUtils; the response arrives through
        // requestParam's callbacks, not as a return value. The final URL here ends in
        // "fn=gv_smsCode".
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url + "gv_smsCode", params, requestParam);
    }

    /**
     * 注册
     *
     * @param phone
     * @param code
     * @param userType
     * @param requestParam
     */
    public static void register(String phone, String code, String userType, RequestCallBack<String> requestParam) {
        // Registration uses no access_token, since the user is not logged in yet; the sign-up code
        // is sent in the field named "password".
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=";
        String key = Util.getMD5("api.weddingcar.example");

        params.addBodyParameter("key", key);
        params.addBodyParameter("phone", phone);
        // The parameter called code fills the server field "password"; callers must pass the
        // password value here.
        params.addBodyParameter("password", code);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url + "pub_register", params, requestParam);
    }

    /**
     * 获取基本信息
     *
     * @param requestParam
     */
    public static void getBase(RequestCallBack<String> requestParam) {
        // Sends only the key, no identity fields or token, to the get_baseinfo function.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=";
        String key = Util.getMD5("api.weddingcar.example");

        params.addBodyParameter("key", key);

        // The full URL is built at send time as base + "get_baseinfo".
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url + "get_baseinfo", params, requestParam);
    }

    /**
     * 登陆
     *
     * @param phone
     * @param pass
     * @param userType
     * @param requestParam
     */
    public static void login(String phone, String pass, String userType, RequestCallBack<String> requestParam) {
        // Login posts phone, password and userType with only the key; no token is sent because
        // getToken would return "" before isLogin is set anyway.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=";
        String key = Util.getMD5("api.weddingcar.example");

        params.addBodyParameter("key", key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("password", pass);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url + "pub_login", params, requestParam);
        // Logs only the endpoint URL at error level under the tag "loper7", after the request has
        // been queued.
        Log.e("loper7",url + "pub_login");
    }

    /**
     * 忘记密码
     *
     * @param phone
     * @param pass
     * @param code
     * @param userType
     * @param requestParam
     */
    public static void forget(String phone, String pass, String code, String userType, RequestCallBack<String> requestParam) {
        // Password reset sends the SMS code under the field name "smscode", unlike getCode's
        // "code" field, which holds an invitation code.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=";
        String key = Util.getMD5("api.weddingcar.example");

        params.addBodyParameter("key", key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("password", pass);
        params.addBodyParameter("smscode", code);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url + "pub_resetPass", params, requestParam);
    }

    /**
     * 获取用户信息
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void getUserInfo(String uid, String app_key, String phone, String userType, RequestCallBack<String> requestParam) {
        // From here on the full URL, including "fn=<name>", is built before getToken is called, so
        // the token is always computed from the exact URL being posted to.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_memberinfo";
        String key = Util.getMD5("api.weddingcar.example");
        // The token reflects the stored login uid and name, while the uid and phone below come
        // from the caller; both must describe the same account.
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        // The caller's app_key is sent under the name "login_key"; the same renaming is used by
        // every logged-in request below.
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        // Same send path as the pre-login calls: POST to the application's HttpUtils with the
        // caller's callback.
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 完善信息
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param headIcon
     * @param name
     * @param requestParam
     */
    public static void changeInfo(String uid, String app_key, String phone,
                                  String userType, File headIcon, String name, String idCard, String job,
                                  RequestCallBack<String> requestParam) {
        // Saves the member profile; the head picture is attached only when supplied, while name,
        // idCard and job are always sent.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=save_memberinfo";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        // A null or non-existent headIcon is skipped silently, so the request still goes out with
        // the text fields only and no headPic part.
        if (headIcon != null && headIcon.exists()) {
            params.addBodyParameter("headPic", headIcon);
        }
        params.addBodyParameter("name", name);
        params.addBodyParameter("idcard", idCard);
        // The job argument is sent under the field name "site".
        params.addBodyParameter("site", job);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取品牌
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param mode
     * @param requestParam
     */
    public static void getBrandOther(String uid, String app_key, String phone,
                                     String userType, String mode, RequestCallBack<String> requestParam) {
        // Fetches car parameter lists from pub_carParameter; mode is passed through unchanged, and
        // the token is computed even though the function name starts with "pub_".
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=pub_carParameter";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("mode", mode);

        // The log line is tagged "getCarList" though it describes this pub_carParameter request;
        // it omits login_key and access_token.
        Log.i("toby", "getCarList: " + url + "&key=" + key +
                "&uid=" + uid + "&phone=" + phone + "&userType=" + userType + "&mode=" + mode);
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取找车列表
     *
     * @param type
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param page
     * @param priceid
     * @param typeid
     * @param brandid
     * @param modelid
     * @param colorid
     * @param cateid
     * @param requestParam
     */
    public static void getFindCar(String type, String uid, String app_key, String phone,
                                  String userType, int page, String priceid, String typeid,
                                  String brandid, String modelid, String colorid, String cateid, RequestCallBack<String> requestParam) {
        // type selects the endpoint: "self" posts to get_carList, any other value to get_carsList.
        // type must not be null, since equals is called on it.
        RequestParams params = new RequestParams();


        String key = Util.getMD5("api.weddingcar.example");
        String token = "";
        String url = "";

        // Only the "self" branch adds typeid; for get_carsList the typeid argument is ignored and
        // never sent.
        if (type.equals("self")) {
            token = getToken("http://api.weddingcar.example/?fn=get_carList");
            url = "http://api.weddingcar.example/?fn=get_carList";

            params.addBodyParameter("typeid", typeid);
        } else {
            // Token and URL are both taken from the same literal, so they always name the same
            // function.
            token = getToken("http://api.weddingcar.example/?fn=get_carsList");
            url = "http://api.weddingcar.example/?fn=get_carsList";
        }
        // The shared fields and filters follow the branch-specific ones and are sent for both
        // endpoints; the filter ids are passed as given, including empty strings.
        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        // page is converted to text, e.g. 2 becomes "2"; no range check is made here.
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("priceid", priceid);
        params.addBodyParameter("brandid", brandid);
        params.addBodyParameter("modelid", modelid);
        params.addBodyParameter("colorid", colorid);
        params.addBodyParameter("cateid", cateid);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取找车详情
     *
     * @param type
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param carid
     * @param requestParam
     */
    public static void getFindCarDetail(String type, String uid, String app_key, String phone,
                                        String userType, String carid, RequestCallBack<String> requestParam) {
        // Picks one of three functions from type and userType. userType "1" reads get_carInfo
        // ("self") or get_carsInfo (other); any other userType reads own_getmycarinfo for both,
        // told apart only by cartype. Neither type nor userType may be null.
        RequestParams params = new RequestParams();
        String key = Util.getMD5("api.weddingcar.example");
        String token = "";
        String url = "";

        if (type.equals("self")) {
            // userType "1" is compared as a string, so a value like " 1" or "01" takes the else
            // branch.
            if (userType.equals("1")) {
                token = getToken("http://api.weddingcar.example/?fn=get_carInfo");
                url = "http://api.weddingcar.example/?fn=get_carInfo";
            } else {
                token = getToken("http://api.weddingcar.example/?fn=own_getmycarinfo");
                url = "http://api.weddingcar.example/?fn=own_getmycarinfo";

                // For own_getmycarinfo the cartype "car" marks the single-car case; the userType
                // "1" branches send no cartype.
                params.addBodyParameter("cartype", "car");
            }
        } else {
            if (userType.equals("1")) {
                token = getToken("http://api.weddingcar.example/?fn=get_carsInfo");
                url = "http://api.weddingcar.example/?fn=get_carsInfo";
            } else {
                token = getToken("http://api.weddingcar.example/?fn=own_getmycarinfo");
                url = "http://api.weddingcar.example/?fn=own_getmycarinfo";

                // Same own_getmycarinfo function as above, with cartype "cars" marking the team
                // case; without cartype the two cases would produce identical requests.
                params.addBodyParameter("cartype", "cars");
            }
        }
        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("carid", carid);
        // Every branch also sends request_client "app" with the car id.
        params.addBodyParameter("request_client", "app");

        Log.i("toby", "getFindCarDetail: " + url + "&key=" + key + "&uid=" + uid
                + "&phone=" + phone + "&userType=" + userType + "&carid=" + carid);
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取首页广告
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void getHomeAd(String uid, String app_key, String phone,
                                 String userType, RequestCallBack<String> requestParam) {
        // Fetches home page ads; only the shared identity fields and the token are sent.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_indexAd";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 加入购物车
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param proid
     * @param protype
     * @param pronum
     * @param cartype
     * @param weddate
     * @param requestParam
     */
    public static void addCar(String uid, String app_key, String phone,
                              String userType, String proid, String protype, String pronum, String cartype, String weddate, RequestCallBack<String> requestParam) {
        // Adds an item to the cart at add_spcart; all item fields are strings passed through
        // unchanged, including pronum and weddate, with no parsing or validation here.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=add_spcart";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("proid", proid);
        params.addBodyParameter("protype", protype);
        params.addBodyParameter("pronum", pronum);
        params.addBodyParameter("cartype", cartype);
        params.addBodyParameter("weddate", weddate);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取购物车列表
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void getCarList(String uid, String app_key, String phone,
                                  String userType, RequestCallBack<String> requestParam) {
        // Reads the cart from get_spcart with only identity fields; the log below prints the URL
        // and fields but not the token.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_spcart";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        Log.i("toby", "getCarList: " + url + "&key=" + key +
                "&uid=" + uid + "&phone=" + phone + "&userType=" + userType);
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 减少购物车数量
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param shipid
     * @param requestParam
     */
    public static void minusCar(String uid, String app_key, String phone,
                                String userType, String shipid, int pronum, RequestCallBack<String> requestParam) {
        // Lowers an item's quantity; the int pronum is sent as the "num" field, e.g. 1 becomes
        // "1".
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=minus_spcart";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("shipid", shipid);
        // "num" is the amount handed to minus_spcart; any floor at zero or removal of the item is
        // not handled here.
        params.addBodyParameter("num", pronum + "");

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 添加购物车数量
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param shipid
     * @param num
     * @param requestParam
     */
    public static void plusCar(String uid, String app_key, String phone,
                               String userType, String shipid, int num, RequestCallBack<String> requestParam) {
        // Mirror of minusCar posting to plus_spcart; the int num is sent as text in the "num"
        // field.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=plus_spcart";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("shipid", shipid);
        params.addBodyParameter("num", num + "");

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 删除购物车
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param shopcarid
     * @param requestParam
     */
    public static void deleteCar(String uid, String app_key, String phone,
                                 String userType, String shopcarid, RequestCallBack<String> requestParam) {
        // Removes a cart entry by shopcarid at del_spcart.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=del_spcart";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("shopcarid", shopcarid);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 提交订单信息
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param carsJson
     * @param protocoid
     * @param remarkSign
     * @param cartype
     * @param requestParam
     */
    public static void commitOrder(String uid, String app_key, String phone,
                                   String userType, String carsJson, String protocoid, String remarkSign, String cartype, String weddate, RequestCallBack<String> requestParam) {
        // Submits a cart order to add_morder; several arguments are renamed on the way out.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=add_morder";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        // carsJson goes out as "subType", protocoid as "proid" and remarkSign as "protype";
        // callers must pass values in these positions, whatever the parameter names suggest.
        params.addBodyParameter("subType", carsJson);
        params.addBodyParameter("proid", protocoid);
        params.addBodyParameter("protype", remarkSign);
        params.addBodyParameter("cartype", cartype);
        params.addBodyParameter("weddate", weddate);
        Log.i("toby", "commitOrder: " + url + "&key=" + key +
                "&uid=" + uid + "&phone=" + phone + "&userType=" + userType
                + "&subType=" + carsJson + "&proid=" + protocoid + "&protype=" + remarkSign + "&cartype="
                + cartype + "&weddate=" + weddate);
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取车主信息
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void getCarInfo(String uid, String app_key, String phone,
                                  String userType, RequestCallBack<String> requestParam) {
        // Reads the owner profile from get_ownerinfo using only identity fields.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_ownerinfo";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 保存车主信息
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param headPic
     * @param driPic
     * @param name
     * @param urPhone
     * @param code
     * @param requestParam
     */
    public static void saveCarInfo(String uid, String app_key, String phone,
                                   String userType, File headPic, File driPic, String name, String urPhone, String code, RequestCallBack<String> requestParam) {
        // Saves the owner profile; the head picture and driving picture are each optional and
        // checked separately.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=save_ownerinfo";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        // Each file is attached only if non-null and present on disk, so the request may carry
        // both, one or neither image part.
        if (headPic != null && headPic.exists()) {
            params.addBodyParameter("headPic",headPic);
        }
        // driPic is independent of headPic: a missing head picture does not stop the driving
        // picture from being sent.
        if (driPic != null && driPic.exists()) {
            params.addBodyParameter("driPic", driPic);
        }
        params.addBodyParameter("name", name);
        params.addBodyParameter("urPhone", urPhone);
        params.addBodyParameter("code", code);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 申请当车主
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void applyCar(String uid, String app_key, String phone,
                                String userType, RequestCallBack<String> requestParam) {
        // Asks to upgrade the member to owner at up_memtoowner with only identity fields.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=up_memtoowner";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 提交意见反馈
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param content
     * @param requestParam
     */
    public static void feedBack(String uid, String app_key, String phone,
                                String userType, String content, RequestCallBack<String> requestParam) {
        // Posts feedback text under "content"; the text is not checked or trimmed here.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=sub_feedback";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("content", content);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取消息列表
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param page
     * @param requestParam
     */
    public static void getInfo(String uid, String app_key, String phone,
                               String userType, int page, RequestCallBack<String> requestParam) {
        // Reads a page of the member's messages; page goes out as text, e.g. 1 becomes "1".
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_membermessagelist";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("page", page + "");

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 选择车辆时间
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param carid
     * @param protype
     * @param chooseTime
     * @param requestParam
     */
    public static void choiceTime(String uid, String app_key, String phone,
                                  String userType, String carid, String protype, String chooseTime, RequestCallBack<String> requestParam) {
        // Asks get_sertoprice for the price of a car on a chosen date; chooseTime is sent as
        // "serdate".
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_sertoprice";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("carid", carid);
        params.addBodyParameter("protype", protype);
        params.addBodyParameter("serdate", chooseTime);


        Log.i("toby", "choiceTime: " + url + "&key=" + key +
                "&uid=" + uid + "&phone=" + phone + "&userType=" + userType +
                "&carid=" + carid + "&protype=" + protype + "&serdate=" + chooseTime);
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取提现列表
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void getCashList(String uid, String app_key, String phone,
                                   String userType, RequestCallBack<String> requestParam) {
        // Reads the fund list from pub_getfundlist with only identity fields.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=pub_getfundlist";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取红包列表
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void getRedList(String uid, String app_key, String phone,
                                  String userType, RequestCallBack<String> requestParam) {
        // Reads the red-packet list from pub_getmyredlist; unlike getPointsList it sends no page.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=pub_getmyredlist";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取积分列表
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param page
     * @param requestParam
     */
    public static void getPointsList(String uid, String app_key, String phone,
                                     String userType, int page, RequestCallBack<String> requestParam) {
        // Reads one page of points history from pub_getmypointslist.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=pub_getmypointslist";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("page", page + "");

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 提交车辆
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param carnum
     * @param buyDate
     * @param buy_price
     * @param colorid
     * @param modelsid
     * @param cateid
     * @param typeid
     * @param license
     * @param myprice
     * @param location
     * @param latitude
     * @param longitude
     * @param remark
     * @param pic1
     * @param pic2
     * @param pic3
     * @param pic4
     * @param requestParam
     */
    public static void commitCar(String uid, String app_key, String phone,
                                 String userType, String carnum, String buyDate, String buy_price,
                                 String colorid, String modelsid, String cateid, String typeid, File license,
                                 String myprice, String location, String latitude, String longitude, String remark,
                                 File pic1, File pic2, File pic3, File pic4, RequestCallBack<String> requestParam) {
        // Submits a new single car. All text fields are always sent; the licence and up to four
        // pictures are attached only when they exist on disk.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=sub_mycarinfo";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("carnum", carnum);
        params.addBodyParameter("buyDate", buyDate);
        params.addBodyParameter("buy_price", buy_price);
        params.addBodyParameter("colorid", colorid);
        params.addBodyParameter("modelsid", modelsid);
        params.addBodyParameter("cateid", cateid);
        params.addBodyParameter("typeid", typeid);
        // The licence path is logged before being attached; a missing licence file skips both the
        // log line and the part.
        if (license != null && license.exists()) {
            Log.i("toby", "commitCar: " + license.getPath());
            params.addBodyParameter("license", license);
        }
        params.addBodyParameter("myprice", myprice);
        params.addBodyParameter("location", location);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("remark", remark);
        // The four picture slots are independent, so pic1 may be missing while pic3 is sent; the
        // server sees only the fields that were attached.
        if (pic1 != null && pic1.exists()) {
            params.addBodyParameter("pic1", pic1);
        }
        if (pic2 != null && pic2.exists()) {
            params.addBodyParameter("pic2", pic2);
        }
        if (pic3 != null && pic3.exists()) {
            params.addBodyParameter("pic3", pic3);
        }
        if (pic4 != null && pic4.exists()) {
            params.addBodyParameter("pic4", pic4);
        }

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 编辑车辆
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param carid
     * @param carnum
     * @param buyDate
     * @param buy_price
     * @param colorid
     * @param modelsid
     * @param cateid
     * @param typeid
     * @param license
     * @param myprice
     * @param location
     * @param latitude
     * @param longitude
     * @param remark
     * @param alterImg
     * @param pic1
     * @param pic2
     * @param pic3
     * @param pic4
     * @param requestParam
     */
    public static void editCar(String uid, String app_key, String phone,
                               String userType, String carid, String carnum, String buyDate, String buy_price,
                               String colorid, String modelsid, String cateid, String typeid, File license,
                               String myprice, String location, String latitude, String longitude, String remark,
                               List<String> alterImg, File pic1, File pic2, File pic3, File pic4, RequestCallBack<String> requestParam) {
        // Edits an existing car at alter_mycar; same fields and optional files as commitCar plus
        // carid and the alter_img list.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=alter_mycar";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("carid", carid);
        params.addBodyParameter("carnum", carnum);
        params.addBodyParameter("buyDate", buyDate);
        params.addBodyParameter("buy_price", buy_price);
        params.addBodyParameter("colorid", colorid);
        params.addBodyParameter("modelsid", modelsid);
        params.addBodyParameter("cateid", cateid);
        params.addBodyParameter("typeid", typeid);
        if (license != null && license.exists()) {
            Log.i("toby", "commitCar: " + license.getPath());
            params.addBodyParameter("license", license);
        }
        params.addBodyParameter("myprice", myprice);
        params.addBodyParameter("location", location);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("remark", remark);

        // Joins alterImg into a comma list: ["a","b"] gives ",a,b" and then "a,b" after the
        // leading comma is dropped. alterImg must not be null, as size() is called on it.
        String removeImg = "";
        for (int i = 0; i < alterImg.size(); i++) {
            removeImg = removeImg + "," + alterImg.get(i);
        }
        // Only the single leading comma is removed; an empty list leaves "", which is still sent
        // as alter_img.
        if (removeImg.startsWith(",")) {
            removeImg = removeImg.substring(1, removeImg.length());
        }

        Log.i("toby", carid + "alter_img: " + removeImg);

        // alter_img is always present in the request, even as "", so the server always receives
        // this field for edits.
        params.addBodyParameter("alter_img", removeImg);

        // As in commitCar, each picture is attached only when the file is non-null and exists.
        if (pic1 != null && pic1.exists()) {
            params.addBodyParameter("pic1", pic1);
        }
        if (pic2 != null && pic2.exists()) {
            params.addBodyParameter("pic2", pic2);
        }
        if (pic3 != null && pic3.exists()) {
            params.addBodyParameter("pic3", pic3);
        }
        if (pic4 != null && pic4.exists()) {
            params.addBodyParameter("pic4", pic4);
        }

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 提交车车队
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param mainmodelsid
     * @param maincolorid
     * @param maincateid
     * @param vicemodelsid
     * @param vicecolorid
     * @param vicecateid
     * @param location
     * @param latitude
     * @param longitude
     * @param myPrice
     * @param remark
     * @param pics
     * @param requestParam
     */
    public static void commitCarTeam(String uid, String app_key, String phone,
                                     String userType, String mainmodelsid, String maincolorid, String maincateid, String vicemodelsid, String vicecolorid, String vicecateid,
                                     String location, String latitude, String longitude, String myPrice, String remark, List<PhotoUpImageItem> pics, RequestCallBack<String> requestParam) {
        // Submits a new car team with main and secondary vehicle ids; its pictures come from a
        // list of PhotoUpImageItem rather than fixed File parameters.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=sub_mycarsinfo";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("mainmodelsid", mainmodelsid);
        params.addBodyParameter("maincolorid", maincolorid);
        params.addBodyParameter("maincateid", maincateid);
        params.addBodyParameter("vicemodelsid", vicemodelsid);
        params.addBodyParameter("vicecolorid", vicecolorid);
        params.addBodyParameter("vicecateid", vicecateid);
        params.addBodyParameter("location", location);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("myprice", myPrice);
        params.addBodyParameter("remark", remark);
        // The field name follows the list position, not the number of files attached: a list of
        // [remote, local, local] sends only pic2 and pic3. pics must not be null.
        for (int i = 0; i < pics.size(); i++) {
            PhotoUpImageItem item = pics.get(i);
            // Paths starting with "http" are skipped, so only images that are local files are
            // uploaded, and empty paths are rejected through Util.isEmpty before the File is
            // built.
            if (!Util.isEmpty(item.getImagePath()) && !item.getImagePath().startsWith("http")) {
                File file = new File(item.getImagePath());
                if (file != null && file.exists()) {
                    // A path that names no existing file is skipped silently, leaving a gap in the
                    // pic numbering.
                    params.addBodyParameter("pic" + (i + 1), file);
                }
            }
        }

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 编辑车队
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param carsid
     * @param mainmodelsid
     * @param maincolorid
     * @param maincateid
     * @param vicemodelsid
     * @param vicecolorid
     * @param vicecateid
     * @param location
     * @param latitude
     * @param longitude
     * @param myPrice
     * @param remark
     * @param alterImg
     * @param filePaths
     * @param requestParam
     */
    public static void editCarTeam(String uid, String app_key, String phone,
                                   String userType, String carsid, String mainmodelsid, String maincolorid,
                                   String maincateid, String vicemodelsid, String vicecolorid, String vicecateid,
                                   String location, String latitude, String longitude, String myPrice, String remark,
                                   List<String> alterImg, List<PhotoUpImageItem> filePaths, RequestCallBack<String> requestParam) {
        // Edits a car team at alter_mycars, combining a removal list (alter_img) with new local
        // uploads, numbered by list position as in commitCarTeam.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=alter_mycars";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("carsid", carsid);
        params.addBodyParameter("mainmodelsid", mainmodelsid);
        params.addBodyParameter("maincolorid", maincolorid);
        params.addBodyParameter("maincateid", maincateid);
        params.addBodyParameter("vicemodelsid", vicemodelsid);
        params.addBodyParameter("vicecolorid", vicecolorid);
        params.addBodyParameter("vicecateid", vicecateid);
        params.addBodyParameter("location", location);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("myprice", myPrice);
        params.addBodyParameter("remark", remark);

        // Same comma join as editCar: ["x"] gives ",x" and then "x"; an empty list yields "",
        // which is still sent.
        String removeImg = "";
        for (int i = 0; i < alterImg.size(); i++) {
            removeImg = removeImg + "," + alterImg.get(i);
        }
        if (removeImg.startsWith(",")) {
            removeImg = removeImg.substring(1, removeImg.length());
        }

        Log.i("toby", carsid + "alter_img: " + removeImg);

        params.addBodyParameter("alter_img", removeImg);

        // Only local paths are uploaded; each is logged and then attached under "pic" + (i + 1) if
        // the file exists, so an unchanged remote image in slot 1 leaves pic1 absent.
        for (int i = 0; i < filePaths.size(); i++) {
            PhotoUpImageItem item = filePaths.get(i);
            if (!Util.isEmpty(item.getImagePath()) && !item.getImagePath().startsWith("http")) {
                Log.i("toby", "editCarTeam: " + item.getImagePath());

                File file = new File(item.getImagePath());
                if (file != null && file.exists()) {
                    params.addBodyParameter("pic" + (i + 1), file);
                }
            }
        }

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取车号牌
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void getNumberCar(String uid, String app_key, String phone,
                                    String userType, int selectPosition, RequestCallBack<String> requestParam) {
        // Lists the owner's cars from get_mycarslist; carmode comes from a zero-based selection.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_mycarslist";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        // carmode is the position plus one: 0 sends "1" and 1 sends "2".
        params.addBodyParameter("carmode", (selectPosition + 1) + "");

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取车日期
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param selectPosition
     * @param carid
     * @param requestParam
     */
    public static void getDateList(String uid, String app_key, String phone, String userType,
                                   int selectPosition, String carid, RequestCallBack<String> requestParam) {
        // Reads a car's holidays from get_ownerholiday, using the same carmode rule as
        // getNumberCar.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_ownerholiday";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        // carmode uses selectPosition + 1, matching getNumberCar and managerDate, so all three
        // agree on the mode for the same tab.
        params.addBodyParameter("carmode", (selectPosition + 1) + "");
        params.addBodyParameter("carid", carid);


        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 管理车日期
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param selectPosition
     * @param carid
     * @param date
     * @param operateType
     * @param requestParam
     */
    public static void managerDate(String uid, String app_key, String phone,
                                   String userType, int selectPosition, String carid, String date,
                                   String operateType, RequestCallBack<String> requestParam) {
        // operateType "add" posts to add_ownerholiday; any other value, not only a delete value,
        // posts to del_ownerholiday. operateType must not be null.
        RequestParams params = new RequestParams();
        String url = "";
        String key = Util.getMD5("api.weddingcar.example");
        String token = "";

        if (operateType.equals("add")) {
            //添加日期
            url = "http://api.weddingcar.example/?fn=add_ownerholiday";
            token = getToken(url);
        } else {
            //删除日期
            url = "http://api.weddingcar.example/?fn=del_ownerholiday";
            // The token is computed inside each branch after url is set, so it always names the
            // chosen add or delete function.
            token = getToken(url);
        }
        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("carmode", (selectPosition + 1) + "");
        params.addBodyParameter("carid", carid);
        params.addBodyParameter("holidate", date);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 婚车跟车系列
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param orderid
     * @param departmenttime
     * @param departmentPlace
     * @param departmentTude
     * @param brideplace
     * @param brideplaceTude
     * @param groomplace
     * @param groomplaceTude
     * @param columnplace
     * @param columnplaceTude
     * @param banquetplace
     * @param banquetplaceTude
     * @param pre_arrive_time
     * @param pre_distance
     * @param use_car_time
     * @param is_bian
     * @param requestParam
     */
    public static void connectingLine(String uid, String app_key, String phone,
                                      String userType, String orderid, String departmenttime, String departmentPlace,
                                      String departmentTude, String brideplace, String brideplaceTude, String groomplace,
                                      String groomplaceTude, String columnplace, String columnplaceTude, String banquetplace,
                                      String banquetplaceTude, String pre_arrive_time, String pre_distance, String use_car_time,
                                      String is_bian, RequestCallBack<String> requestParam) {
        // Saves route details for an order at add_morderwedinfo; every argument is sent whatever
        // its value, with no optional fields.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=add_morderwedinfo";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("orderid", orderid);
        // The argument names map to different server field names: departure to gather*, bride to
        // jq*, groom to back*, column to outer*, banquet to hotel*, each with a site field and a
        // matching "tude" field.
        params.addBodyParameter("gathertime", departmenttime);
        params.addBodyParameter("gathersite", departmentPlace);
        params.addBodyParameter("gathertude", departmentTude);
        params.addBodyParameter("jqsite", brideplace);
        params.addBodyParameter("jqtude", brideplaceTude);
        params.addBodyParameter("backsite", groomplace);
        params.addBodyParameter("backtude", groomplaceTude);
        params.addBodyParameter("outersite", columnplace);
        params.addBodyParameter("outertude", columnplaceTude);
        params.addBodyParameter("hotelsite", banquetplace);
        params.addBodyParameter("hoteltude", banquetplaceTude);
        params.addBodyParameter("pre_arrive_time", pre_arrive_time);
        params.addBodyParameter("pre_distance", pre_distance);
        params.addBodyParameter("use_car_time", use_car_time);
        params.addBodyParameter("is_bian", is_bian);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * //生成订单
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param orderid
     * @param coupons
     * @param yingfu
     * @param yujin
     * @param upload
     * @param remarkEdit
     * @param carsJson
     * @param banquetName
     * @param groomName
     * @param groomPhone
     * @param requestParam
     */
    public static void generateOrder(String uid, String app_key, String phone, String userType,
                                     String orderid, String coupons, String yingfu, String yujin, String upload,
                                     String remarkEdit, String carsJson, String banquetName, String groomName,
                                     String groomPhone, RequestCallBack<String> requestParam) {
        // Submits the final order at add_suborder, again renaming most arguments for the server.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=add_suborder";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("orderid", orderid);
        // coupons goes out as "flowerId", yingfu as "amount", yujin as "earnest", upload as
        // "protocol", carsJson as "shopcarsids"; groom name and phone become the order contact
        // fields.
        params.addBodyParameter("flowerId", coupons);
        params.addBodyParameter("amount", yingfu);
        params.addBodyParameter("earnest", yujin);
        params.addBodyParameter("protocol", upload);
        params.addBodyParameter("remark", remarkEdit);
        params.addBodyParameter("shopcarsids", carsJson);
        params.addBodyParameter("hotelname", banquetName);
        params.addBodyParameter("order_username", groomName);
        params.addBodyParameter("order_userphone", groomPhone);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取订单列表
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param page
     * @param requestParam
     */
    public static void getOrderList(String uid, String app_key, String phone, String userType, int mode, int page, RequestCallBack<String> requestParam) {
        // Reads a page of the member's orders; mode is shifted by one like carmode, so a
        // zero-based tab 0 sends "1".
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_memorderlist";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        // Both mode and page are sent as text; only mode is adjusted by one.
        params.addBodyParameter("mode", (mode + 1) + "");
        params.addBodyParameter("page", page + "");

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取订单详情
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param orderid
     * @param requestParam
     */
    public static void getOrderDetail(String uid, String app_key, String phone, String userType, String orderid, RequestCallBack<String> requestParam) {
        // Reads one order's detail from get_memorderinfo and logs the request fields without the
        // token.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_memorderinfo";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("orderid", orderid);

        Log.i("toby", "getOrderDetail: " + url + "&key=" + key +
                "&uid=" + uid + "&phone=" + phone
                + "&userType=" + userType + "&orderid=" + orderid);
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取订单车辆信息
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param orderid
     * @param requestParam
     */
    public static void getOrderCar(String uid, String app_key, String phone,
                                   String userType, String orderid, RequestCallBack<String> requestParam) {
        // Despite the method name, this posts to mem_startevaluate with the order id, fetching the
        // order's cars for review.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=mem_startevaluate";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("orderid", orderid);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 发表评论
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param comment
     * @param requestParam
     */
    public static void sendComment(String uid, String app_key, String phone, String userType,
                                   String comment, RequestCallBack<String> requestParam) {
        // Posts a review to mem_subevaluate; the comment string is sent as the "json" field and is
        // not parsed here.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=mem_subevaluate";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("json", comment);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * Fetches reviews for a car: userType "1" reads mem_evaluatelist, any other userType reads
     * own_getmycarevaluate; carid and protype are sent to both. userType must not be null.
     */
    public static void getDetailComment(String uid, String app_key, String phone, String userType,
                                        String carid, String protype, RequestCallBack<String> requestParam) {
        RequestParams params = new RequestParams();
        String url = "";
        String key = Util.getMD5("api.weddingcar.example");
        String token = "";
        // As in getFindCarDetail, the match is on the exact string "1".
        if (userType.equals("1")) {
            url = "http://api.weddingcar.example/?fn=mem_evaluatelist";
            token = getToken(url);
        } else {
            url = "http://api.weddingcar.example/?fn=own_getmycarevaluate";
            token = getToken(url);
        }

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("carid", carid);
        params.addBodyParameter("protype", protype);

        Log.i("toby", "getDetailComment: " + url + "&key=" + key
                + "&uid=" + uid + "&phone=" + phone
                + "&userType=" + userType + "&carid=" + carid + "&protype=" + protype);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }


    //获取我的评论
    public static void getMyComment(String uid, String app_key, String phone,
                                    String userType, RequestCallBack<String> httpCallBack) {
        // Reads the member's own reviews from mem_myevaluatelist; the callback is named
        // httpCallBack but is used the same way as elsewhere.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=mem_myevaluatelist";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, httpCallBack);
    }

    //取消订单
    public static void cancelOrder(String uid, String app_key,
                                   String phone, String userType, String orderid, String cause, RequestCallBack<String> cancelOrder) {
        // Member-side cancel at mem_cancelmyorder; compare cancelCarOrder, which uses ownorderid
        // and own_cancelorder for owners.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=mem_cancelmyorder";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("orderid", orderid);
        // The cancel reason goes out as "cancelcause"; the log below echoes it together with the
        // order id.
        params.addBodyParameter("cancelcause", cause);

        Log.i("toby", "cancelOrder: " + url + "&key=" + key
                + "&uid=" + uid + "&phone=" + phone
                + "&userType=" + userType + "&orderid=" + orderid + "&cancelcause=" + cause);


        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, cancelOrder);
    }

    /**
     * 提现
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param money
     * @param bankNumber
     * @param bankName
     * @param accoutName
     * @param mode
     * @param requestParam
     */
    public static void cash(String uid, String app_key, String phone, String userType,
                            String money, String bankNumber, String bankName, String accoutName,
                            String mode, RequestCallBack<String> requestParam) {
        // Withdrawal request: userType "1" posts to mem_getmymoney without a mode field; any other
        // userType posts to own_getmymoney with a mode. For userType "1" the mode argument is
        // ignored.
        RequestParams params = new RequestParams();
        String url = "";
        String key = Util.getMD5("api.weddingcar.example");
        String token = "";

        if (userType.equals("1")) {
            url = "http://api.weddingcar.example/?fn=mem_getmymoney";
            token = getToken(url);
        } else {
            url = "http://api.weddingcar.example/?fn=own_getmymoney";
            token = getToken(url);

            // mode "balance" sends "1" and any other value sends "2"; mode must not be null on the
            // owner path.
            if (mode.equals("balance")) {
                params.addBodyParameter("mode", "1");
            } else {
                params.addBodyParameter("mode", "2");
            }
        }

        // Money and bank details follow in every case; bankNumber, bankName and accoutName are
        // renamed to banknum, bankname and truename.
        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("money", money);
        params.addBodyParameter("banknum", bankNumber);
        params.addBodyParameter("bankname", bankName);
        params.addBodyParameter("truename", accoutName);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }


    //充值
    public static void getRechangeList(String uid, String app_key, String phone,
                                       String userType, RequestCallBack<String> requestParam) {
        // Reads the recharge options from own_reChange with identity fields only.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=own_reChange";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);

    }

    /**
     * 生成充值订单
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param money
     * @param requestParam
     */
    public static void rechangeOrder(String uid, String app_key, String phone,
                                     String userType, String money, RequestCallBack<String> requestParam) {
        // Creates a recharge order for the given money string at own_subreChange; the amount is
        // not parsed here.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=own_subreChange";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("money", money);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }


    /**
     * 抢单管理列表
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param mode
     * @param page
     * @param requestParam
     */
    public static void getCarOrderList(String uid, String app_key, String phone,
                                       String userType, int mode, int page,
                                       RequestCallBack<String> requestParam) {
        // Reads a page of owner orders from own_myorderlist; as in getOrderList, mode is the
        // zero-based tab plus one.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=own_myorderlist";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        // The log prints the same shifted mode that is sent, e.g. tab 2 logs and sends "3".
        params.addBodyParameter("mode", (mode + 1) + "");
        params.addBodyParameter("page", page + "");

        Log.i("toby", "getCarOrderList: " + url + "&key=" + key
                + "&uid=" + uid + "&phone=" + phone + "&userType=" + userType
                + "&mode=" + (mode + 1) + "&page=" + page);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 获取车主订单详情
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param orderId
     * @param requestParam
     */
    public static void getCarOrderDetail(String uid, String app_key, String phone,
                                         String userType, String orderId, String mode, RequestCallBack<String> requestParam) {

        // Owner order detail at own_myorderinfo; here mode is a string sent unchanged, not shifted
        // by one like the list calls.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=own_myorderinfo";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("ownorderid", orderId);
        // The order id goes out as "ownorderid", matching cancelCarOrder.
        params.addBodyParameter("mode", mode);

        Log.i("toby", "getCarOrderDetail: " + url + "&key=" + key
                + "&uid=" + uid + "&phone=" + phone + "&userType=" + userType + "&ownorderid=" + orderId + "&mode=" + mode);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 车主端取消订单
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param ownorderid
     * @param cancelcause
     * @param requestParam
     */
    public static void cancelCarOrder(String uid, String app_key, String phone,
                                      String userType, String ownorderid, String cancelcause, RequestCallBack<String> requestParam) {

        // Owner-side cancel at own_cancelorder, sending ownorderid and cancelcause.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=own_cancelorder";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("ownorderid", ownorderid);
        params.addBodyParameter("cancelcause", cancelcause);

        Log.i("toby", "cancelCarOrder: " + url + "&key=" + key
                + "&uid=" + uid + "&phone=" + phone + "&userType=" + userType
                + "&ownorderid=" + ownorderid + "&cancelcause=" + cancelcause);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }


    /**
     * 获得提现记录
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void getWithdrawalsList(String uid, String app_key, String phone,
                                          String userType, RequestCallBack<String> requestParam) {

        // Reads the withdrawal history from pub_getwithdrawlist with identity fields only.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=pub_getwithdrawlist";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 抢单
     *
     * @param pushid
     * @param requestParam
     */
    public static void getGrabOrder(String pushid, RequestCallBack<String> requestParam) {
        // Takes a pushed order. Unlike most methods, identity comes from shared preferences
        // instead of arguments, so only pushid is supplied by the caller.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=own_ordertaking";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        // Reads "uid", "app_key", "name" and "user_type"; getToken reads the same "uid" and
        // "name", so token and body always describe the same stored account. A missing key is sent
        // as "".
        SharedPreferences pref = MyApplication.mApp.getPref();

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", pref.getString("uid", ""));
        params.addBodyParameter("login_key", pref.getString("app_key", ""));
        // The stored "name" preference is sent as phone, the same value getToken hashes as the
        // name entry.
        params.addBodyParameter("phone", pref.getString("name", ""));
        params.addBodyParameter("userType", pref.getString("user_type", ""));
        params.addBodyParameter("pushid", pushid);

        Log.i("toby", "getGrabOrder: " + url + "&key=" + key
                + "&uid=" + pref.getString("uid", "")
                + "&phone=" + pref.getString("name", "") + "&userType=" + pref.getString("user_type", "")
                + "&pushid=" + pushid);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    /**
     * 婚车订单
     *
     * @param pushid
     * @param requestParam
     */
    public static void getMeetOrder(String pushid, RequestCallBack<String> requestParam) {
        // Same as getGrabOrder but posts to own_ordertakingcars, the team-order variant; identity
        // again comes from preferences.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=own_ordertakingcars";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        SharedPreferences pref = MyApplication.mApp.getPref();

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", pref.getString("uid", ""));
        params.addBodyParameter("login_key", pref.getString("app_key", ""));
        params.addBodyParameter("phone", pref.getString("name", ""));
        params.addBodyParameter("userType", pref.getString("user_type", ""));
        params.addBodyParameter("pushid", pushid);

        Log.i("toby", "getMeetOrder: " + url + "&key=" + key
                + "&uid=" + pref.getString("uid", "")
                + "&phone=" + pref.getString("name", "") + "&userType=" + pref.getString("user_type", "")
                + "&pushid=" + pushid);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }


    /**
     * 推广码
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param requestParam
     */
    public static void getExtensionCode(String uid, String app_key, String phone,
                                        String userType, RequestCallBack<String> requestParam) {
        // Reads the promotion QR code data from get_proqrcode with identity fields only.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=get_proqrcode";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }


    /**
     * Deletes an owner's car or car team at del_mycars; selectPosition 0 sends cartype "car" and
     * any other value, including negative ones, sends "cars".
     */
    public static void deleteMyCar(String uid, String app_key, String phone,
                                   String userType, String carid, int selectPosition, RequestCallBack<String> requestParam) {
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=del_mycars";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("carid", carid);
        // The same "car"/"cars" pair is what getFindCarDetail sends to own_getmycarinfo, so
        // position 0 corresponds to single cars there as well.
        if (selectPosition == 0) {
            params.addBodyParameter("cartype", "car");
        } else {
            params.addBodyParameter("cartype", "cars");
        }

        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }


    /**
     * 微信支付
     *
     * @param uid
     * @param app_key
     * @param phone
     * @param userType
     * @param orderid
     * @param requestParam
     */
    public static void getWeixinOrder(String uid, String app_key, String phone,
                                      String userType, String orderid, String mode, RequestCallBack<String> requestParam) {
        // Requests payment data from pay_wx for an order; orderid goes out as "order_no" and mode
        // picks pay_type.
        RequestParams params = new RequestParams();
        String url = "http://api.weddingcar.example/?fn=pay_wx";
        String key = Util.getMD5("api.weddingcar.example");
        String token = getToken(url);

        params.addBodyParameter("key", key);
        params.addBodyParameter("access_token", token);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("login_key", app_key);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("userType", userType);
        params.addBodyParameter("order_no", orderid);
        // mode "earnest" sends "1", "balance" sends "2", and any other value sends "3". mode must
        // not be null.
        String type = "";
        if (mode.equals("earnest")) {
            type = "1";
        } else if (mode.equals("balance")) {
            type = "2";
        } else {
            type = "3";
        }
        params.addBodyParameter("pay_type", type);
        Log.i("toby", "getWeixinOrder: " + url + "&key=" + key + "&uid=" +
                uid + "&phone=" + phone + "&userType=" + userType + "&order_no=" +
                orderid + "&pay_type=" + type);
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params, requestParam);
    }

    ///坐标转换 百度转高德
    public static void changeGaode(String locations, RequestCallBack<String> httpCallBack) {
        // Converts coordinates with the AMap coordinate-convert service, which the request marks
        // as Baidu coordinates through coordsys=baidu. It is a GET with everything in the query
        // string; locations is concatenated as given, without encoding, and no key or access_token
        // from this class is added.
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.GET, "http://restapi.amap.com/v3/assistant/coordinate/convert?key=AMAP_KEY_PLACEHOLDER&locations=" + locations + "&coordsys=baidu", httpCallBack);
    }

    ///转为腾讯的
    public static void changeTencent(String locations, RequestCallBack<String> requestCallBack) {
        // Same pattern against the Tencent map translate service: a GET with locations appended as
        // given and type=3; the result reaches only requestCallBack.
        MyApplication.mApp.getHttpUtilsInstance().send(HttpRequest.HttpMethod.GET, "http://apis.map.qq.com/ws/coord/v1/translate?key=TENCENT_MAP_KEY_PLACEHOLDER&locations=" + locations + "&type=3", requestCallBack);
    }

}
