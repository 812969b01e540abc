/*
 * Fills the inherited BaseUrls fields from one of two hard-coded endpoint sets by comparing the
 * constructor argument with the TEST and ZS values of EnvironmentEnum. Router, file and upload
 * addresses differ per environment. The site and logo addresses are identical in both sets.
 */
package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class SdutysEndpoints extends  BaseUrls{
    //server base url
    private static String testRouterUrl = "http://203.0.113.10:10035/megrez/router?";
    private static String zsRouterUrl = "http://m.harbor.example/router?";

    private static String testFileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String zsFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String testUploadUrl = "http://203.0.113.10:10035/megrez/app/uploadFile.do";
    private static String zsUploadUrl = "http://m.harbor.example/app/uploadFile.do";

    private static String siteUrl = "http://www.coast.example/mobile";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/coast_desk_logo.png";

    /**
     * The comparison uses String.equals with the enum value as receiver, so null or unmatched text
     * enters neither block and leaves the fields as BaseUrls initialized them.
     */
    public SdutysEndpoints(String baseUrl) {
        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = SdutysEndpoints.testRouterUrl;
            this.baseFileUrl = SdutysEndpoints.testFileUrl;
            this.baseUploadUrl = SdutysEndpoints.testUploadUrl;
            this.baseSiteUrl = SdutysEndpoints.siteUrl;
            this.baseLogoUrl = SdutysEndpoints.logoUrl;
        }

        // Evaluated independently of the TEST check; if both ever matched, these assignments would
        // replace the TEST ones.
        if (EnvironmentEnum.ZS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = SdutysEndpoints.zsRouterUrl;
            this.baseFileUrl = SdutysEndpoints.zsFileUrl;
            this.baseUploadUrl = SdutysEndpoints.zsUploadUrl;
            this.baseSiteUrl = SdutysEndpoints.siteUrl;
            this.baseLogoUrl = SdutysEndpoints.logoUrl;
        }
    }

}
