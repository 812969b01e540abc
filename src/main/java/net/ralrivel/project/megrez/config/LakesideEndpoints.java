package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class LakesideEndpoints extends BaseUrls{
    private static String testRouterUrl = "http://203.0.113.10:10035/megrez/router?";
    private static String zsRouterUrl = "http://mcjy.lakeside.example:8011/router?";

    private static String testFileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String zsFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String testUploadUrl = "http://203.0.113.10:10035/megrez/app/uploadFile.do";
    private static String zsUploadUrl = "http://mcjy.lakeside.example:8011/app/uploadFile.do";

    private static String siteUrl = "http://www.coast.example/mobile";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/coast_desk_logo.png";

    public LakesideEndpoints(String baseUrl) {
        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = LakesideEndpoints.testRouterUrl;
            this.baseFileUrl = LakesideEndpoints.testFileUrl;
            this.baseUploadUrl = LakesideEndpoints.testUploadUrl;
            this.baseSiteUrl = LakesideEndpoints.siteUrl;
            this.baseLogoUrl = LakesideEndpoints.logoUrl;
        }

        if (EnvironmentEnum.ZS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = LakesideEndpoints.zsRouterUrl;
            this.baseFileUrl = LakesideEndpoints.zsFileUrl;
            this.baseUploadUrl = LakesideEndpoints.zsUploadUrl;
            this.baseSiteUrl = LakesideEndpoints.siteUrl;
            this.baseLogoUrl = LakesideEndpoints.logoUrl;
        }
    }
}
