/*
 * Sends a device report to a URL given by the caller. Either public entry point builds one
 * parameter map of app identity, build properties, device id, time and sign type, plus an encoded
 * digest of the fingerprint, the device and the caller's data. postForm turns the map into a
 * URL-encoded body, and sendHttp writes that body over HttpURLConnection. The two entry points
 * differ only in the sign-type value, 3 or 2, and each reports success only when the server
 * answers 200.
 */
package cn.zenbedex.android.bugly.report;

import android.os.Build;
import android.text.TextUtils;
import android.util.StringBuilderPrinter;

import cn.zenbedex.android.bugly.appinfo.AppInfo2;
import cn.zenbedex.android.bugly.util.CommonUtils;
import cn.zenbedex.android.bugly.util.PayloadCodec;
import cn.zenbedex.android.bugly.util.StringCleaner;
import cn.zenbedex.android.shell.common.StringDecoder;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DeviceReporter {
    /**
     * 上传使用的请求方法
     */
    private    static String    requestMethod     = StringDecoder.decode("", "", "");
    /**
     * The exact status treated as success; any other code, including other 2xx codes, counts as
     * failure.
     */
    private    static int       httpOkCode        = 200;
    /**
     * Sign-type values sent as a parameter; reportSignedShort uses the short one and reportSigned
     * the full one.
     */
    private    static int       shortSignType     = 2;
    private    static int       fullSignType      = 3;

    /**
     * 请求参数、设备指纹及摘要数据统一拼装
     * @param paramData sdk 请求参数数据
     * @param signType 请求类型
     * @throws UnsupportedEncodingException 不支持编码异常
     */
    private static HashMap buildCommonParams(String paramData,int signType) throws UnsupportedEncodingException{
        // Every value put here is a String, which postForm relies on when it casts the values
        // back.
        HashMap paramMap = new HashMap(15);
        paramMap.put(StringDecoder.decode("", "", ""), AppInfo2.getAppId());
        paramMap.put(StringDecoder.decode("", "", ""), AppInfo2.getAppKey());
        paramMap.put(StringDecoder.decode("", "", ""), AppInfo2.getPackageName());
        paramMap.put(StringDecoder.decode("", "", ""), AppInfo2.getVersionName());
        paramMap.put(StringDecoder.decode("", "", ""), StringDecoder.decode("", "", ""));
        String keyBrand = StringDecoder.decode("", "", "");
        String brand = Build.BRAND;
        paramMap.put(keyBrand, brand);
        String keyModel = StringDecoder.decode("", "", "");
        String model = Build.MODEL;
        paramMap.put(keyModel, model);
        paramMap.put(StringDecoder.decode("", "", ""), String.valueOf(Build.VERSION.SDK_INT));
        String cpuType = AppInfo2.getSupportedAbis();
        paramMap.put(StringDecoder.decode("", "", ""), cpuType);
        // The fingerprint is cleaned once, and that cleaned form feeds both the map and the
        // digest.
        String fingerprint = StringCleaner.clean(Build.FINGERPRINT);
        paramMap.put(StringDecoder.decode("", "", ""), fingerprint);
        paramMap.put(StringDecoder.decode("", "", ""), String.valueOf(AppInfo2.checkStatus()));
        paramMap.put(StringDecoder.decode("", "", ""), String.valueOf(signType));
        long currentTimeMillis = System.currentTimeMillis();
        // The current time in milliseconds makes each report's parameters differ, even for
        // identical input.
        paramMap.put(StringDecoder.decode("", "", ""), String.valueOf(currentTimeMillis));
        String deviceId = CommonUtils.getDeviceId();
        paramMap.put(StringDecoder.decode("", "", ""), deviceId);
        // StringBuilderPrinter.println appends each line plus a newline, so the digest has three
        // lines: fingerprint with device id, then brand, model, release and ABIs, then the
        // caller's data.
        StringBuilder proctive = new StringBuilder();
        StringBuilderPrinter builder = new StringBuilderPrinter(proctive);
        builder.println(fingerprint+StringDecoder.decode("", "", "")+deviceId);
        builder.println(brand+StringDecoder.decode("", "", "")+model+StringDecoder.decode("", "", "")+ android.os.Build.VERSION.RELEASE+StringDecoder.decode("", "", "")+cpuType);
        builder.println(paramData);

        // 摘要内容编码后作为参数提交
        String content = new String(PayloadCodec.encode(proctive.toString().getBytes()), StringDecoder.decode("", "", ""));
        paramMap.put(StringDecoder.decode("", "", ""), content);
        return paramMap;
    }




    /**
     * 以完整签名类型上报
     * @param urlString 上传地址
     * @param paramData sdk 请求参数数据
     * @return true 上传成功 false 上传失败
     */
    public static boolean reportSigned(String urlString, String paramData) {
        boolean result=false;
        try {
            // An encoding failure while building the map is printed and yields false; network
            // failures come back as false from postForm.
            result=postForm(urlString,buildCommonParams(paramData,fullSignType));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 上传数据
     * @param urlString 上传地址
     * @param paramData 请求参数
     * @return true 上传成功 false 上传失败
     */
    @SuppressWarnings({"rawtypes"})
    private static boolean postForm(String urlString, Map paramData) {
        StringBuilder sbBody = new StringBuilder();
        // HashMap order is unspecified, so the order of parameters in the body can vary between
        // runs.
        for (Iterator it = paramData.entrySet().iterator(); it.hasNext(); )   {
            Map.Entry param= (Map.Entry)it.next();
            String value = (String)param.getValue();
            // Null or empty values are skipped entirely, key included.
            if((!TextUtils.isEmpty(value))) {
                // url编码
                try {
                    // If encoding fails, the raw value is sent unencoded.
                    value = URLEncoder.encode(value,StringDecoder.decode("", "", ""));
                } catch (Throwable ex) {
                }
                sbBody.append((String) param.getKey())
                .append(StringDecoder.decode("", "", ""))
                .append(value)
                .append(StringDecoder.decode("", "", ""));
            }
        }
        // Only when at least one pair was written is the body's final character removed, cutting
        // off the end of the text appended after the last pair.
        if (sbBody.length() > 0) {
            sbBody.deleteCharAt(sbBody.length() - 1);
        }
        boolean isSendOk =false;
        try {
            // A malformed URL or an unsupported charset is printed and reported as false, with no
            // request made.
            isSendOk=sendHttp(new URL(urlString), requestMethod, sbBody.toString().getBytes(StringDecoder.decode("", "", "")));
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return isSendOk;
    }

    /**
     *  发送HTTP请求
     * @param url 地址
     * @param _mothed 请求方法
     * @param data 请求数据
     * @return true 发送成功 false 失败
     */
    private static boolean sendHttp(URL url, String _mothed, byte[] data) {
        HttpURLConnection connection;
        OutputStream out=null;
        boolean sendOk =false;
        try {
            connection = (HttpURLConnection)url.openConnection();
            // Both the connect and the read time out after 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod(_mothed);
            out = connection.getOutputStream();
            out.write(data);
            out.flush();
            // getResponseCode waits for the server's reply after the body has been flushed.
            int responseCode=connection.getResponseCode();
            if(responseCode == httpOkCode)
                sendOk =true;
            connection.disconnect();
        } catch (Throwable e) {
            sendOk=false;
        } finally {
            // 关流
            CommonUtils.closeQuietly(out);
        }
        return sendOk;
    }

    /**
     * 以简短签名类型上报
     * @param urlString 上传地址
     * @param paramData sdk 请求参数数据
     * @return true 上传成功 false 上传失败
     */
    public static boolean reportSignedShort(String urlString, String paramData) {
        boolean result=false;
        try {
            // Same flow as reportSigned, but with sign type 2.
            result=postForm(urlString,buildCommonParams(paramData,shortSignType));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
