/*
 * Assigns the inherited BaseUrls fields from one of two hard-coded endpoint sets, selected by
 * matching the constructor argument against the TEST and ZS values of EnvironmentEnum. The TEST
 * router and upload addresses sit on one host, and the ZS router and upload addresses sit on
 * another. The file address also changes between the two sets. The site and logo addresses are
 * shared.
 */
package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class SduttsyxyEndpoints extends BaseUrls {
    //server base url
    private static String testRouterUrl = "http://app4.g3.vendor.example:10035/megrez/router?";
    private static String zsRouterUrl = "http://m.harbor.example/router?";

    private static String testFileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String zsFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String testUploadUrl = "http://app4.g3.vendor.example:10035/megrez/app/uploadFile.do";
    private static String zsUploadUrl = "http://m.harbor.example/app/uploadFile.do";

    private static String siteUrl = "http://www.coast.example/mobile";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/coast_desk_logo.png";

    /**
     * The case-sensitive String.equals has the enum value as receiver, so a null or unrecognized
     * argument matches neither block and no field is assigned here.
     */
    public SduttsyxyEndpoints(String baseUrl) {
        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = SduttsyxyEndpoints.testRouterUrl;
            this.baseFileUrl = SduttsyxyEndpoints.testFileUrl;
            this.baseUploadUrl = SduttsyxyEndpoints.testUploadUrl;
            this.baseSiteUrl = SduttsyxyEndpoints.siteUrl;
            this.baseLogoUrl = SduttsyxyEndpoints.logoUrl;
        }

        // This is a separate if, not an else branch: it is evaluated even when the TEST block has
        // already run.
        if (EnvironmentEnum.ZS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = SduttsyxyEndpoints.zsRouterUrl;
            this.baseFileUrl = SduttsyxyEndpoints.zsFileUrl;
            this.baseUploadUrl = SduttsyxyEndpoints.zsUploadUrl;
            this.baseSiteUrl = SduttsyxyEndpoints.siteUrl;
            this.baseLogoUrl = SduttsyxyEndpoints.logoUrl;
        }
    }

}
