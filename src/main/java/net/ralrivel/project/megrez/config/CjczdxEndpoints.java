/*
 * Fills the inherited BaseUrls fields from one of two hard-coded endpoint sets, chosen by matching
 * the constructor argument against the TEST and ZS values of EnvironmentEnum. Each set differs in
 * its router, file and upload addresses. Both sets share one site address and one logo address.
 */
package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class CjczdxEndpoints extends BaseUrls {
    //server base url
    private static String testRouterUrl = "http://203.0.113.10:10035/megrez/router?";
    private static String zsRouterUrl = "http://jxjy.meadow.vendor.example/router?";

    private static String testFileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String zsFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String testUploadUrl = "http://203.0.113.10:10035/megrez/app/uploadFile.do";
    private static String zsUploadUrl = "http://jxjy.meadow.vendor.example/app/uploadFile.do";

    private static String siteUrl = "http://jxjy.meadow.example/mobile/";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/meadow_desk_logo.png";

    /**
     * The argument is compared with String.equals against each enum value, case-sensitively, with
     * the enum value as the receiver. A null or unrecognized string therefore skips both blocks
     * and leaves every field as BaseUrls set it.
     */
    public CjczdxEndpoints(String baseUrl) {
        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = CjczdxEndpoints.testRouterUrl;
            this.baseFileUrl = CjczdxEndpoints.testFileUrl;
            this.baseUploadUrl = CjczdxEndpoints.testUploadUrl;
            this.baseSiteUrl = CjczdxEndpoints.siteUrl;
            this.baseLogoUrl = CjczdxEndpoints.logoUrl;
        }

        // This check runs even after the TEST block matched, so it is a separate test rather than
        // a fallback.
        if (EnvironmentEnum.ZS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = CjczdxEndpoints.zsRouterUrl;
            this.baseFileUrl = CjczdxEndpoints.zsFileUrl;
            this.baseUploadUrl = CjczdxEndpoints.zsUploadUrl;
            this.baseSiteUrl = CjczdxEndpoints.siteUrl;
            this.baseLogoUrl = CjczdxEndpoints.logoUrl;
        }
    }
}
