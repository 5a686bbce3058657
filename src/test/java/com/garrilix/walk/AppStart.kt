package com.garrilix.walk

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (see README): runs the manifest's launcher activity under Robolectric and
 * writes target/screens/home.png and target/screens/home.txt, a dump of the visible views, and
 * signin.png/signin.txt for the sign-in screen that the start shows over it.
 * The backend stand-in runs alongside it, with the base URL setting pointed at it.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, launcher).setup()
        // The sign-in opens once the start has loaded the configuration.
        backend.await { shadowOf(controller.get()).peekNextStartedActivity() != null }
        shoot(controller.get(), "home")
        // Until a sign-in has succeeded, the start shows the WeChat sign-in over the home page.
        shadowOf(controller.get()).nextStartedActivity?.let { signIn ->
            @Suppress("UNCHECKED_CAST")
            shoot(Robolectric.buildActivity(Class.forName(signIn.component!!.className) as Class<Activity>, signIn).setup().get(), "signin")
        }
    }

    private fun shoot(activity: Activity, name: String) {
        val dir = File("target/screens").apply { mkdirs() }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val dump = StringBuilder()
        dump(root, 0, dump)
        File(dir, "$name.txt").writeText(dump.toString())
        println("start: wrote ${File(dir, "$name.png").absolutePath} and $name.txt")
    }

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }
}
