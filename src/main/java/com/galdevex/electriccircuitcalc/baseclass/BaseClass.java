/*
 * Application subclass that prepares process-wide services before any activity starts.
 * attachBaseContext installs MultiDex first so classes in secondary dex files can load. onCreate
 * then subscribes the device to a Firebase Cloud Messaging topic, initializes the Audience Network
 * ads SDK, and initializes AppLovin with MAX as mediation provider; its completion callback does
 * nothing.
 */
package com.galdevex.electriccircuitcalc.baseclass;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;

public class BaseClass extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().subscribeToTopic("com_galdevex_electriccircuitcalc");

        AudienceNetworkAds.initialize(this);
        AppLovinSdk.getInstance( this ).setMediationProvider("max");
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );

    }
}
