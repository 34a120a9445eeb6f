// Stand-in for the maker's ad SDK: reward video callback.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onErrorRewardVideo(boolean isCallback, String adType, int errorCode, boolean isLast);

    void onShowRewardVideo();

    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onCloseRewardVideo(boolean isRewardValid);
}
