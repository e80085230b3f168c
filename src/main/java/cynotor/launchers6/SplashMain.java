/*
 * Shows a swipe walkthrough, after an optional StartApp splash ad, before opening MainActivity.
 * The pager's page-change listener sets the button caption and fade for each page, while the
 * button's click listener moves from page 1 to page 2 and launches MainActivity from page 2.
 */
package cynotor.launchers6;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

public class SplashMain extends FragmentActivity{

	SplashPagerAdapter mAdapter;
	ViewPager viewPager;
	private Button next ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The "Ads" preference defaults to 1 when unset, so the splash ad shows on a fresh install
		// until another value is stored.
		SharedPreferences sp = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
		int ads = sp.getInt("Ads", 1);

		//StartAppSDK And Splash
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);


		if (ads == 1) {
			StartAppAd.showSplash(this, savedInstanceState,
					new SplashConfig()
							.setTheme(SplashConfig.Theme.BLAZE)
							.setAppName("S6 Launcher")
							.setLogo(R.drawable.appicon) // resource ID
							.setOrientation(SplashConfig.Orientation.PORTRAIT));
		}

		setContentView(R.layout.splash_main);
		viewPager =(ViewPager)findViewById(R.id.splashpager);
		next =(Button)findViewById(R.id.next);



		mAdapter =new SplashPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);
		viewPager.setCurrentItem(0);
		
		// The page listener is registered later, so page 0's first display needs this call, and it
		// must come after next is found because animate() attaches the fade to that button.
		animate();

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {

					next.setText("By Sample Studio");
					animate();
				}

				if (position == 1) {
					next.setText("Swipe to Continue");
					animate();
				}

				// The last page stops the fade so the confirm caption stays steady.
				if(position == 2){
					next.setText("I Understand");
					next.clearAnimation();
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On page 0 a tap does nothing, so the user must swipe to leave it.
				if (viewPager.getCurrentItem() == 0) {
				} else if (viewPager.getCurrentItem() == 1) {
					viewPager.setCurrentItem(2);

				} else if (viewPager.getCurrentItem() == 2) {
					// This activity is not finished here; onStop finishes it once it is hidden.
					Intent launcher = new Intent(SplashMain.this, MainActivity.class);
					startActivity(launcher);
					next.setText("Please wait...");

				}
			}
		});
	}
	public void animate(){

		Animation anim= AnimationUtils.
				loadAnimation(this,
						R.anim.fadeinandout);
		next.setAnimation(anim);

	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on every stop keeps the walkthrough out of the back stack, and also ends it if
		// the user leaves midway.
		finish();
		 
	}
	

}
