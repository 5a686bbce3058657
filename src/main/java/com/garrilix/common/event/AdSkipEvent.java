package com.garrilix.common.event;

/** A reward ad was skipped or closed early; type is the code of the flow that showed it. */
public class AdSkipEvent {
    private final int type;

    public AdSkipEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
