package net.ralrivel.project.megrez.utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 请求签名：参数名排序后按 名+值 拼接（跳过不参与签名的字段和 sign 本身），前后各加密钥，取 SHA-1 的大写十六进制。
 */
public class SignUtils {

    /**
     * @param params     要发送的参数
     * @param ignoreKeys 不参与签名的字段（自由文本）
     * @param secret     密钥
     */
    public static String sign(Map<String, String> params, List<String> ignoreKeys, String secret) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder(secret);
        for (String key : keys) {
            String value = params.get(key);
            if ("sign".equals(key) || ignoreKeys.contains(key) || value == null) {
                continue;
            }
            builder.append(key).append(value);
        }
        builder.append(secret);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(builder.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
