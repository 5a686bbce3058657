// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): a media item, here just the URI of the media.
package com.google.android.exoplayer2

import android.net.Uri

class MediaItem private constructor(val uri: Uri) {
    companion object {
        @JvmStatic
        fun fromUri(uri: String): MediaItem = MediaItem(Uri.parse(uri))

        @JvmStatic
        fun fromUri(uri: Uri): MediaItem = MediaItem(uri)
    }
}
