/*
 * Stand-in for Meta Audience Network's initialiser (ad service): it only logs the call.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialised");
    }
}
