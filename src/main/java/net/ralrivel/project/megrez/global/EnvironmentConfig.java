/*
 * Chooses the server environment once, from the application manifest's meta-data. The value under
 * current_environment_code is passed to TenantResources, and the BaseUrls it returns supplies the
 * tenant code and the API, IM, file, H5 and WebSocket addresses. The singleton is built by the
 * first getInstance call, which needs MegrezApplication.getInstance() to return the running
 * application, so it must come after MegrezApplication.onCreate. Each getter copies the current
 * BaseUrls value into its static field and returns that field.
 */
package net.ralrivel.project.megrez.global;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.config.BaseUrls;

public class EnvironmentConfig {
    private static EnvironmentConfig instance;
    private static String tenantCode;
    private static String apiBaseUrl;
    private static String imUrl;
    private static String fileUrl;
    private static String h5Url;
    private static String wsUrl;
    private static BaseUrls environment;
    private static String environmentCode;

    private EnvironmentConfig() {
        ApplicationInfo appInfo = null;
        // GET_META_DATA is needed; without it the returned ApplicationInfo has a null metaData
        // bundle.
        try {
            appInfo = MegrezApplication.getInstance().getPackageManager().
                    getApplicationInfo(MegrezApplication.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        appInfo.metaData.getString("current_tenant_code");

        environmentCode = appInfo.metaData.getString("current_environment_code");
        environment = loadEnvironment(environmentCode);

    }

    private BaseUrls loadEnvironment(String env) {
        return TenantResources.getInstance().createLoginHandler(env);
    }

    public static EnvironmentConfig getInstance() {
        if (null == instance) {
            instance = new EnvironmentConfig();
        }
        return instance;
    }

    public String getTenantCode() {
        // When environment is null the getter returns whatever its field last held, which is null
        // if nothing was ever copied.
        if (null != environment) tenantCode = environment.getTenantCode();
        return tenantCode;
    }

    public String getApiBaseUrl() {
        if (null != environment) apiBaseUrl = environment.getApiBaseUrl();
        return apiBaseUrl;
    }

    public String getImUrl() {
        if (null != environment) imUrl = environment.getImUrl();
        return imUrl;
    }

    public String getFileUrl() {
        if (null != environment) fileUrl = environment.getFileUrl();
        return fileUrl;
    }

    public String getH5Url() {
        if (null != environment) h5Url = environment.getH5Url();
        return h5Url;
    }

    public String getWsUrl() {
        if (null != environment) wsUrl = environment.getWsUrl();
        return wsUrl;
    }
}
