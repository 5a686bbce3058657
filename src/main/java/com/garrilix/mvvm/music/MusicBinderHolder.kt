/*
 * Shared object through which MusicService reports its binder, called with null on destroy.
 */
package com.garrilix.mvvm.music

object MusicBinderHolder {
    fun setBinder(newBinder: MusicService.MusicBinder?) {
    }
}
