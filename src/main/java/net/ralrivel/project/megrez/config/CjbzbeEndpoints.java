/*
 * Picks one of two fixed endpoint sets for the inherited BaseUrls fields by comparing the
 * constructor argument with the TEST and ZS values of EnvironmentEnum. The router, file and upload
 * addresses differ between the two sets, while the site and logo addresses are the same in both.
 */
package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class CjbzbeEndpoints extends BaseUrls{
    private static String testRouterUrl = "http://203.0.113.10:10035/megrez/router?";
    private static String zsRouterUrl = "http://mcjy.lakeside.example:8011/router?";

    private static String testFileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String zsFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String testUploadUrl = "http://203.0.113.10:10035/megrez/app/uploadFile.do";
    private static String zsUploadUrl = "http://mcjy.lakeside.example:8011/app/uploadFile.do";

    private static String siteUrl = "http://www.coast.example/mobile";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/coast_desk_logo.png";

    /**
     * The comparison is an exact, case-sensitive String.equals with the enum value on the left, so
     * a null or unrecognized argument matches neither block and this constructor assigns nothing.
     */
    public CjbzbeEndpoints(String baseUrl) {
        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = CjbzbeEndpoints.testRouterUrl;
            this.baseFileUrl = CjbzbeEndpoints.testFileUrl;
            this.baseUploadUrl = CjbzbeEndpoints.testUploadUrl;
            this.baseSiteUrl = CjbzbeEndpoints.siteUrl;
            this.baseLogoUrl = CjbzbeEndpoints.logoUrl;
        }

        // These are independent ifs, not else-if: were TEST and ZS to share a value, both blocks
        // would run and this later one would win.
        if (EnvironmentEnum.ZS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = CjbzbeEndpoints.zsRouterUrl;
            this.baseFileUrl = CjbzbeEndpoints.zsFileUrl;
            this.baseUploadUrl = CjbzbeEndpoints.zsUploadUrl;
            this.baseSiteUrl = CjbzbeEndpoints.siteUrl;
            this.baseLogoUrl = CjbzbeEndpoints.logoUrl;
        }
    }
}
