/*
 * Stand-in for AppLovin MAX's loaded ad (ad service). The stand-in loaders never deliver one.
 */
package com.applovin.mediation;

public interface MaxAd {
}
