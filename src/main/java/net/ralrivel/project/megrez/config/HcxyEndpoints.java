/*
 * Maps the constructor argument onto one of four endpoint sets, for the DEV, TEST, YS and ZS
 * values of EnvironmentEnum, and copies that set into the inherited BaseUrls fields. DEV, TEST and
 * YS share one file address and differ in their router and upload addresses. ZS has its own
 * router, file and upload addresses. The app download address and the logo address are the same
 * for all four.
 */
package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

public class HcxyEndpoints extends BaseUrls {
    private static String devRouterUrl = "http://203.0.113.10:10034/megrez/router?";
    private static String testRouterUrl = "http://203.0.113.10:10035/megrez/router?";
    private static String ysRouterUrl = "http://203.0.113.10:10041/megrez/router?";
    private static String zsRouterUrl = "http://app.vendor.example/router?";

    /**
     * This file address is shared by the DEV, TEST and YS branches; only ZS uses zsFileUrl.
     */
    private static String fileUrl = "http://203.0.113.20:13691/sfs/megrezmobile1/";
    private static String zsFileUrl = "http://educhat.vendor.example/megrezmobile/";

    private static String devUploadUrl = "http://203.0.113.10:10034/megrez/app/uploadFile.do";
    private static String testUploadUrl = "http://203.0.113.10:10035/megrez/app/uploadFile.do";
    private static String ysUploadUrl = "http://203.0.113.10:10041/megrez/app/uploadFile.do";
    private static String zsUploadUrl = "http://app.vendor.example/app/uploadFile.do";

    /**
     * Used as the site address in every branch, so baseSiteUrl points at an app download page
     * rather than a site.
     */
    private static String appDownloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=net.ralrivel.project.megrez";

    private static String logoUrl = "http://203.0.113.20:13691/sfs/clientapp/valley_desk_logo.png";

    /**
     * Each block compares with String.equals, enum value first, so null never matches. For
     * example, passing EnvironmentEnum.YS.getValue() sets the router to ysRouterUrl, the file
     * address to fileUrl and the upload address to ysUploadUrl. There is no YSC block here, so
     * that value, like any unknown string, assigns nothing.
     */
    public HcxyEndpoints(String baseUrl) {
        if (EnvironmentEnum.DEV.getValue().equals(baseUrl)) {
            this.baseRouterUrl = HcxyEndpoints.devRouterUrl;
            this.baseFileUrl = HcxyEndpoints.fileUrl;
            this.baseUploadUrl = HcxyEndpoints.devUploadUrl;
            this.baseSiteUrl = HcxyEndpoints.appDownloadUrl;
            this.baseLogoUrl = HcxyEndpoints.logoUrl;
        }

        if (EnvironmentEnum.TEST.getValue().equals(baseUrl)) {
            this.baseRouterUrl = HcxyEndpoints.testRouterUrl;
            this.baseFileUrl = HcxyEndpoints.fileUrl;
            this.baseUploadUrl = HcxyEndpoints.testUploadUrl;
            this.baseSiteUrl = HcxyEndpoints.appDownloadUrl;
            this.baseLogoUrl = HcxyEndpoints.logoUrl;
        }

        if (EnvironmentEnum.YS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = HcxyEndpoints.ysRouterUrl;
            this.baseFileUrl = HcxyEndpoints.fileUrl;
            this.baseUploadUrl = HcxyEndpoints.ysUploadUrl;
            this.baseSiteUrl = HcxyEndpoints.appDownloadUrl;
            this.baseLogoUrl = HcxyEndpoints.logoUrl;
        }

        // The four checks are independent ifs; with duplicate enum values a later block would
        // overwrite an earlier one, and this ZS block runs last.
        if (EnvironmentEnum.ZS.getValue().equals(baseUrl)) {
            this.baseRouterUrl = HcxyEndpoints.zsRouterUrl;
            this.baseFileUrl = HcxyEndpoints.zsFileUrl;
            this.baseUploadUrl = HcxyEndpoints.zsUploadUrl;
            this.baseSiteUrl = HcxyEndpoints.appDownloadUrl;
            this.baseLogoUrl = HcxyEndpoints.logoUrl;
        }
    }
}
