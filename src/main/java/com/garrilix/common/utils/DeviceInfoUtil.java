/*
 * Collects device and app facts: build fields, the app's version from one PackageManager lookup,
 * the WebView user agent, the public IP and city fetched over HTTP and stored through SpHelper,
 * and an MD5 hex digest. The version and user-agent helpers read AppHolder.context, so it has to
 * be set before they run. fetchNetIp blocks on network I/O, which Android does not allow on the
 * main thread. Most failures are caught and end as 0, null or an empty string.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import com.garrilix.common.app.AppHolder;

import unnamed.SpHelper;

public class DeviceInfoUtil {
    public static String getBrand(){
        return Build.BRAND;
    }

    public static String getModel(){
        return Build.MODEL;
    }

    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode(){
        // Falls back to 0 when the package lookup fails.
        PackageInfo pi = getPackageInfo2(AppHolder.context.getApplicationContext());
        return pi == null ? 0 : pi.versionCode;
    }

    public static String getVersionName(Context context){
        PackageInfo pi = getPackageInfo2(context);
        return pi != null ? pi.versionName : "";
    }

    /**
     * Looks up this app's own package with no flags and returns null when it cannot be found; both
     * version getters turn that null into a default.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUserAgent() {
        String userAgent = "";
        try {
            // Any exception from creating the WebView or reading its settings leaves the result
            // empty.
            userAgent = new WebView(AppHolder.context).getSettings().getUserAgentString();
        } catch (Exception e) {
        }
        return userAgent;
    }

    /**
     * 获取IP
     */
    public static String fetchNetIp(){
        String netIP = "";
        String cname = "";
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            conn = (HttpURLConnection) url
                    .openConnection();
            // Only a 200 response is parsed; any other code falls through to the final return of
            // an empty string.
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(is, "utf-8"));
                StringBuilder result = new StringBuilder();
                // A separate line buffer keeps netIP at "" until parsing sets it
                String line;
                while ((line = in.readLine()) != null) {
                    result.append(line + "\n");
                }
                is.close();
                // Takes the text from the first { through the first }, so a body that wraps the
                // JSON in other text still parses; if there are no braces, substring throws and
                // the outer catch leads to an empty result.
                String res = result.substring(result.indexOf("{"), result.indexOf("}") + 1);
                if (null != res){
                    try {
                        JSONObject json = new JSONObject(res);
                        netIP = json.optString("cip");
                        cname = json.optString("cname");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Both values are saved only when an IP was found, so a failed parse keeps the
                // pair stored earlier.
                if (!TextUtils.isEmpty(netIP)){
                    SpHelper.putString("KEY_IP_ADDRESS", netIP);
                    SpHelper.putString("KEY_CITY_NAME", cname);
                }
                Log.e("getNetIp", "getNetIp ip = " + netIP + " cname = " + cname);
                return netIP;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The success path may already have closed the stream; any IOException from closing it
            // again is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }


        return netIP;
    }

    /**
     * 生成md5字符串
     */
    public static String md5(String string){
        // Null or empty input returns an empty string rather than the digest of zero bytes.
        if(TextUtils.isEmpty(string)){
            return "";
        }
        MessageDigest md5=null;
        try{
            md5= MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteArray=md5.digest();
        StringBuffer md5StrBuff=new StringBuffer();

        for (int i=0;i<byteArray.length;i++){
            // Bytes below 0x10 give a single hex digit, so a 0 is prepended: 0x0a becomes 0a,
            // keeping the result at two characters per byte.
            if(Integer.toHexString(0xFF&byteArray[i]).length()==1){
                md5StrBuff.append("0").append(Integer.toHexString(0xFF&byteArray[i]));
            }else {
                md5StrBuff.append(Integer.toHexString(0xFF&byteArray[i]));
            }
        }
        return md5StrBuff.toString();
    }

}
