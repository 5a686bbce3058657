package com.garrilix.common.event;

/**
 * A withdrawal came back (result, message and the server's result), or the reward video that a
 * withdrawal waits for finished (code).
 */
public class WithdrawEvent {
    private int code;
    private boolean result;
    private String message = "";
    private Object withdrawResult;

    public WithdrawEvent() {
    }

    public WithdrawEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getWithdrawResult() {
        return withdrawResult;
    }

    public void setWithdrawResult(Object withdrawResult) {
        this.withdrawResult = withdrawResult;
    }
}
