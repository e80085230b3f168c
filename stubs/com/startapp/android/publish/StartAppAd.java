// Stand-in for the StartApp ad service: it shows no ad, it only logs each call (tag "AdStub").
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.i("AdStub", "StartAppAd.showAd");
    }

    public void loadAd() {
        Log.i("AdStub", "StartAppAd.loadAd");
    }

    public void onBackPressed() {
        Log.i("AdStub", "StartAppAd.onBackPressed");
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.i("AdStub", "StartAppAd.showSplash");
    }

    public static void showSlider(Activity activity) {
        Log.i("AdStub", "StartAppAd.showSlider");
    }
}
