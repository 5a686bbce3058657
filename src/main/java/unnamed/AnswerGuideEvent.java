package unnamed;

/** Posted by the legacy idiom page when its guide is over (false). */
public class AnswerGuideEvent {
    private final boolean showing;

    public AnswerGuideEvent(boolean showing) {
        this.showing = showing;
    }
}
