/*
 * Settings screen for the launcher with three buttons: one toggles the "Ads" preference between 1
 * and 0, one restarts the app, and one shows an about dialog with a store link. The "Ads" value,
 * read with a default of 1, is the same key MainActivity checks. Here it decides on create,
 * resume, pause and back press whether banners and interstitials are shown, and hideads keeps the
 * banner in step with it.
 */
package cynotor.launchers6;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.avocarrot.androidsdk.AvocarrotInterstitial;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class Settings extends ActionBarActivity {

    Button ads, pin, about, wallpaper;
    Banner mybanner;
    private StartAppAd startAppAd = new StartAppAd(this);
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);

        setContentView(R.layout.settings);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int adsint = pref.getInt("Ads", 1);//Checking if ads are enabled; defaults to 1 (enabled)
        if (adsint == 1) {
            // With ads on, the StartApp slider is shown as soon as the layout is set.
            StartAppAd.showSlider(this);
        }

        // Shows the up arrow in the action bar and lets the home button react to taps.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ads = (Button) findViewById(R.id.ads);
        pin = (Button) findViewById(R.id.pin);
        about = (Button) findViewById(R.id.about);
        mybanner = (Banner) findViewById(R.id.startAppBanner);
        // Initial label only; the preference check at the end of onCreate overwrites it to match
        // the stored value.
        ads.setText(Html.fromHtml("<b><big>Disable In-App Ads</big></b><br /><small>(Stay free from ads in this beta)</small><br />"));

        pin.setText(Html.fromHtml("<b><big>Restart Launcher</big></b><br /><small>(Restart and refresh the icons)</small><br />"));
        about.setText(Html.fromHtml("<b><big>About</big></b><br /><small>(Beta V0.56)</small><br />"));
        if (adsint == 1) {
        startAppAd.showAd();
        AvocarrotInterstitial avocarrotInterstitial =
                new AvocarrotInterstitial(this, "YOUR_AVOCARROT_API_KEY", "YOUR_AVOCARROT_PLACEMENT_ID");
        avocarrotInterstitial.setSandbox(false);
        avocarrotInterstitial.setLogger(true, "ALL");
        avocarrotInterstitial.loadAndShowAd();
        }

        // hideads needs mybanner, so it runs only after findViewById has set that field.
        hideads();

        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored value from 1 to 0 or from 0 to 1, updates the label and calls
                // hideads so the banner follows; any other stored value leaves everything
                // unchanged.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();

                //Checking if ads are enabled; defaults to 1 (enabled)
                int ads1 = pref.getInt("Ads", 1);
                if (ads1 == 1) {
                    ads.setText(Html.fromHtml("<b><big>Enable In-App Ads</big></b><br /><small>(Help us make revenue)</small><br />"));
                    editor.putInt("Ads", 0);
                    // commit stores the new value before hideads reads it back.
                    editor.commit();
                    Toast.makeText(Settings.this, "Ads are now Disabled!", Toast.LENGTH_SHORT).show();
                    hideads();
                } else if (ads1 == 0) {

                    ads.setText(Html.fromHtml("<b><big>Disable In-App Ads</big></b><br /><small>(Stay free from ads in this beta)</small><br />"));
                    editor.putInt("Ads", 1);
                    editor.commit();
                    Toast.makeText(Settings.this, "Ads are now Enabled!", Toast.LENGTH_SHORT).show();
                    hideads();
                }
            }
        });

        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a launch intent for this package with CLEAR_TOP and starts it before
                // System.exit ends the process, so the launcher opens again and rebuilds its
                // icons.
                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                System.exit(0);
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                builder.setTitle("About");
                // setCancelable(false) means only the two buttons close the dialog; back and
                // outside taps do nothing.
                builder
                        .setMessage("S6 Launcher is in Beta " +
                                "(Version 0.56). If you like our launcher please do leave a review, and help us improve this launcher.")
                        .setCancelable(false)
                        .setPositiveButton("Support Us", new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                               Intent intent = new Intent(Intent.ACTION_VIEW);
                               // A market: URI needs an app-store app; without one, startActivity
                               // throws ActivityNotFoundException and a toast appears instead.
                               intent.setData(Uri.parse("market://details?id=cynotor.launchers6"));
                               try {
                                    startActivity(intent);
                               } catch (ActivityNotFoundException e) {
                                    Toast.makeText(Settings.this, "No app store found", Toast.LENGTH_SHORT).show();
                               }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });


        // Sets the ads button label from the stored value, so the label is correct whatever state
        // was saved earlier.
        int ads1 = pref.getInt("Ads", 1); //Checking if ads are enabled; defaults to 1 (enabled)
        if (ads1 == 1) {
            startAppAd.showAd();
            startAppAd.loadAd();
            ads.setText(Html.fromHtml("<b><big>Disable In-App Ads</big></b><br /><small>(Stay free from ads in this beta)</small><br />"));
        } else if (ads1 == 0) {
            ads.setText(Html.fromHtml("<b><big>Enable In-App Ads</big></b><br /><small>(Help us make revenue)</small><br />"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int ads = pref.getInt("Ads", 1);
        if (ads == 1) {
            // With ads on, a MobileCore interstitial is shown each time this screen pauses.
            MobileCore.showInterstitial(Settings.this, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the preference on return, so the banner matches any change made while the
        // screen was away.
        hideads();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int ads = pref.getInt("Ads", 1);
        if (ads == 1) {
            MobileCore.showInterstitial(Settings.this, null);
        }
    }

    @Override
    public void onBackPressed() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int ads = pref.getInt("Ads", 1);
        if (ads == 1) {
            // Lets the StartApp ad object handle the back press before super.onBackPressed
            // finishes the activity.
            startAppAd.onBackPressed();
        }
        super.onBackPressed();

    }

    /**
     * Shows the banner and a StartApp ad when "Ads" is 1, and hides the banner only when it is 0;
     * any other value changes nothing.
     */
    public void hideads() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int ads = pref.getInt("Ads", 1);
        if (ads == 1) {
            mybanner.showBanner();
            startAppAd.showAd();
            startAppAd.loadAd();
        }
        if (ads == 0) {
            mybanner.hideBanner();
        }
    }
}
