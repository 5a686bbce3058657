package com.garrilix.common.event;

/**
 * The result of a reward video: the request type (5000 for reward videos) and the code of the
 * position that asked for it. ContinueEvent and RewardPositionEvent are the same event under the
 * names their subscribers use; EventBus hands a subclass to the subscribers of each superclass.
 */
public class CommonEvent {
    private final int type;
    private final int code;

    public CommonEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
