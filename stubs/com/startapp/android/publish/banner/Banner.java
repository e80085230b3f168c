// Stand-in for the StartApp banner view: an empty view that show and hide make visible or gone,
// logging each call (tag "AdStub").
package com.startapp.android.publish.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class Banner extends View {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanner() {
        Log.i("AdStub", "Banner.showBanner");
        setVisibility(VISIBLE);
    }

    public void hideBanner() {
        Log.i("AdStub", "Banner.hideBanner");
        setVisibility(GONE);
    }
}
