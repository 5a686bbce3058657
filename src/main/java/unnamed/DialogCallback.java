package unnamed;

/** Told when a dialog has been closed. */
public interface DialogCallback {
    void onDismiss();
}
