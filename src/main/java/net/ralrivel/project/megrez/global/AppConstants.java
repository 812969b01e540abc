/*
 * Holds app-wide settings as public static fields: a debug flag, client identity, tenant and API
 * version strings, the preference and IM database names, and folder paths under external storage
 * for voice notes, notice files, images, database files and study files.
 */
package net.ralrivel.project.megrez.global;

import android.os.Environment;

public class AppConstants {

    /**
     * 是否为调试模式
     */
    public static boolean isDebug = true;
    public static String appKey="YOUR_APP_KEY";
    /**
     * 登录UseInfo的preference
     */
    public static String userInfoPrefName = "userInfo";

    /**
     * im数据库名字
     */
    public static String imDatabaseName = "dayi_im_database";

    public static int versionCode = 1;
    public static String clientType = "student-android";
    public static String clientId = "00000001";
    public static String tenantKey = "YOUR_TENANT_KEY";
    public static String responseFormat = "json";

    public static String apiVersion = "1.0";
    public static String apiVersionV2 = "2.0";

    /**
     * 录音临时文件夹
     */
    public static String voiceTempDir = Environment.getExternalStorageDirectory() + "/megrez/notice/voice/local/temp/";
    /**
     * 录音本地文件夹
     */
    public static String voiceLocalDir = Environment.getExternalStorageDirectory() + "/megrez/notice/voice/local/";
    /**
     * 录音下载文件夹
     */
    public static String voiceDownloadDir = Environment.getExternalStorageDirectory() + "/megrez/notice/voice/download/";
    /**
     * 公告文件下载文件夹
     */
    public static String noticeFileDir = Environment.getExternalStorageDirectory() + "/megrez/notice/file/";

    /**
     * Like the folders above, each path is built once, when the class is first loaded, from the
     * external storage root plus a fixed relative folder ending in a slash, so a file name can be
     * appended directly.
     */
    public static String imageDir = Environment.getExternalStorageDirectory() + "/megrez/database/images/";
    public static String databaseFilesDir = Environment.getExternalStorageDirectory() + "/megrez/database/files/";

    /**
     * 学习界面中的文件夹
     */
    public static String studyFilesDir = Environment.getExternalStorageDirectory() + "/megrez/study/files/";



}
