package com.garrilix.cvideo.view

import android.app.Activity
import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/** The charge-video player: an ExoPlayer playing one local file or url on a surface. */
class ChargeVideoPlayer private constructor(context: Context) {

    private val player = ExoPlayer.Builder(context).build()

    var repeatMode: Int
        get() = player.repeatMode
        set(value) { player.repeatMode = value }

    var volume: Float
        get() = player.volume
        set(value) { player.volume = value }

    val playbackState: Int get() = player.playbackState

    fun addListener(listener: Player.Listener) = player.addListener(listener)

    fun removeListener(listener: Player.Listener) = player.removeListener(listener)

    fun setVideoSurfaceView(view: SurfaceView?) = player.setVideoSurfaceView(view)

    fun setVideoTextureView(view: TextureView?) = player.setVideoTextureView(view)

    /** The media to play; setVideoPath and setMediaPath are other names of this. */
    fun setMediaUrl(url: String) = player.setMediaItem(MediaItem.fromUri(url))

    fun setVideoPath(path: String) = setMediaUrl(path)

    fun setMediaPath(path: String) = setMediaUrl(path)

    fun prepare() = player.prepare()

    fun play() = player.play()

    fun pause() = player.pause()

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun release() = player.release()

    companion object {
        @JvmStatic
        fun create(context: Context): ChargeVideoPlayer = ChargeVideoPlayer(context)

        @JvmStatic
        fun getInstance(activity: Activity): ChargeVideoPlayer = create(activity)
    }
}
