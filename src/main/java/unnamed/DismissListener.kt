package unnamed

/** Told when a dialog is dismissed. */
interface DismissListener {
    fun onDismiss()
}
