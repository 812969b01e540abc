/*
 * Handler callback that stores the list delivered with what 256 in the activity's areaItems;
 * AddressPickListener later reads that list to format labels.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class DataListCallback implements Handler.Callback {
	final PersionalInformationActivity activity;
	DataListCallback(PersionalInformationActivity act){
		activity = act;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 256://地址回调
	        activity.areaItems = (ArrayList) msg.obj;
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
