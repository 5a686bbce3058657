package unnamed;

/** Another name for {@link BindingClickListener}, as the lottery binding names it and its callback. */
public class OnClickListener extends BindingClickListener {
    public interface Listener extends BindingClickListener.Callback {
    }

    public OnClickListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
