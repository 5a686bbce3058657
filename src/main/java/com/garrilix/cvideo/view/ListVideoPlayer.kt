/*
 * Drives one ExoPlayer-based player for a single list item, creating it lazily and releasing it
 * when the item is no longer playable or the host is destroyed. Host lifecycle events feed a
 * main-thread Handler: resume queues a delayed start that plays only if this item is still the
 * current one, and pause cancels queued messages and pauses the player. Observers on the list's
 * index and playable LiveData decide whether to create, attach or drop the player. Playback-state
 * callbacks ask the list control to play once the player is ready, and the config keeps listeners
 * and volume so they carry over when the player is recreated.
 */
package com.garrilix.cvideo.view

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.Player
import com.garrilix.cvideo.utils.ListControl
import unnamed.Logger

class ListVideoPlayer(
    private val lifecycleOwner: LifecycleOwner,
    private val listControl: ListControl,
    private val config: PlayerConfig,
) : LifecycleEventObserver, Player.Listener, Handler.Callback {
    private val tag = ListVideoPlayer::class.java.simpleName
    private val MSG_START_PLAY = 10011
    private val MSG_STOP_PLAY = 10022
    private var player: ChargeVideoPlayer? = null
    /**
     * Uses this object as the callback on the main looper, so handleMessage always runs on the
     * main thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper(), this)
    /**
     * Set on resume, and cleared on pause or on the first transition to playing that follows.
     */
    private var pendingPlay = false

    /**
     * Listeners and surface are attached before the media URL is set, so the listeners can see
     * state changes caused by loading.
     */
    private fun attachPlayer(p: ChargeVideoPlayer) {
        p.addListener(this)
        for (listener in config.listeners) {
            p.addListener(listener)
        }
        p.setVideoTextureView(config.textureView)
        p.repeatMode = Player.REPEAT_MODE_ONE
        p.volume = if (config.volumeOn) 1f else 0f
        p.setMediaUrl(config.url)
    }

    private fun logState(s: String) {
        Logger.log(
            tag,
            "${listControl.currentIndex}/${config.index} ${config.url} $player $s",
        )
    }

    /**
     * Removes the same listener set that attachPlayer added, then releases the player.
     */
    private fun detachPlayer(p: ChargeVideoPlayer?) {
        p?.removeListener(this)
        for (listener in config.listeners) {
            p?.removeListener(listener)
        }
        p?.release()
    }

    // Reacts when the offset published by the list matches this item's distance from the current one
    private val indexObserver = Observer<Int?> { k ->
        val it = config.index - listControl.currentIndex
        // Fires only when the published offset equals this item's distance from the current index;
        // for example, index 5 with current index 3 gives 2, so it reacts only to 2.
        if (k != null && it == k) {
            if (player == null) { setPlayer(ChargeVideoPlayer.create(AppContextHolder.getGlobalContext())) }
            if (isPlayable()) {
                if (isReady()) listControl.play() else prepare()
            }
        }
    }

    init {
        // Registers for lifecycle events only while the host is not yet destroyed.
        if (lifecycleOwner.lifecycle.currentState !== Lifecycle.State.DESTROYED) {
            lifecycleOwner.lifecycle.addObserver(this)
        }
        // On each index change, a playable item makes sure it has a player and subscribes to
        // playable offsets, while a non-playable item drops its player and unsubscribes.
        listControl.indexLive.observe(lifecycleOwner) {
            if (isPlayable()) {
                if (player == null) {
                    setPlayer(ChargeVideoPlayer.create(AppContextHolder.getGlobalContext()))
                }
                listControl.playableLive.observe(lifecycleOwner, indexObserver)
            } else {
                setPlayer(null)
                listControl.playableLive.removeObserver(indexObserver)
            }
        }
    }

    private fun setPlayer(p: ChargeVideoPlayer?) {
        // Passing an equal player or null again does nothing, so the same player is never detached
        // or released twice.
        if (player == p) {
            return
        }
        player?.let {
            detachPlayer(it)
        }
        p?.let {
            attachPlayer(it)
        }
        player = p
    }

    private fun pausePlayer() { player?.pause() }

    private fun prepare() {
        // Skips prepare while the player is already loading or ready, so it does not restart work
        // in progress.
        if (!isReady() && !isBuffering()) {
            player?.prepare()
        }
    }

    private fun startPlayer() {
        if (config.isAutoPlay) {
            if (player == null) {
                setPlayer(ChargeVideoPlayer.create(AppContextHolder.getGlobalContext()))
            }
            prepare()
            player?.play()
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returns false without acting once the host is destroyed, so late messages do not touch a
        // released player.
        if (lifecycleOwner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return false
        }
        if (msg.what == MSG_START_PLAY) {
            if (isSelected()) {
                startPlayer()
                // Publishing this index triggers the indexLive observer set up in init.
                if (listControl.indexLive.value == null || listControl.indexLive.value != config.index) {
                    listControl.indexLive.value = config.index
                }
            }
        } else if (msg.what == MSG_STOP_PLAY) {
            // A stop only pauses the list if this item is still the selected one when the delayed
            // message runs.
            if (isSelected()) {
                listControl.pause()
            }
        }
        return true
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying && pendingPlay) {
            pendingPlay = false
            // The stop message is queued after listControl.delay only when no start message is
            // still waiting.
            if (!handler.hasMessages(MSG_START_PLAY)) {
                handler.sendMessageDelayed(
                    handler.obtainMessage(MSG_STOP_PLAY).apply {
                        isAsynchronous = true
                    },
                    listControl.delay,
                )
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super<Player.Listener>.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                logState("初始化")
            }

            Player.STATE_BUFFERING -> {
                if (isSelected()) {
                    logState("正在加载数据")
                } else {
                    logState("正在预加载数据")
                }
            }

            Player.STATE_READY -> {
                logState("加载完成准备播放")
                // Asks the list control to play only when this position is playable.
                if (isPlayable()) {
                    listControl.play()
                }
            }

            Player.STATE_ENDED -> {
                logState("结束")
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> onHostPause()
            Lifecycle.Event.ON_RESUME -> onHostResume()
            Lifecycle.Event.ON_DESTROY -> onHostDestroy()
            else -> {}
        }
    }

    fun onHostPause() {
        pendingPlay = false
        // Clears both message kinds so a start or stop queued before the pause cannot run
        // afterwards.
        if (handler.hasMessages(MSG_START_PLAY)) {
            handler.removeMessages(MSG_START_PLAY)
        }
        if (handler.hasMessages(MSG_STOP_PLAY)) {
            handler.removeMessages(MSG_STOP_PLAY)
        }
        pausePlayer()
    }

    fun onHostDestroy() {
        setPlayer(null)
    }

    fun onHostResume() {
        pendingPlay = true
        listControl.setCurrentIndex(config.index)
        // A player that is already ready starts at once (0 ms); otherwise the delay is 500 ms
        // while fast scrolling and 300 ms when not.
        val delay = if (isReady()) 0L else if (listControl.isFastScroll) 500L else 300L
        // Repeated resumes do not queue extra start messages.
        if (!handler.hasMessages(MSG_START_PLAY)) {
            handler.sendMessageDelayed(
                handler.obtainMessage(MSG_START_PLAY).apply {
                    isAsynchronous = true
                },
                delay,
            )
        }
    }

    fun addPlayerListener(listener: Player.Listener) {
        player?.addListener(listener)
        // Stored in the config so attachPlayer also adds it to any player created later.
        config.listeners.add(listener)
    }

    fun isPlayable(): Boolean {
        return listControl.isPlayableAt(config.index)
    }

    fun isSelected(): Boolean {
        return listControl.currentIndex == config.index
    }

    fun isReady(): Boolean {
        return player?.playbackState == Player.STATE_READY
    }

    fun setMuted(on: Boolean) {
        // true means full volume; the value is saved so the next attached player uses it too.
        player?.volume = if (on) 1f else 0f
        config.volumeOn = on
    }

    fun isBuffering(): Boolean {
        return player?.playbackState == Player.STATE_BUFFERING
    }

    /**
     * Per-item settings; index is compared with listControl.currentIndex to decide selection and
     * playability.
     */
    class PlayerConfig(val index: Int, val textureView: TextureView?, val url: String) {
        val isAutoPlay: Boolean = true
        var volumeOn = true
        val listeners = ArrayList<Player.Listener>()
    }
}
