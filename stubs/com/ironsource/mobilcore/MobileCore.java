// Stand-in for the MobileCore ad service: it shows no ad, it only logs each call (tag "AdStub").
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

    public enum LOG_TYPE { DEBUG }

    public enum AD_UNITS { INTERSTITIAL }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
        Log.i("AdStub", "MobileCore.init");
    }

    public static void showInterstitial(Activity activity, Object callback) {
        Log.i("AdStub", "MobileCore.showInterstitial");
    }
}
