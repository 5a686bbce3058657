// Stand-in for the GroMore ad SDK (com.bytedance.msdk): per-network slot options; the stand-in's ads use none.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdOptionUtil {

    public static final class Option {
        public static final class Builder {
            public Option build() { return new Option(); }
        }
    }

    private GMAdOptionUtil() {
    }

    public static Option.Builder getGMAdSlotGDTOption() { return new Option.Builder(); }

    public static Option.Builder getGMAdSlotBaiduOption() { return new Option.Builder(); }
}
