package com.garrilix.common.event;

/** Posted by the reward video presenter for a request type and position; see CommonEvent. */
public class RewardPositionEvent extends ContinueEvent {
    public static final int TYPE_GUESS_IDIOM = 4000;

    public RewardPositionEvent(int type, int position) {
        super(type, position);
    }
}
