package unnamed;

/** A dialog's choice, by number (the add-life dialog: 0 watch a video, 1 cancel, 2 close). */
public interface DialogResultListener {
    void onResult(int type);
}
