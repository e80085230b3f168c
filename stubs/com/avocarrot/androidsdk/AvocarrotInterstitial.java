// Stand-in for the Avocarrot ad service: it shows no ad, it only logs each call (tag "AdStub").
package com.avocarrot.androidsdk;

import android.app.Activity;
import android.util.Log;

public class AvocarrotInterstitial {

    public AvocarrotInterstitial(Activity activity, String apiKey, String placementId) {
    }

    public void setSandbox(boolean sandbox) {
    }

    public void setLogger(boolean enabled, String level) {
    }

    public void loadAndShowAd() {
        Log.i("AdStub", "AvocarrotInterstitial.loadAndShowAd");
    }
}
