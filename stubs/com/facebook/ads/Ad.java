/*
 * Stand-in for Meta Audience Network's ad (ad service): what the listeners are told about.
 */
package com.facebook.ads;

public interface Ad {
}
