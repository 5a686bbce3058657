/*
 * Runs a download popup whose bar is a local 2-second animation gated by the download state that
 * VideoDownloadHelper holds. onCreate resets the views to 0%, tells the helper the dialog exists,
 * and then starts the animator. Each frame reads progressState, and the animator pauses at 95%
 * until the helper's onEnd hook resumes it. When the animator ends or is cancelled, notifyResult
 * passes progressState == 100 to overCallback. It then either swaps to the result layout or
 * dismisses the popup.
 */
package com.garrilix.cvideo.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView
import com.garrilix.common.widget.bar.StripeProgressBar
import com.garrilix.cvideo.R
import com.garrilix.cvideo.utils.VideoDownloadHelper
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * Full-screen popup that shows download progress as a 2-second 0→100 animation, held at 95% until
 * VideoDownloadHelper's download ends, and reports the result through overCallback once the
 * animation ends or is cancelled.
 */
class VideoDownloadDialog(
    context: Context,
    private val overCallback: (success: Boolean) -> Unit
) : FullScreenPopupView(context), Interpolator {
    override fun getPopupHeight(): Int = 0

    override fun getPopupWidth(): Int = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_download_video

    /**
     * Identity curve, set below as the animator's interpolator, so the bar moves linearly: 100
     * steps over 2000 ms is 1% every 20 ms.
     */
    override fun getInterpolation(input: Float): Float = input

    override fun onCreate() {
        super.onCreate()
        popupInfo.apply {
            န = false
            Ⴙ = false
        }
        // The views are reset to 0% with the download layout showing, so each creation starts from
        // the same screen.
        findViewById<StripeProgressBar>(R.id.progress)!!.setProgress(0)
        findViewById<TextView>(R.id.contentTv)!!.text = "视频下载中…0%"
        findViewById<View>(R.id.resultLay)!!.visibility = View.GONE
        findViewById<View>(R.id.downloadLay)!!.visibility = View.VISIBLE
        VideoDownloadHelper.onDownloadDialogCreate(context)
        findViewById<View>(R.id.closeTv)!!.setOnClickListener { dismiss() }
        startProgressAnimation()
    }

    private var downloading = false
    private fun notifyResult(success: Boolean) {
        // Once the popup is dismissed, for example through closeTv, a late end or cancel reports
        // nothing and touches no views.
        if (!isShow()) return
        overCallback.invoke(success)
        // Success keeps the popup open on the result layout; any state other than 100, including
        // -1, closes it.
        if (success) {
            findViewById<View>(R.id.resultLay)?.visibility = View.VISIBLE
            findViewById<View>(R.id.downloadLay)?.visibility = View.GONE
        } else {
            dismiss()
        }
    }

    // The download's state, from VideoDownloadHelper: 0..99 while it runs, 100 done, -1 failed.
    private val progressState: Long get() = VideoDownloadHelper.progressState

    private var progressAnimator: ValueAnimator? = null
    private fun startProgressAnimation() {
        val contentTv = findViewById<TextView>(R.id.contentTv)
        val progressBar = findViewById<StripeProgressBar>(R.id.progress)
        progressBar?.also { bar ->
            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                addUpdateListener {
                    val current = it.animatedValue as Int
                    bar.setProgress(current)
                    contentTv?.text = "视频下载中…$current%"
                    // Pauses on the first frame at or past 95 while the download is neither done
                    // (100) nor failed (-1); with state 60 at frame 96 the bar freezes at 96%. If
                    // the state already reached 100 or -1, the animation runs on to 100 and ends.
                    if (current >= 95 && progressState != 100L && progressState != -1L) {
                        progressAnimator?.pause()
                    }
                }
            }
            progressAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    downloading = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    downloading = false
                    // The result depends only on the shared state at this moment, not on how far
                    // the bar got.
                    notifyResult(progressState == 100L)
                }

                override fun onAnimationCancel(animation: Animator) {
                    downloading = false
                    notifyResult(progressState == 100L)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // A download still running at 95% holds the bar until it ends.
            VideoDownloadHelper.onEnd = { progressAnimator?.resume() }
            progressAnimator?.interpolator = this
            progressAnimator?.duration = 2000
            // Started last, after the onEnd hook, the listeners, the interpolator and the 2000 ms
            // duration are all in place.
            progressAnimator?.start()
        }
    }

}
