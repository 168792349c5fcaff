package com.bfy.adlibrary.impl;

/** Stand-in for the ad library's interstitial callback. */
public interface InterstitialCallback {
    void onInterstitialClose();

    void onInterstitialError(int code, String errorMessage);

    void onInterstitialSuccess();
}
