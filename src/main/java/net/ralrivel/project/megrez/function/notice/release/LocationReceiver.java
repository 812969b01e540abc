/*
 * Receives location callbacks from the Baidu location client. When a non-blank address arrives, it
 * stores the address on the attachment settings screen and replaces the placeholder tip with the
 * address text.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.ralrivel.project.megrezlib.util.StringUtils2;

class LocationReceiver implements BDLocationListener {
    final NoticeSettingAttachmentActivity activity;

    LocationReceiver(NoticeSettingAttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // A null result or location type 167 is ignored, and the current text and tip stay as they
        // are.
        if (location == null || location.getLocType() == 167) {
            return;
        }

        String addr = location.getAddrStr();

        // Blank addresses are skipped as well, so the tip stays visible until a usable address
        // arrives.
        if (StringUtils2.isNotBlank(addr)) {
            activity.location = addr;
            activity.locationTxt.setText(addr);
            activity.locationTip.setVisibility(View.GONE);
            activity.locationTxt.setVisibility(View.VISIBLE);
        }
    }
}
