/*
 * Gson TypeToken subclass that fixes User as the response type ScanResultCallback passes to the
 * scan-login request.
 */
package net.ralrivel.project.megrez.function.scan;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class ScanLoginResponseToken extends TypeToken<User> {
  final ScanResultCallback callback;

  ScanLoginResponseToken(ScanResultCallback callback) {
    this.callback = callback;
  }
}
