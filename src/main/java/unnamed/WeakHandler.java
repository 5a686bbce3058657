package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread Handler that holds its callback weakly, so a pending message keeps no view alive. */
public class WeakHandler extends Handler {

    public interface Callback {
        void handleMsg(Message msg);
    }

    private final WeakReference<Callback> callback;

    public WeakHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback target = callback.get();
        if (target != null) {
            target.handleMsg(msg);
        }
    }
}
