/*
 * Shows a splash screen with an animation and a message while one native ad loads, then hides both
 * and reveals a start button and a done message. The ad container is shown only when the ad loads;
 * if loading fails it stays hidden, so the user can always go on to MainActivity. onCreate reads
 * the welcome flag from TinyDB and logs it, inflates the layout, then calls init, which wires the
 * views and starts the load. The current ad is kept in a one-element array that the listener
 * replaces on each load, and onDestroy releases that ad and the loader.
 */
package com.galdevex.electriccircuitcalc.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.button.MaterialButton;
import com.galdevex.electriccircuitcalc.MainActivity;
import com.galdevex.electriccircuitcalc.R;
import com.galdevex.electriccircuitcalc.utils.Constants;
import com.galdevex.electriccircuitcalc.utils.TinyDB;

public class ActivitySplash extends AppCompatActivity {
    MaxNativeAdLoader nativeAdLoader;
    /**
     * A one-element array lets the anonymous listener swap the ad while the field stays final; it
     * holds null until the first load.
     */
    final MaxAd[] nativeAd = new MaxAd[]{null};
    private TextView tvMsg, tvDoneMsg;
    private LottieAnimationView lottieAnimation;
    private MaterialButton startBtn;
    private TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(ActivitySplash.this);
        // Defaults to true when the key has never been stored; here the value is only logged.
        boolean isFirst = tinyDB.getBoolean(Constants.WelcomeMsg, true);
        Log.e("isFirst", String.valueOf(isFirst));

        setContentView(R.layout.activity_splash);

        // Must run after setContentView, because the findViewById lookups in init return null
        // before the layout is inflated.
        init();
    }

    public void init() {

        tvMsg = findViewById(R.id.tvMsg);
        tvDoneMsg = findViewById(R.id.tvDoneMsg);
        lottieAnimation = findViewById(R.id.lottieAnimation);
        startBtn = findViewById(R.id.startBtn);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The splash activity is not finished here, so it stays on the back stack beneath
                // MainActivity.
                startActivity(new Intent(ActivitySplash.this, MainActivity.class));
            }
        });
        // The listener below captures this effectively final local variable.
        FrameLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
        nativeAdLoader = new MaxNativeAdLoader("YOUR_AD_UNIT_ID", this);

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {

                try {
                    Log.e("Ad Loaded", " Inside Success Method");

                    tvMsg.setVisibility(View.GONE);
                    lottieAnimation.setVisibility(View.GONE);
                    startBtn.setVisibility(View.VISIBLE);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    tvDoneMsg.setVisibility(View.VISIBLE);

                    // If a later ad arrives, the previous ad is destroyed before it is replaced,
                    // so only one ad is held at a time.
                    if (nativeAd[0] != null) {
                        nativeAdLoader.destroy(nativeAd[0]);
                    }
                    nativeAd[0] = maxAd;
                    // Clearing the container first keeps exactly one ad view inside it.
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(maxNativeAdView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                Log.e("Ad Error", " Inside Failed Method");

                // Ends in the same state as a successful load, except that the ad container is
                // hidden.
                tvMsg.setVisibility(View.GONE);
                lottieAnimation.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.GONE);
                tvDoneMsg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdClicked(MaxAd maxAd) {

            }

        });
        // Loading is asynchronous, and exactly one of the two callbacks above later updates the
        // views.
        nativeAdLoader.loadAd();

    }

    @Override
    protected void onDestroy() {
        // The loaded ad and the loader, which holds this activity, are released with the screen.
        if (nativeAd[0] != null) {
            nativeAdLoader.destroy(nativeAd[0]);
        }
        nativeAdLoader.destroy();
        super.onDestroy();
    }

}
