/*
 * Receives messages on the activity's handler and, for the one known message code, stores the
 * delivered province list on the activity.
 */
package com.lansarix.pickerview;

import android.os.Handler;
import android.os.Message;

import com.lansarix.pickerview.picker.address.model.Province;

import java.util.ArrayList;

//消息处理器
class ActivityMessageHandler implements Handler.Callback {

    final PickerTestActivity activity;

    ActivityMessageHandler(PickerTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 256 carries the loaded province list as its object; other codes are ignored.
            case 256:
                //noinspection unchecked
                activity.cityList = (ArrayList<Province>) msg.obj;
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
