/*
 * Builds the header and parameter maps that fit BbzApi's requests. headers reads the current
 * user's id and token from UserManager on every call, so a map built before a login or logout
 * keeps the old values. Every parameter builder goes through of, which reads its arguments as key,
 * value, key, value and puts them in a new HashMap, so each call returns a fresh map the caller
 * may add to or change.
 */
package com.garrilix.common.network;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserManager;

/** Request headers and the parameter maps that the backend reads, one builder per request shape. */
public class RequestParams {

    /** uid names the user; withToken adds the user's token; noCache asks proxies not to cache. */
    public static Map<String, String> headers(boolean withToken, boolean noCache) {
        // A new map per call, so headers added to one request stay out of every other.
        Map<String, String> map = new HashMap<>();
        // The user id is added on every call; it and the token are put as UserManager returns
        // them, without the null-to-empty step that of applies.
        map.put("uid", UserManager.getInstance().getUserId());
        if (withToken) {
            map.put("token", UserManager.getInstance().getToken());
        }
        if (noCache) {
            map.put("Cache-Control", "no-cache");
        }
        return map;
    }

    /**
     * The loop stops when fewer than two arguments remain, so an odd count drops the last key:
     * of("a", "1", "b") gives {a=1}. A repeated key keeps its last value.
     */
    private static Map<String, String> of(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // A null value becomes the empty string; keys are put as given.
            map.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return map;
    }

    public static Map<String, String> basicParams() {
        // Seconds since the epoch by integer division: 12345678 milliseconds become "12345".
        return of("ts", String.valueOf(System.currentTimeMillis() / 1000));
    }

    public static Map<String, String> defaultParams() {
        // An empty mutable map, for requests that need only headers or that the caller fills.
        return of();
    }

    public static Map<String, String> accountParams() {
        // Reads the user id at call time, the same value that headers puts under uid.
        return of("user_id", UserManager.getInstance().getUserId());
    }

    public static Map<String, String> keywordParams(String keyword) {
        return of("keyword", keyword);
    }

    public static Map<String, String> idParams(String id) {
        return of("id", id);
    }

    public static Map<String, String> codeParams(String code) {
        return of("code", code);
    }

    public static Map<String, String> tokenParams(String token) {
        return of("token", token);
    }

    public static Map<String, String> urlParams(String url) {
        return of("url", url);
    }

    public static Map<String, String> cityParams(String city) {
        return of("city", city);
    }

    public static Map<String, String> regionParams(String region) {
        return of("region", region);
    }

    public static Map<String, String> nameParams(String name) {
        return of("name", name);
    }

    public static Map<String, String> userParams(String userId) {
        return of("user_id", userId);
    }

    /**
     * The page number goes out as its decimal text: page 3 sends page="3".
     */
    public static Map<String, String> pageParams(String type, int page) {
        return of("type", type, "page", String.valueOf(page));
    }

    public static Map<String, String> searchParams(String name, String keyword, String page) {
        return of("name", name, "keyword", keyword, "page", page);
    }

    public static Map<String, String> textParams(String text, String userId) {
        return of("text", text, "user_id", userId);
    }

    public static Map<String, String> shopParams(String userId, String shopId) {
        return of("user_id", userId, "shop_id", shopId);
    }

    public static Map<String, String> pagedParams(String type, int page, String userId) {
        return of("type", type, "page", String.valueOf(page), "user_id", userId);
    }

    public static Map<String, String> linkParams(String id, String type) {
        return of("id", id, "type", type);
    }

    public static Map<String, String> pairParams(String type, String value) {
        return of("type", type, "value", value);
    }

    public static Map<String, String> dualParams(String first, String second) {
        return of("first", first, "second", second);
    }

    public static Map<String, String> recordParams(String account, String code) {
        return of("account", account, "code", code);
    }

    public static Map<String, String> scoreParams(String account, String type) {
        return of("account", account, "type", type);
    }

    public static Map<String, String> twoValueParams(String id, String index) {
        return of("id", id, "index", index);
    }

    public static Map<String, String> keyValueParams(String key, String value) {
        return of("key", key, "value", value);
    }

    /**
     * tripleParamsOf and tripletParams build identical maps from the same three arguments.
     */
    public static Map<String, String> tripleParamsOf(String first, String second, String third) {
        return of("first", first, "second", second, "third", third);
    }

    public static Map<String, String> tripletParams(String first, String second, String third) {
        return of("first", first, "second", second, "third", third);
    }

    /**
     * Keys follow argument order, index then id then type, unlike twoValueParams, which puts id
     * first.
     */
    public static Map<String, String> tripleOf(String index, String id, String type) {
        return of("index", index, "id", id, "type", type);
    }

    public static Map<String, String> trioParams(String token, String validate, String captchaId) {
        return of("token", token, "validate", validate, "captcha_id", captchaId);
    }

    /**
     * Key names differ from parameter names: id goes out as withdraw_id and txType as tx_type.
     */
    public static Map<String, String> quintParams(String id, String money, String prepay, String type, String txType) {
        return of("withdraw_id", id, "money", money, "prepay", prepay, "type", type, "tx_type", txType);
    }

    public static Map<String, String> quintetParams(String p1, String p2, String p3, String p4, String p5) {
        return of("p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    public static Map<String, String> batchParams(String p1, String p2, String p3, String p4, String p5) {
        return of("p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    public static Map<String, String> quadParams(String p1, String p2, String p3, String p4) {
        return of("p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    public static Map<String, String> quartetParams(String p1, String p2, String p3, String p4) {
        return of("p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Puts seven profile fields under lower-case keys; a null field is sent as an empty string,
     * not left out.
     */
    public static Map<String, String> septParams(String nickname, String openid, String province, String avatar,
                                                 String city, String gender, String unionid) {
        return of("nickname", nickname, "openid", openid, "province", province, "avatar", avatar,
                "city", city, "gender", gender, "unionid", unionid);
    }

    /**
     * openId and authCode go out as open_id and auth_code, next to user_id.
     */
    public static Map<String, String> alipayParams(String userId, String openId, String authCode) {
        return of("user_id", userId, "open_id", openId, "auth_code", authCode);
    }
}
