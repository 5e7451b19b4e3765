/*
 * Builds an ad controller for the notification ad id and asks it to load a notification whenever a
 * broadcast arrives; the intent's contents are ignored.
 */
package com.brasara.gods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {

        /**  
         * Restart the notification ads after the device has booted.
         */
		 AdController notificationController = new AdController(context, "YOUR_NOTIFICATION_AD_ID");

        notificationController.loadNotification();        
	}
}
