/*
 * Bound service that creates a MediaPlayer and a binder in onCreate and returns that binder to
 * clients from onBind.
 */
package com.garrilix.mvvm.music

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder

class MusicService : Service() {
    private var mediaPlayer: MediaPlayer? = null
    private var binder: MusicBinder? = null

    inner class MusicBinder : Binder()

    override fun onBind(intent: Intent): IBinder? = binder

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer()
        binder = MusicBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only while a player exists, so a repeated onDestroy does nothing; the
        // holder is told null only after the player is released.
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
            MusicBinderHolder.setBinder(null)
        }
    }
}
