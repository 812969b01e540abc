/*
 * Gson TypeToken subclass that fixes User as the response type for ConfirmLoginActivity's
 * confirm-login request.
 */
package net.ralrivel.project.megrez.function.scan;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class UserTypeToken extends TypeToken<User> {
  final ConfirmLoginActivity activity;

  UserTypeToken(ConfirmLoginActivity activity) {
    this.activity = activity;
  }
}
