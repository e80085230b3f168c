// Stand-in for the StartApp ad service: it only logs its start (tag "AdStub").
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
        Log.i("AdStub", "StartAppSDK.init");
    }
}
