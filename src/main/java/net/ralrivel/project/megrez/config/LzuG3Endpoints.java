/*
 * Chooses one of five hard-coded endpoint sets for the inherited BaseUrls fields, including
 * baseHomeworkUrl, by matching the constructor argument against the DEV, TEST, YS, YSC and ZS
 * values of EnvironmentEnum. The layout matches LzuEndpoints, except that here the TEST router
 * address points to a different host from the TEST upload address. DEV, TEST and YS share one file
 * address, while YSC and ZS have their own. The site and logo addresses do not vary between
 * branches.
 */
package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class LzuG3Endpoints extends BaseUrls {
    //server base url
    private static String devRouterUrl = "http://app2.g3.vendor.example:10034/megrez/router?";
    /**
     * The TEST router host here differs from the host in testUploadUrl, so a TEST instance sends
     * router and upload traffic to different servers.
     */
    private static String testRouterUrl = "http://203.0.113.10:10035/megrez/router?";
    private static String ysRouterUrl = "http://app3.g3.vendor.example:10041/megrez/router?";
    private static String yscRouterUrl = "http://app.g3.vendor.example/router?";
    private static String zsRouterUrl = "http://m.dec.highland.example/router?";

    private static String fileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String yscFileUrl = "http://educhat.g3.vendor.example/megrezmobile/";
    private static String zsFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String devUploadUrl = "http://app2.g3.vendor.example:10034/megrez/app/uploadFile.do";
    private static String testUploadUrl = "http://app1.g3.vendor.example:10035/megrez/app/uploadFile.do";
    private static String ysUploadUrl = "http://app3.g3.vendor.example:10041/megrez/app/uploadFile.do";
    private static String yscUploadUrl = "http://app.g3.vendor.example/app/uploadFile.do";
    private static String zsUploadUrl = "http://m.dec.highland.example/app/uploadFile.do";

    /**
     * In the homework addresses, DEV, YS and YSC use a homework/uploadFile.do path, and TEST and
     * ZS use a venus/103/130/102.do path on other hosts.
     */
    private static String devHomeworkUploadUrl = "http://app2.g3.vendor.example:10034/megrez/homework/uploadFile.do";
    private static String testVenusUrl = "http://bjapp6.saas.g3.vendor.example:8082/venus/103/130/102.do";
    private static String ysHomeworkUploadUrl = "http://app3.g3.vendor.example:10041/megrez/homework/uploadFile.do";
    private static String yscHomeworkUploadUrl = "http://app.g3.vendor.example/homework/uploadFile.do";
    private static String zsVenusUrl = "http://study.dec.highland.example/venus/103/130/102.do";

    private static String siteUrl = "http://www.dec.highland.example/mobile/";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/highland_desk_logo.png";

    /**
     * Matching is exact String.equals with the enum value as receiver, so null or any other text
     * skips all five blocks and this constructor assigns nothing. For example, the DEV value gives
     * devRouterUrl, fileUrl, devUploadUrl and devHomeworkUploadUrl, plus the shared site and logo
     * addresses.
     */
    public LzuG3Endpoints(String baseUrl) {
        if (EnvironmentEnum.DEV.getValue().equals(baseUrl)) {
            this.baseRouterUrl = LzuG3Endpoints.devRouterUrl;
            this.baseFileUrl = LzuG3Endpoints.fileUrl;
            this.baseUploadUrl = LzuG3Endpoints.devUploadUrl;
            this.baseHomeworkUrl = LzuG3Endpoints.devHomeworkUploadUrl;
            this.baseSiteUrl = LzuG3Endpoints.siteUrl;
            this.baseLogoUrl = LzuG3Endpoints.logoUrl;
        }

        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = LzuG3Endpoints.testRouterUrl;
            this.baseFileUrl = LzuG3Endpoints.fileUrl;
            this.baseUploadUrl = LzuG3Endpoints.testUploadUrl;
            this.baseHomeworkUrl = LzuG3Endpoints.testVenusUrl;
            this.baseSiteUrl = LzuG3Endpoints.siteUrl;
            this.baseLogoUrl = LzuG3Endpoints.logoUrl;
        }

        if (EnvironmentEnum.YS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = LzuG3Endpoints.ysRouterUrl;
            this.baseFileUrl = LzuG3Endpoints.fileUrl;
            this.baseUploadUrl = LzuG3Endpoints.ysUploadUrl;
            this.baseHomeworkUrl = LzuG3Endpoints.ysHomeworkUploadUrl;
            this.baseSiteUrl = LzuG3Endpoints.siteUrl;
            this.baseLogoUrl = LzuG3Endpoints.logoUrl;
        }

        if (EnvironmentEnum.YSC.getValue().equals(baseUrl)) {
            this.baseRouterUrl = LzuG3Endpoints.yscRouterUrl;
            this.baseFileUrl = LzuG3Endpoints.yscFileUrl;
            this.baseUploadUrl = LzuG3Endpoints.yscUploadUrl;
            this.baseHomeworkUrl = LzuG3Endpoints.yscHomeworkUploadUrl;
            this.baseSiteUrl = LzuG3Endpoints.siteUrl;
            this.baseLogoUrl = LzuG3Endpoints.logoUrl;
        }

        // This ZS block is checked last and independently of the others, so it would overwrite any
        // earlier match if enum values coincided.
        if (EnvironmentEnum.ZS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = LzuG3Endpoints.zsRouterUrl;
            this.baseFileUrl = LzuG3Endpoints.zsFileUrl;
            this.baseUploadUrl = LzuG3Endpoints.zsUploadUrl;
            this.baseHomeworkUrl = LzuG3Endpoints.zsVenusUrl;
            this.baseSiteUrl = LzuG3Endpoints.siteUrl;
            this.baseLogoUrl = LzuG3Endpoints.logoUrl;
        }
    }
}
