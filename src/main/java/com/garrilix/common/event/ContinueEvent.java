package com.garrilix.common.event;

/** See CommonEvent; the position reads as code(), getCode() or getAdPosition(). */
public class ContinueEvent extends CommonEvent {

    public ContinueEvent(int type, int code) {
        super(type, code);
    }

    public int code() {
        return getCode();
    }

    public int getAdPosition() {
        return getCode();
    }
}
