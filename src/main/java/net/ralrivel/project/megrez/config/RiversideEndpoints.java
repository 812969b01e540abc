package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class RiversideEndpoints extends BaseUrls {
    private static String testRouterUrl = "http://203.0.113.10:10035/megrez/router?";
    private static String zsRouterUrl = "http://cjymobile.riverside.example:8092/megrez/router?";

    private static String testFileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String zsFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String testUploadUrl = "http://203.0.113.10:10035/megrez/app/uploadFile.do";
    private static String zsUploadUrl = "http://cjymobile.riverside.example:8092/app/uploadFile.do";

    private static String siteUrl = "http://www.coast.example/mobile";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/coast_desk_logo.png";

    public RiversideEndpoints(String baseUrl) {
        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = RiversideEndpoints.testRouterUrl;
            this.baseFileUrl = RiversideEndpoints.testFileUrl;
            this.baseUploadUrl = RiversideEndpoints.testUploadUrl;
            this.baseSiteUrl = RiversideEndpoints.siteUrl;
            this.baseLogoUrl = RiversideEndpoints.logoUrl;
        }

        if (EnvironmentEnum.ZS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = RiversideEndpoints.zsRouterUrl;
            this.baseFileUrl = RiversideEndpoints.zsFileUrl;
            this.baseUploadUrl = RiversideEndpoints.zsUploadUrl;
            this.baseSiteUrl = RiversideEndpoints.siteUrl;
            this.baseLogoUrl = RiversideEndpoints.logoUrl;
        }
    }
}
