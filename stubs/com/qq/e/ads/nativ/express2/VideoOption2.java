// Stand-in for GDT's video options; the stand-in creatives have no video to play.
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {
    public enum AutoPlayPolicy {
        WIFI
    }

    /**
     * Each setter ignores its value, unlike the real builder, which keeps it.
     */
    public static class Builder {
        public Builder setAutoPlayPolicy(AutoPlayPolicy autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean detailPageMuted) {
            return this;
        }

        public Builder setMaxVideoDuration(int maxVideoDuration) {
            return this;
        }

        public Builder setMinVideoDuration(int minVideoDuration) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
