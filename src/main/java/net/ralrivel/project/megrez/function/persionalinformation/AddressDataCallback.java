/*
 * Stores the region list carried by a loaded-regions message on the activity, where
 * AddressPickListener2 later reads it to format a picked address.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class AddressDataCallback implements Handler.Callback {
    final ContactInformationActivity activity;

    AddressDataCallback(ContactInformationActivity contactInformationActivity) {
        activity=contactInformationActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        // 地区数据加载完成
        case 256:
        	activity.regions = (ArrayList) msg.obj;
            break;

        default:
            break;
		}
		// Returning false lets the Handler run its own handleMessage for the same message as well.
		return false;
	}
}
