package net.ralrivel.project.megrez.function.scan;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

/**
 * Implements the capture library's callback: onAnalyzeFailed for a failed decode,
 * onAnalyzeSuccess(Bitmap, String) for a success.
 */
class ScanResultCallback implements com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback {
  final ScanActivity scanActivity;

  ScanResultCallback(ScanActivity scanActivity) {
    this.scanActivity = scanActivity;
  }

  @Override
  public void onAnalyzeFailed() {
    scanActivity.showScanFailedToast();
  }

  @Override
  public void onAnalyzeSuccess(Bitmap bitmap, String str) {
    // The decoded text is the uuid of the web page's login code.
    Map<String, String> scanParams = new HashMap<>();
    scanActivity.uuid = str;
    scanParams.put("uuid", scanActivity.uuid);
    scanParams.put("userName", scanActivity.sessionManager.getCurrentUser().getUsername());
    HttpRequestHelper.request(ApiMethods.scanLogin, AppConstants.apiVersion,
        scanParams, scanActivity.scanHandler, 589973, new ScanLoginResponseToken(this));
    // The scan screen finishes before the reply arrives, so ScanHandler starts the confirm
    // activity from a finishing context.
    scanActivity.finish();
  }
}
