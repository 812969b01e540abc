/*
 * Selects the router, file, upload, site and logo addresses for the inherited BaseUrls fields
 * according to whether the constructor argument equals the TEST or the ZS value of
 * EnvironmentEnum. In the ZS set, the router address carries a /megrez path segment and the upload
 * address does not. The site and logo addresses are identical for both environments.
 */
package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class CjjskjdxEndpoints extends BaseUrls {
    private static String testRouterUrl = "http://203.0.113.10:10035/megrez/router?";
    private static String zsRouterUrl = "http://cjymobile.riverside.example:8092/megrez/router?";

    private static String testFileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String zsFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String testUploadUrl = "http://203.0.113.10:10035/megrez/app/uploadFile.do";
    private static String zsUploadUrl = "http://cjymobile.riverside.example:8092/app/uploadFile.do";

    private static String siteUrl = "http://www.coast.example/mobile";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/coast_desk_logo.png";

    /**
     * Matching is exact String.equals with the enum value as the receiver, so null or any other
     * text matches no block and nothing here is assigned.
     */
    public CjjskjdxEndpoints(String baseUrl) {
        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = CjjskjdxEndpoints.testRouterUrl;
            this.baseFileUrl = CjjskjdxEndpoints.testFileUrl;
            this.baseUploadUrl = CjjskjdxEndpoints.testUploadUrl;
            this.baseSiteUrl = CjjskjdxEndpoints.siteUrl;
            this.baseLogoUrl = CjjskjdxEndpoints.logoUrl;
        }

        // This block is checked independently of the TEST block above; if both matched, these
        // assignments would overwrite the earlier ones.
        if (EnvironmentEnum.ZS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = CjjskjdxEndpoints.zsRouterUrl;
            this.baseFileUrl = CjjskjdxEndpoints.zsFileUrl;
            this.baseUploadUrl = CjjskjdxEndpoints.zsUploadUrl;
            this.baseSiteUrl = CjjskjdxEndpoints.siteUrl;
            this.baseLogoUrl = CjjskjdxEndpoints.logoUrl;
        }
    }
}
