/*
 * Holds string keys shared by the app's TinyDB storage and by the push message titles that
 * MyFirebaseMessagingService matches. Storage and matching use the string values, not the field
 * names; for example, the field NewVersoinForThisApp holds "NewVersionForThisApp".
 */
package com.galdevex.electriccircuitcalc.utils;

public class Constants {


    public static String NewAppAlertMessage = "NewAppAlertMessage", NewAppMessage = "NewAppMessage";
    public static String NewVersoinForThisApp = "NewVersionForThisApp";
    public static String FeedBack = "FeedBack";
    public static String isInterstialAds = "InterstialAds";
    public static String isBannerAds = "BannerAds";
    public static String isBothAds = "BothAds";
    public static String RatingAlert = "RatingAlert", doNotShowRatingsAlert = "DoNotShowRatingsAlert";
    public static String RateNowUrl = "RateNowUrl", RateNowMessage = "RateNowMessage", NewVersionUrl = "NewVersionUrl"
            , NewCheck = "NewCheck";
    public static String WelcomeMsg = "WelcomeMsg";
    public static final String FLAVOR = "";

}
