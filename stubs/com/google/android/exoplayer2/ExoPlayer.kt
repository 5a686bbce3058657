// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the player, built with ExoPlayer.Builder(context).build(),
// handing the real work on to android.media.MediaPlayer.
package com.google.android.exoplayer2

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView

class ExoPlayer private constructor(private val context: Context) : Player {

    class Builder(private val context: Context) {
        fun build(): ExoPlayer = ExoPlayer(context.applicationContext ?: context)
    }

    private val listeners = LinkedHashSet<Player.Listener>()
    private var mediaPlayer: MediaPlayer? = null
    private var mediaItem: MediaItem? = null
    private var surface: Surface? = null
    private var playing = false
    var playWhenReady = false
        private set

    var playbackState = Player.STATE_IDLE
        private set
    val isPlaying: Boolean get() = playing
    var repeatMode = Player.REPEAT_MODE_OFF
        set(value) { field = value; mediaPlayer?.isLooping = value != Player.REPEAT_MODE_OFF }
    var volume = 1f
        set(value) { field = value; mediaPlayer?.setVolume(value, value) }

    fun addListener(listener: Player.Listener) { listeners.add(listener) }

    fun removeListener(listener: Player.Listener) { listeners.remove(listener) }

    fun setMediaItem(item: MediaItem) {
        stop()
        mediaItem = item
    }

    fun prepare() {
        // Without a media item this returns in STATE_IDLE; ExoPlayer with an empty playlist goes
        // to STATE_ENDED.
        val item = mediaItem ?: return
        if (mediaPlayer != null) return
        val player = MediaPlayer()
        mediaPlayer = player
        player.setOnPreparedListener {
            setState(Player.STATE_READY)
            if (playWhenReady) startPlaying()
        }
        player.setOnCompletionListener {
            setPlaying(false)
            setState(Player.STATE_ENDED)
        }
        // Errors only return to STATE_IDLE here; ExoPlayer also reports them through
        // onPlayerError, which this Listener lacks.
        player.setOnErrorListener { _, _, _ ->
            setPlaying(false)
            setState(Player.STATE_IDLE)
            true
        }
        try {
            player.setDataSource(context, item.uri)
            surface?.let { player.setSurface(it) }
            player.isLooping = repeatMode != Player.REPEAT_MODE_OFF
            player.setVolume(volume, volume)
            setState(Player.STATE_BUFFERING)
            player.prepareAsync()
        } catch (e: Exception) {
            release()
        }
    }

    fun play() {
        playWhenReady = true
        // After the end, play() restarts from the start here; ExoPlayer stays ended until the app
        // seeks.
        if (playbackState == Player.STATE_ENDED) {
            mediaPlayer?.seekTo(0)
            setState(Player.STATE_READY)
        }
        if (playbackState == Player.STATE_READY) startPlaying()
    }

    fun pause() {
        playWhenReady = false
        if (playing) {
            mediaPlayer?.pause()
            setPlaying(false)
        }
    }

    fun seekTo(positionMs: Long) {
        mediaPlayer?.seekTo(positionMs.toInt())
    }

    fun stop() {
        mediaPlayer?.release()
        mediaPlayer = null
        setPlaying(false)
        setState(Player.STATE_IDLE)
    }

    fun release() {
        stop()
        listeners.clear()
    }

    fun setVideoSurfaceView(view: SurfaceView?) {
        val holder = view?.holder ?: return setSurface(null)
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(h: SurfaceHolder) = setSurface(h.surface)
            override fun surfaceChanged(h: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(h: SurfaceHolder) = setSurface(null)
        })
        if (holder.surface?.isValid == true) setSurface(holder.surface)
    }

    fun setVideoTextureView(view: TextureView?) {
        if (view == null) return setSurface(null)
        view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) = setSurface(Surface(texture))
            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true.also { setSurface(null) }
            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }
        view.surfaceTexture?.let { setSurface(Surface(it)) }
    }

    private fun setSurface(value: Surface?) {
        surface = value
        mediaPlayer?.setSurface(value)
    }

    private fun startPlaying() {
        mediaPlayer?.start()
        setPlaying(true)
    }

    private fun setState(state: Int) {
        if (state == playbackState) return
        playbackState = state
        listeners.toList().forEach { it.onPlaybackStateChanged(state) }
    }

    private fun setPlaying(value: Boolean) {
        if (value == playing) return
        playing = value
        listeners.toList().forEach { it.onIsPlayingChanged(value) }
    }
}
