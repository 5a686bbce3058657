package unnamed;

import android.view.View;

/** A binding's click listener: hands the tap to the binding with the id of the bound expression. */
public class BindingClickListener implements View.OnClickListener {
    public interface Callback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final Callback callback;
    private final int sourceId;

    public BindingClickListener(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        callback._internalCallbackOnClick(sourceId, callbackArg_0);
    }
}
