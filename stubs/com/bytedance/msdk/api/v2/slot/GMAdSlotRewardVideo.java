// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a reward video request. The stand-in's plain ad takes none of its settings.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo {

    public static class Builder {
        /**
         * Each setter ignores its argument and build() gives an empty slot; the GroMore builder
         * keeps these settings.
         */
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option option) { return this; }
        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public Builder setCustomData(Map<String, String> data) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setBidNotify(boolean notify) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setUseSurfaceView(boolean use) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public GMAdSlotRewardVideo build() { return new GMAdSlotRewardVideo(); }
    }
}
