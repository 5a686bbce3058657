package com.garrilix.common.bean.walk;

/**
 * A WeChat sign-in came back with its auth code. The position is the one the bind was started with,
 * so only the screen that asked for it takes the code.
 */
public class BindWXEvent {
    private final String code;
    private final String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }
}
