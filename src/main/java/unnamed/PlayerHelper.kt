package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * The one tone player of the app (previews and charging tones): plays one audio file or url at a
 * time. init and initialize are the same call; setUrl and setVoice name the media that play() starts.
 */
class PlayerHelper private constructor() {

    private var player: ExoPlayer? = null
    private val listeners = ArrayList<Player.Listener>()
    private var url = ""

    fun init(context: Context) {
        if (player == null) {
            player = ExoPlayer.Builder(context).build().also { p -> listeners.forEach { p.addListener(it) } }
        }
    }

    fun initialize(context: Context) = init(context)

    fun addListener(listener: Player.Listener) {
        listeners.add(listener)
        player?.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
        player?.removeListener(listener)
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setVoice(path: String) = setUrl(path)

    /** Plays the media named last; nothing when none is named. */
    fun play() {
        val p = player ?: return
        if (url.isEmpty()) return
        p.setMediaItem(MediaItem.fromUri(url))
        p.prepare()
        p.play()
    }

    fun play(url: String) {
        setUrl(url)
        play()
    }

    /** Back to the start of the current media. */
    fun seekTo() {
        player?.seekTo(0)
    }

    fun stop() {
        player?.stop()
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    companion object {
        private val helper by lazy { PlayerHelper() }

        @JvmStatic
        fun getInstance(): PlayerHelper = helper
    }
}
