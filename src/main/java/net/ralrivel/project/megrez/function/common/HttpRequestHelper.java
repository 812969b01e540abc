/*
 * Static entry point for API calls. Every request, except file uploads, merges the caller's
 * parameters with a common set (client key, method, format, version, timestamp in seconds, tenant
 * code, device id, anonymous id) and then adds a signature over that map. A connectivity check
 * runs first. When offline, it reports failure through the same channel the result would use: a
 * Handler message with arg2 -1, or ApiCallback.onFailure with code -1. Requests then go to
 * RequestSender, and uploads go to FileUploader.
 */
package net.ralrivel.project.megrez.function.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.utils.FileUploader;
import net.ralrivel.project.megrez.utils.SignUtils;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;
import net.ralrivel.project.megrezlib.http.RequestSender;
import net.ralrivel.project.megrezlib.util.ActivityUtils;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;

public class HttpRequestHelper {

    /**
     * Read from EnvironmentConfig's tenant code once, when the class loads, and passed as the
     * endpoint to every RequestSender call; later config changes are not seen unless this field is
     * reassigned.
     */
    public static String baseUrl;
    static {

        baseUrl = EnvironmentConfig.getInstance().getTenantCode();

    }

    /**
     * Built fresh on each call and handed to SignUtils.sign together with the full parameter map
     * and tenant key; how these names affect the signature is decided inside SignUtils.
     */
    private static List<String> getSignKeys() {

        List<String> a = new ArrayList<String>();

        a.add("attachments");
        a.add("title");
        a.add("author");
        a.add("location");
        a.add("content");
        a.add("keyWord");
        a.add("nickName");
        a.add("signature");
        a.add("avatar");
        a.add("contentTxt");

        return a;

    }

    private static Map<String,String> buildParams(String method, String version, Map<String, String> params) {

        // The caller's map is copied rather than modified. The common keys are put after the copy,
        // so they replace any caller values with the same names; for example, a caller-supplied
        // "v" is replaced by version.
        Map<String,String> notifationList = new HashMap<String,String>();

        if(params != null && !params.isEmpty()) {

            for (String key : params.keySet()) {

                notifationList.put(key, params.get(key));

            }
        }

        notifationList.put("appKey", AppConstants.clientId);
        notifationList.put("method", method);
        notifationList.put("format", AppConstants.responseFormat);
        notifationList.put("v", version);
        // Seconds, not milliseconds: 12345678 ms becomes "12345".
        long tm = System.currentTimeMillis() / 1000L;
        notifationList.put("timestamp", String.valueOf(tm));
        notifationList.put("tenantCode", TenantManager.getInstance().getTenantCode());

        Context context = MegrezApplication.getInstance();
        String imeiId = ActivityUtils.getDeviceId(context);

        notifationList.put("deviceId", imeiId);
        // Methods containing anonymousMethod, and every call made before a user is signed in
        // (login, password recovery), go out with the anonymous id.
        notifationList.put("anonymousId", method.contains(ApiMethods.anonymousMethod) || UserSession.getInstance().getCurrentUser() == null ? "00000000-0000-0000-0000-000000000000" : UserSession.getInstance().getCurrentUser().getUserId());
        // The signature is computed last, so it covers every other entry; the "sign" entry itself
        // is added only after signing.
        notifationList.put("sign", SignUtils.sign(notifationList, getSignKeys(), AppConstants.tenantKey));

        return notifationList;

    }

    /**
     * The network check runs before the parameters are built, so no timestamp or signature is
     * produced when offline.
     */
    private static <T> void request(int type, String url, String version, Map<String,String> params, Handler handler, int requestCode, TypeToken<T> t) {

        // checkNetwork has already messaged the handler with the failure, so the caller just stops
        // here.
        if(!checkNetwork(requestCode, handler)){

            return;

        }

        RequestSender.requestWithHandlerToken(type, baseUrl, requestCode, buildParams(url, version, params), handler,  t);

    }

    private static <T extends CommonEntity> void requestEntity(int type, String url, String version, Map<String,String> params, Handler handler, int requestCode, Class<T> clazz) {

        if(!checkNetwork(requestCode, handler)){

            return;

        }

        RequestSender.requestWithHandlerClass(type, baseUrl, requestCode, buildParams(url, version, params), handler, clazz);

    }

    /**
     * Uploads skip buildParams, so no signature or common keys are sent. tenantCode is written
     * into the caller's own map, and only when that map has entries; a null or empty map uploads
     * without it.
     */
    public static <T> void uploadFile(String url, Handler handler, int requestCode, String photofile, File file, Map<String, String> params, Class<T> typeOfT) {

        if (!checkNetwork(requestCode, handler)){

            return;
        }

        if(params != null && !params.isEmpty()) {

            params.put("tenantCode", TenantManager.getInstance().getTenantCode());

        }

        FileUploader uploadUtil = new FileUploader(url, handler, requestCode);

        uploadUtil.upload(photofile, file, params, url, typeOfT);

    }

