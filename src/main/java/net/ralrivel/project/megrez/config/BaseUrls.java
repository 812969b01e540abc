package net.ralrivel.project.megrez.config;

/**
 * The addresses of one tenant in one environment, set by the subclass constructors. The getter
 * names are the ones EnvironmentConfig calls: getTenantCode gives the router, getApiBaseUrl the
 * file prefix, getImUrl the upload address, getFileUrl the homework upload address, getH5Url the
 * site (share link) and getWsUrl the logo (share image).
 */
public class BaseUrls {
    /**
     * System property naming a local server, e.g. http://127.0.0.1:8080; when set, router, file
     * and upload addresses point there (see useLocalServerIfSet).
     */
    public static final String LOCAL_SERVER_PROPERTY = "megrez.server.url";

    protected String baseRouterUrl;
    protected String baseFileUrl;
    protected String baseUploadUrl;
    protected String baseHomeworkUrl;
    protected String baseSiteUrl;
    protected String baseLogoUrl;

    /**
     * When the system property megrez.server.url names a server (scheme://host:port, no trailing
     * slash), points router, file, upload and homework upload addresses there; site and logo
     * stay as they are. Without the property the fixed addresses stay.
     */
    public void useLocalServerIfSet() {
        String serverUrl = System.getProperty(LOCAL_SERVER_PROPERTY);
        if (serverUrl == null || serverUrl.length() == 0) {
            return;
        }
        baseRouterUrl = serverUrl + "/megrez/router?";
        baseFileUrl = serverUrl + "/files/";
        baseUploadUrl = serverUrl + "/megrez/app/uploadFile.do";
        baseHomeworkUrl = serverUrl + "/megrez/homework/uploadFile.do";
    }

    public String getTenantCode() {
        return baseRouterUrl;
    }

    public String getApiBaseUrl() {
        return baseFileUrl;
    }

    public String getImUrl() {
        return baseUploadUrl;
    }

    public String getFileUrl() {
        return baseHomeworkUrl;
    }

    public String getH5Url() {
        return baseSiteUrl;
    }

    public String getWsUrl() {
        return baseLogoUrl;
    }
}
