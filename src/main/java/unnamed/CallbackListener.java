package unnamed;

import android.view.View;

/** A binding's click listener: hands each click on to the binding with the id it was made with. */
public final class CallbackListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public CallbackListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.handleClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void handleClick(int sourceId, View callbackArg_0);
    }
}
