package unnamed;

/**
 * What the legacy idiom board (AnswerIdiomView) asks of its presenter: the question, the answer, the user's data and the
 * result layer. pendingRedPack marks a lucky red packet held back while the withdraw dialog shows.
 */
public abstract class AnswerCallback {
    public boolean pendingRedPack;

    public abstract void reloadQuestion();

    public abstract void notifyEvent(String event);

    public abstract void onPageReady();

    public abstract void onResultReceived();

    public abstract void loadQuestion(boolean afterAnswer);

    public abstract void submitAnswer(String questionNum, String code);

    public abstract void getUserInfo();
}
