/*
 * Gson type token that names User as the target type when the signature JSON response is parsed.
 */
package net.ralrivel.project.megrez.function.team;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

/**
 * 签名Json字符串解析成User实体类的类型
 */
class SignatureUserTypeToken2 extends TypeToken<User> {
    final ActivitySignature activity;

    SignatureUserTypeToken2(ActivitySignature activitysignature) {
        activity = activitysignature;
    }
}