    /**
     * Both public overloads pass 2 as the request type. The TypeToken variant goes through
     * request, and the CommonEntity variant goes through requestEntity.
     */
    public static <T> void request(String url, String version, Map<String,String> params, Handler handler, int requestCode, TypeToken<T> t) {

        request(2, url, version, params, handler, requestCode, t);

    }

    public static <T extends CommonEntity> void request(String url, String version, Map<String,String> params, Handler handler, int requestCode, Class<T> clazz) {

        requestEntity(2, url, version, params, handler, requestCode, clazz);

    }

    /**
     * Sent through RequestSender.postAsyncWithToken. When offline, onFailure receives url as the
     * method name.
     */
    public static <T> void getWithListener(String url, String version, Map<String,String> params, ApiCallback listener, TypeToken<T> t) {

        if (!checkNetworkWithListener(url, listener)) {

            return;

        }

        RequestSender.postAsyncWithToken(HttpRequestHelper.baseUrl, url, HttpRequestHelper.buildParams(url, version, params), listener, t);

    }

    /**
     * Sent through RequestSender.postSyncWithClass with a signed parameter map.
     */
    public static <T> void getEntityWithListener(String url, String version, Map<String,String> params, ApiCallback listener, Class<T> clazz) {
        if(!checkNetworkWithListener(url, listener)){

            return;

        }

        RequestSender.postSyncWithClass(HttpRequestHelper.baseUrl, url, HttpRequestHelper.buildParams(url, version, params), listener, clazz);

    }

    /**
     * When offline, sends handler a Message with arg1 set to requestCode, arg2 set to -1 and obj
     * holding the error text, then returns false. The handler is dereferenced only in that case.
     */
    private static boolean checkNetwork(int requestCode, Handler handler) {
        Context context = MegrezApplication.getInstance();
        if(!ConnectivityChecker.isNetworkAvailable(context)){
            Message msg = new Message();
            msg.arg1 = requestCode;
            msg.arg2 = -1;
            msg.obj = context.getString(R.string.common_network_error);
            handler.sendMessage(msg);

            return false;

        }

        return true;

    }

    /**
     * When offline, calls onFailure with an ApiResponse holding code -1 and the error text, then
     * returns false; listener must be non-null then.
     */
    private static boolean checkNetworkWithListener(String method, ApiCallback listener) {
        Context context = MegrezApplication.getInstance();
        if(!ConnectivityChecker.isNetworkAvailable(context)){
            ApiResponse response = new ApiResponse();
            response.code = -1;
            response.message = context.getString(R.string.common_network_error);
            listener.onFailure(method, response);

            return false;
        }

        return true;

    }

    /**
     * Same steps as uploadFile: network check, tenantCode added only to a non-empty map, then
     * FileUploader.
     */
    public static <T> void uploadImage(String url, final Handler handler, int requestCode, String photofile, File file, Map<String, String> params, Class<T> clazz) {

        if (!checkNetwork(requestCode, handler)){

            return;

        }

        if(params != null && !params.isEmpty()) {

            params.put("tenantCode", TenantManager.getInstance().getTenantCode());

        }

        FileUploader uploadUtil = new FileUploader(url, handler, requestCode);

        uploadUtil.upload(photofile, file, params, url, clazz);

    }

    /**
     * Sent through RequestSender.getSyncWithToken.
     */
    public static <T> void post(String url, String version, Map<String,String> params, ApiCallback listener, TypeToken<T> type) {

        if (!checkNetworkWithListener(url, listener)) {

            return;

        }

        RequestSender.getSyncWithToken(HttpRequestHelper.baseUrl, url, HttpRequestHelper.buildParams(url, version, params), listener, type);

    }

    /**
     * Same steps as uploadFile and uploadImage.
     */
    public static <T> void uploadDocument(String url, Handler handler, int requestCode, String photofile, File file, Map<String, String> params, Class<T> clazz) {

        if (!checkNetwork(requestCode, handler)){

            return;

        }

        if(params != null && !params.isEmpty()) {

            params.put("tenantCode", TenantManager.getInstance().getTenantCode());

        }

        FileUploader uploadUtil = new FileUploader(url, handler, requestCode);

        uploadUtil.upload(photofile, file, params, url, clazz);

    }

    /**
     * The second argument fills the "v" version entry in buildParams; the request goes through
     * RequestSender.postSyncWithToken.
     */
    public static  <T> void put(String url, String method, Map<String,String> params, ApiCallback listener, TypeToken<T> t) {
        if (!checkNetworkWithListener(url, listener)) {

            return;

        }

        RequestSender.postSyncWithToken(HttpRequestHelper.baseUrl, url, HttpRequestHelper.buildParams(url, method, params), listener, t);

    }

}
