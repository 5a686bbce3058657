/*
 * Hands FileDownloadConverter an in-memory OkHttp 200 response and has it write the body to
 * tone.mp3 inside a fresh "tones" directory under a temporary folder. The test then checks the
 * returned file's path and bytes and the last reported progress fraction. Progress reaches the
 * callback through the main looper, so it is idled before the assertions.
 */
package unnamed

import android.os.Looper
import com.lzy.okgo.model.Progress
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileDownloadConverterTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun bodyIsWrittenToTheFileWithProgressOnTheMainThread() {
        // Twenty thousand bytes in a repeating pattern, so a dropped or reordered chunk shows up
        // in the byte comparison.
        val bytes = ByteArray(20000) { (it % 251).toByte() }
        val response = Response.Builder()
            .request(Request.Builder().url("http://127.0.0.1/files/tone.mp3").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(ResponseBody.create(MediaType.parse("audio/mpeg"), bytes))
            .build()
        val target = File(folder.root, "tones").path
        val fractions = ArrayList<Float>()
        val converter = FileDownloadConverter(target, "tone.mp3")
        converter.setCallback(object : ResponseCallback<File> {
            override fun onProgress(progress: Progress) {
                fractions.add(progress.fraction)
            }
        })

        val file = converter.convertResponse(response)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(File(target, "tone.mp3"), file)
        assertArrayEquals(bytes, file.readBytes())
        // The final progress report must be exactly 1, the whole body.
        assertEquals(1f, fractions.last(), 0f)
    }
}
