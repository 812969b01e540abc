/*
 * Picks one of two fixed groups of addresses by comparing an environment string with the TEST and
 * ZS values of EnvironmentEnum, then writes that group into the base fields inherited from
 * BaseUrls. All of the work happens once, in the constructor, so the choice cannot change after
 * the object is built.
 */
package net.ralrivel.project.megrez.config;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

/**
 * Selects the server addresses for the given environment.
 */
public class ServerConfig extends BaseUrls {
    /**
     * Router, file and upload addresses each come as a test and a ZS pair, while the site and logo
     * addresses are shared by both environments.
     */
    private static String testRouterUrl = "http://203.0.113.1:10035/megrez/router?";
    private static String zsRouterUrl = "http://m.campus.example/router?";
    private static String testFileBaseUrl = "http://203.0.113.2:13691/sfs/megrezmobile1/";
    private static String zsFileBaseUrl = "http://files.vendor.example/megrezmobile/";
    private static String testUploadUrl = "http://app.vendor.example:10035/megrez/app/uploadFile.do";
    private static String zsUploadUrl = "http://m.campus.example/app/uploadFile.do";
    private static String websiteUrl = "http://www.partner.example/mobile";
    private static String logoImageUrl = "http://203.0.113.2:13691/sfs/campusapp/desk_logo.png";

    public ServerConfig(String environmentStr) {
        // equals is called on the enum value, so a null string is safe here and simply matches
        // nothing; any string that matches neither branch leaves the inherited fields as they
        // were.
        if (EnvironmentEnum.TEST.getValue().equals(environmentStr)) {
            baseRouterUrl = testRouterUrl;
            baseFileUrl = testFileBaseUrl;
            baseUploadUrl = testUploadUrl;
            baseSiteUrl = websiteUrl;
            baseLogoUrl = logoImageUrl;
        }
        if (EnvironmentEnum.ZS.getValue().equals(environmentStr)) {
            baseRouterUrl = zsRouterUrl;
            baseFileUrl = zsFileBaseUrl;
            baseUploadUrl = zsUploadUrl;
            baseSiteUrl = websiteUrl;
            baseLogoUrl = logoImageUrl;
        }
    }

}
