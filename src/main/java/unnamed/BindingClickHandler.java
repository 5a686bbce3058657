package unnamed;

/** BindingClickListener under the names the red-rain page's binding uses. */
public class BindingClickHandler extends BindingClickListener {
    public interface Listener extends BindingClickListener.Callback {
    }

    public BindingClickHandler(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
