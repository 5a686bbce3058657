/*
 * Animates a numeric value from a start to an end in fixed steps, rendering each intermediate
 * number through the FlipTextView base with optional drawable backgrounds per digit or dot.
 * setValueAnimated stores the range and format, then startSetAnimation counts the steps and splits
 * the duration evenly among them. It registers an animation-end hook with the base class, so each
 * finished flip schedules the next value. buildDisplayText zero-pads the integer part so the digit
 * count stays stable, and the draw overrides paint backgrounds behind each character.
 */
package com.ralrolio.common_business.redenveloprain.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import java.util.Locale

import unnamed.DensityUtils
import unnamed.DrawableUtils

/**
 *Description：可以带背景的数字变换
 */
class NumberFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
                  )
    : FlipTextView(context, attrs, defStyleAttr) {

    private var defaultDrawable: Drawable? = null
    private var startValue = 0.0f
    private var endValue = 0.0f
    private var startText = ""
    private var endText = ""
    private var currentValue = 0.0f
    private var format = "%.2f"//格式
    private var endAnimationListener: ((endAnimationFinish:Boolean) ->Unit)? = null //动画结束 (是否已经到达预计值)

    private var digitDrawables: MutableMap<String, Drawable> = mutableMapOf()
    private var dotDrawables: MutableMap<String, Drawable> = mutableMapOf()

    /**
     * Integer and fraction parts of the longer of the formatted start and end texts;
     * buildDisplayText pads the integer part to the width of parts[0].
     */
    private var parts = listOf<String>()

    init {
        digitColor = Color.parseColor("#FFFFFF")//数字的颜色
        dotColor = Color.parseColor("#FFFFFF")
        setCharWidth(DensityUtils.dp2px(29), getPaint().measureText("."))
    }

    /**
     * step 每次多大的变化？
     */
    private fun startSetAnimation(duration: Long,step: Float){

        // Number of steps needed to pass endValue, found by simulating the walk: start 0, end 1,
        // step 0.3 gives 0.3, 0.6, 0.9, 1.2, so size is 4.
        var size = 0
        //第几次继续循环
        var tempStep = step
        var  tempValue = startValue
        var loop:()-> Boolean = {true}
        //是上升 还是减少
        if (tempValue > endValue){
            loop = {tempValue > endValue}
            tempStep = -step
        }else{
            loop = {tempValue < endValue}
        }
        // The loop exits as soon as tempValue reaches or passes endValue, so the last step may
        // overshoot it.
        while (loop.invoke()){
            ++size
            tempValue += tempStep
        }
        //当前值是否已越过目标值
        var endCallback:()-> Boolean =
            if (tempStep < 0.0f){
                {currentValue <= endValue}
            }else{
                {currentValue >= endValue}
            }
        // Each step gets an equal share of the duration: 1000 ms over 4 steps gives 250 ms. Equal
        // start and end values give size 0, so the delay is 0 rather than a division by zero.
        var sleepDuration = if (size != 0) {
            duration / size
        } else {
            0L
        }
        //回调完成是否 或者进行动画
        val endAnimationAction:()-> Unit ={
            //回调 通知数值已经和 需要的一直
            if (currentValue == endValue) {
                // Only an exact match with endValue ends the chain, which is why an overshoot is
                // clamped below.
                endAnimationListener?.invoke(true)
            } else {
                // Advances one step and clamps to endValue on overshoot, so the next
                // end-of-animation callback sees an exact match and stops.
                currentValue += tempStep
                if (endCallback.invoke()) {
                    currentValue = endValue
                }
                setTextDelayed(buildDisplayText(), sleepDuration)
            }
        }
        //完成之后回调的函数
        super.setAnimationEnd{
           // The base class calls this after each displayed text finishes animating, which keeps
           // the step chain going until endValue is shown.
           endAnimationAction()
        }
        //调用方法 自动动画 把currentValue 设置 numberText
        setTextDelayed(buildDisplayText(),100)

    }

    /**
     * Pads with leading zeros: with parts ["12","00"] and currentValue 5, "%.2f" gives "5.00",
     * which becomes "05.00". Padding applies only when both texts have the same number of
     * dot-separated parts.
     */
    private fun buildDisplayText():String{
        var displayText = String.format(Locale.US, format, currentValue)
        val currParts = displayText.split(".")
        if (parts.size == 2 && currParts.size == 2) {
            val buffer = StringBuilder()
            val  currTwo = parts[0]
            val need =   currTwo.length - currParts[0].length
            if (need > 0) {
                for (i in 1..need) {
                    buffer.append("0")
                }
            }
            buffer.append(currParts[0])
            buffer.append(".").append(currParts[1])

            displayText = buffer.toString()
        } else if (parts.size == 1 && currParts.size == 1) {
            val buffer = StringBuilder()
            // Handles formats without a decimal point, padding the whole number in the same way.
            val need = parts[0].length - currParts[0].length

            if (need > 0) {
                for (i in 1..need) {
                    buffer.append("0")
                }
            }
            buffer.append(currParts[0])
            displayText = buffer.toString()

        }
        return displayText
    }

    /**
     * 尽量使用 总数字的默认背景
     */
    fun setCharDefaultBackground(drawableRes: Int){
        defaultDrawable = DrawableUtils.getDrawable(context, drawableRes)
    }

    fun setEndAnimationListener(callback:(endAnimationFinish:Boolean) ->Unit){
        endAnimationListener = callback
    }

    /**
     * 设置变化动画
     */
    fun setValueAnimated(startValue:Float,endValue:Float, duration: Long,step: Float,format:String) {//ms
        this.startValue = startValue
        this.endValue = endValue
        currentValue = this.startValue
        this.format = format
        startText = String.format(Locale.US, format, startValue)
        endText = String.format(Locale.US, format, endValue)
        // On equal lengths the end text's parts are used.
        parts = if (startText.length > endText.length) startText.split(".") else endText.split(".")
        startSetAnimation(duration,step)
    }


    override fun drawDot(index: Int, newText: String, oldText: String, canvas: Canvas, rect: Rect) {
        // A dot with no registered drawable in either the new or the old text is not drawn.
        val dotDrawable = dotDrawables[newText] ?: dotDrawables[oldText] ?: return
        val bounds = dotDrawable.getBounds()
        val dotOriginalWidth = bounds.width()
        val dotOriginalHeight = bounds.height()
        // Centres the drawable horizontally and aligns it to the bottom of the character cell,
        // keeping its own bounds size.
        val dotLeft =  rect.centerX() - dotOriginalWidth / 2 //Dot 是 一个长方形 左上 右下
        val dotTop =  rect.bottom - dotOriginalHeight //Dot 是 一个长方形 左上 右下
        dotDrawable.setBounds(dotLeft, dotTop, dotLeft + dotOriginalWidth, dotTop + dotOriginalHeight)
        dotDrawable.draw(canvas)
        // Restores origin-based bounds so the next call reads the same width and height again.
        dotDrawable.setBounds(0, 0, dotOriginalWidth, dotOriginalHeight)
    }

    override fun drawDigit(index: Int, newText: String, oldText: String, canvas: Canvas, rect: Rect) {
        // Digit backgrounds are skipped for the dot, which drawDot handles.
        if(newText == "."||oldText == ".") return
        // Looks up a drawable for the new text first, then the old text, and falls back to the
        // default background.
        val digitStyle =digitDrawables[newText] ?: digitDrawables[oldText]?: defaultDrawable?: return
        // Unlike the dot, the digit background is stretched to fill the whole character cell.
        digitStyle.setBounds(rect.left,rect.top,rect.right,rect.bottom)
        digitStyle.draw(canvas)
    }
}
