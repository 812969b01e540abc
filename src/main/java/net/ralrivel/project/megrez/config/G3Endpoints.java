/*
 * Assigns the inherited BaseUrls fields from one of two hard-coded endpoint sets, chosen by
 * matching the constructor argument against the TEST and YS values of EnvironmentEnum. Only the
 * router and upload addresses change between the two sets; the file, site and logo addresses are
 * shared. There is no ZS block here, so the ZS value selects nothing.
 */
package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class G3Endpoints extends BaseUrls {
    //server base url
    private static String testRouterUrl = "http://app3.g3.vendor.example:10035/megrez/router?";
    private static String ysRouterUrl = "http://app3.g3.vendor.example:10041/megrez/router?";

    private static String fileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String educhatFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String testUploadUrl = "http://app3.g3.vendor.example:10035/megrez/app/uploadFile.do";
    private static String ysUploadUrl = "http://app3.g3.vendor.example:10041/megrez/app/uploadFile.do";

    private static String downloadUrl = "http://203.0.113.20:13691/sfs/cjapp/down.html";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/summit_desk_logo.png";

    public G3Endpoints(String baseUrl) {
        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = G3Endpoints.testRouterUrl;
            this.baseFileUrl = G3Endpoints.fileUrl;
            this.baseUploadUrl = G3Endpoints.testUploadUrl;
            // The site field receives a download page address in both branches rather than a site
            // address.
            this.baseSiteUrl = G3Endpoints.downloadUrl;
            this.baseLogoUrl = G3Endpoints.logoUrl;
        }

        // Separate from the TEST check; any argument other than these two values, including null,
        // leaves every field unassigned by this constructor.
        if (EnvironmentEnum.YS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = G3Endpoints.ysRouterUrl;
            this.baseFileUrl = G3Endpoints.fileUrl;
            this.baseUploadUrl = G3Endpoints.ysUploadUrl;
            this.baseSiteUrl = G3Endpoints.downloadUrl;
            this.baseLogoUrl = G3Endpoints.logoUrl;
        }
    }
}
