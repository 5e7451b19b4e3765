// Stand-in for the LeadBolt-style ad SDK, which no registry serves: it serves no ads,
// it only logs each request so that a run can see it arrive.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {

	private final String adId;

	public AdController(Context context, String adId) {
		this.adId = adId;
	}

	public void loadNotification() {
		Log.i("AdController", "notification ad " + adId);
	}

	public void loadIcon() {
		Log.i("AdController", "icon ad " + adId);
	}
}
