/*
 * Lets pages draw under a transparent status bar. StatusBarHelper2 finds the Activity window
 * behind a context, sets its bar colour and ORs system UI flags into its decor view, so flags from
 * several calls add up. StatusBarHelper then puts a height, such as getStatusBarHeight's, as top
 * padding on a view so that content starts below the bar. StatusBarUtil, StatusBarUtils and
 * ViewHeightUtil only forward to these two objects.
 */
@file:Suppress("DEPRECATION")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.view.Window

/**
 * Pages draw behind a transparent status bar and push their top below it with a placeholder
 * view. StatusBarHelper pads that view, StatusBarHelper2 styles the window; StatusBarUtil,
 * StatusBarUtils and ViewHeightUtil are other names for the same calls.
 */
object StatusBarHelper {

    /** Pads the top of [view] by [height] px, so the content below starts under the status bar. */
    @JvmStatic
    fun setTopPadding(view: View?, height: Int) {
        // Only the top padding changes, and a null view does nothing. Each call replaces the top
        // padding: calling it twice with 24 leaves 24, not 48.
        view?.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun addPadding(view: View?, height: Int) = setTopPadding(view, height)

    @JvmStatic
    fun applyStatusBarPadding(view: View?, height: Int) = setTopPadding(view, height)

    @JvmStatic
    fun applyTopPadding(view: View?, height: Int) = setTopPadding(view, height)

    @JvmStatic
    fun setStatusBarPadding(view: View?, height: Int) = setTopPadding(view, height)

    @JvmStatic
    fun setStatusBarHeight(view: View?, height: Int) = setTopPadding(view, height)

    @JvmStatic
    fun setViewHeight(view: View?, height: Int) = setTopPadding(view, height)

    @JvmStatic
    fun setLayoutTopMargin(view: View?, height: Int) = setTopPadding(view, height)

    @JvmStatic
    fun fit(view: View?, height: Int) = setTopPadding(view, height)
}

object StatusBarHelper2 {

    /**
     * Walks down ContextWrapper layers, such as a theme wrapper around an Activity, and stops at
     * the Activity, which is itself a ContextWrapper. Any other context gives null, and the caller
     * then does nothing.
     */
    private fun windowOf(context: Context?): Window? {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return (c as? Activity)?.window
    }

    /**
     * ORs the flags into the current visibility, so earlier flags such as the light-bar flag stay
     * set.
     */
    private fun addFlags(window: Window?, flags: Int) {
        val decor = window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or flags
    }

    /**
     * Clears just the given bits with AND NOT; clearing FULLSCREEN leaves LAYOUT_FULLSCREEN set.
     */
    private fun clearFlags(window: Window?, flags: Int) {
        val decor = window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility and flags.inv()
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = (context ?: return 0).resources
        // The framework dimen is looked up by name; an id of 0 means it was not found, and the
        // height is then 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(context: Context?): Int = getStatusBarHeight(context)

    /** A transparent status bar with the page laid out behind it. */
    @JvmStatic
    fun setTransparentStatusBar(window: Window?) {
        window ?: return
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lays content out under the visible but see-through bar. LAYOUT_STABLE
        // keeps the insets the same when bars show or hide.
        addFlags(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }

    @JvmStatic
    fun setTransparentStatusBar(context: Context?) = setTransparentStatusBar(windowOf(context))

    @JvmStatic
    fun applyWindowStyle(window: Window?) = setTransparentStatusBar(window)

    @JvmStatic
    fun applyActivityStyle(context: Context?) = setTransparentStatusBar(context)

    @JvmStatic
    fun transparentStatusBar(context: Context?) = setTransparentStatusBar(context)

    @JvmStatic
    fun translucentStatusBar(context: Context?) = setTransparentStatusBar(context)

    @JvmStatic
    fun makeTranslucent(context: Context?) = setTransparentStatusBar(context)

    @JvmStatic
    fun setTranslucent(context: Context?) = setTransparentStatusBar(context)

    @JvmStatic
    fun setTranslucentStatus(context: Context?) = setTransparentStatusBar(context)

    @JvmStatic
    fun setTransparent(context: Context?) = setTransparentStatusBar(context)

    /** Dark status bar icons, for light pages. */
    @JvmStatic
    fun setLightStatusBar(context: Context?) = addFlags(windowOf(context), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

    /**
     * No method here clears LIGHT_STATUS_BAR, so dark icons stay once set.
     */
    @JvmStatic
    fun lightStatusBar(context: Context?) = setLightStatusBar(context)

    @JvmStatic
    fun setDarkStatusBarText(context: Context?) = setLightStatusBar(context)

    @JvmStatic
    fun setStatusBarLightMode(context: Context?) = setLightStatusBar(context)

    @JvmStatic
    fun setTextDark(context: Context?) = setLightStatusBar(context)

    /** Full screen: the status bar hides until [show]. */
    @JvmStatic
    fun hide(context: Context?) = addFlags(windowOf(context), View.SYSTEM_UI_FLAG_FULLSCREEN)

    /**
     * Clears only FULLSCREEN, so the layout flags and the hidden navigation bar stay as they were.
     */
    @JvmStatic
    fun show(context: Context?) = clearFlags(windowOf(context), View.SYSTEM_UI_FLAG_FULLSCREEN)

    /**
     * IMMERSIVE_STICKY lets an edge swipe show the navigation bar briefly before it hides again;
     * nothing here restores it.
     */
    @JvmStatic
    fun hideNavigationBar(context: Context?) =
        addFlags(windowOf(context), View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

/**
 * getHeight and getStatusBarHeight return the same value; the other methods all make the bar
 * transparent.
 */
object StatusBarUtil {
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = StatusBarHelper2.getStatusBarHeight(context)

    @JvmStatic
    fun getHeight(context: Context?): Int = StatusBarHelper2.getStatusBarHeight(context)

    @JvmStatic
    fun setTranslucent(context: Context?) = StatusBarHelper2.setTransparentStatusBar(context)

    @JvmStatic
    fun setStatusBar(context: Context?) = StatusBarHelper2.setTransparentStatusBar(context)

    @JvmStatic
    fun setup(context: Context?) = StatusBarHelper2.setTransparentStatusBar(context)
}

/**
 * setLightMode adds dark icons; the other setters make the bar transparent.
 */
object StatusBarUtils {
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = StatusBarHelper2.getStatusBarHeight(context)

    @JvmStatic
    fun setStatusBarTransparent(context: Context?) = StatusBarHelper2.setTransparentStatusBar(context)

    @JvmStatic
    fun setTransparent(context: Context?) = StatusBarHelper2.setTransparentStatusBar(context)

    @JvmStatic
    fun setLightMode(context: Context?) = StatusBarHelper2.setLightStatusBar(context)
}

/**
 * Sets top padding, not the height: setHeight(v, 60) pads v's top by 60 px.
 */
object ViewHeightUtil {
    @JvmStatic
    fun setHeight(view: View?, height: Int) = StatusBarHelper.setTopPadding(view, height)
}
