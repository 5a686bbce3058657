// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a banner / feed ad request; the stand-in's view takes its height.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    private final int height;

    private GMAdSlotBanner(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private int height;

        public Builder setImageAdSize(int width, int height) { this.height = height; return this; }
        public GMAdSlotBanner build() { return new GMAdSlotBanner(height); }
    }
}
