/*
 * Holds one key of the key pad as mutable state: its character, the board cell it fills, and flags
 * changed through its setters. The no-argument constructor leaves answer_str null; the other
 * constructor sets only the character.
 */
package com.garrilix.common.bean.ccy;

/** A key of the key pad: its character, the cell it fills (id, -1 for none) and its state. */
public class AnswerKeyBean {
    private int id = -1;
    private String answer_str;
    private boolean hide;
    /**
     * keyEnable alone starts true; every other flag starts false.
     */
    private boolean keyEnable = true;
    private boolean autoClick;
    private boolean showGuide;
    /**
     * complete has a getter but no setter, so no code in this class moves it off false.
     */
    private boolean complete;

    public AnswerKeyBean() {
    }

    public AnswerKeyBean(String answer_str) {
        this.answer_str = answer_str;
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getAnswer_str() { return answer_str; }

    public void setAnswer_str(String answer_str) { this.answer_str = answer_str; }

    public boolean isHide() { return hide; }

    public void setHide(boolean hide) { this.hide = hide; }

    public boolean isKeyEnable() { return keyEnable; }

    public void setKeyEnable(boolean keyEnable) { this.keyEnable = keyEnable; }

    public boolean isAutoClick() { return autoClick; }

    public void setAutoClick(boolean autoClick) { this.autoClick = autoClick; }

    public boolean isShowGuide() { return showGuide; }

    public boolean isComplete() { return complete; }

    public void setShowGuide(boolean showGuide) { this.showGuide = showGuide; }
}
