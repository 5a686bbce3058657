package unnamed

/** The floating reward bubble's owner: a tap on the full bubble, and the reward dialog closed. */
interface DpRewardListener {
    fun onRewardClick()

    fun onRewardReceived()
}

/** The bubble's reward dialog: closed, or a reward chosen (doubled with a video, or the normal one). */
interface DpRewardDialogListener {
    fun onClose()

    fun onDoubleReward()

    fun onNormalReward()
}

/** The circular progress bar has reached its maximum. */
interface CircleProgressListener {
    fun onProgressComplete()
}
