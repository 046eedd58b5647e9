// Stand-in for Pangle's ad request: keeps what the stand-in ads use.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String mCodeId;
    int mAdCount = 1;
    float mExpressViewWidth;
    float mExpressViewHeight;
    String mRewardName;
    int mRewardAmount;

    public static class Builder {
        private final AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mAdSlot.mCodeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mAdSlot.mAdCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mAdSlot.mExpressViewWidth = width;
            mAdSlot.mExpressViewHeight = height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mAdSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mAdSlot.mRewardAmount = rewardAmount;
            return this;
        }

        //以下参数只影响广告服务器的选择，这里没有服务器
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userID) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
