package com.garrilix.answer.view;

/**
 * What AnswerResultView asks of its page: finish, open the red packet, go to the next question. (Not
 * unnamed.ResultCallback, the home pages' request outcome, which shares its name.)
 */
public interface ResultCallback {
    void onFinish();

    void onRedPackClick();

    void onNext();

    void setNextVisible(boolean visible);
}
