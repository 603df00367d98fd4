/*
 * Stand-in for Meta Audience Network's banner sizes (ad service).
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
