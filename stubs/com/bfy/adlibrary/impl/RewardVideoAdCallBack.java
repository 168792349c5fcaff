package com.bfy.adlibrary.impl;

/** Stand-in for the ad library's rewarded-video callback. */
public interface RewardVideoAdCallBack {
    void onShowRewardVideo();

    void onErrorRewardVideo(boolean isCanReport, String source, int adCode, boolean isExcitationAd);

    void onCloseRewardVideo(boolean isClick);

    void onGetReward(boolean isRewarded, int com, String adver, int errorCode, String errorMsg);
}
