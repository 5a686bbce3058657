/*
 * Animates a rain of falling packet icons on a translucent SurfaceView and reports taps on them.
 * start2 marks the view running and starts a thread whose only job is to schedule a Timer. Every
 * 15 ms the timer task repaints the background and bottom bitmaps, draws and moves each
 * FallingItem down, drops items that have passed the bottom line, and may spawn a new one. Touches
 * arrive on the UI thread and hit-test the same fallingItems list, so both sides lock on that
 * list. stop, reset and surfaceDestroyed cancel the timer, and surfaceCreated restarts it only
 * when the surface was destroyed while the game was still running.
 */
package com.garrilix.walk.redenveloprain.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.garrilix.common.app.AppHolder
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import unnamed.DialogHeightUtils
import unnamed.ScreenUtils
import java.util.Random
import java.util.Timer
import java.util.TimerTask

@Suppress("DEPRECATED_IDENTITY_EQUALS", "KotlinConstantConditions", "KDocUnresolvedReference")
open class RedPacketFallingView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback, Runnable {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Holds the frame timer. Each call to run cancels the previous timer before making a new one,
     * so at most one frame loop is scheduled through this field.
     */
    var timer: Timer? = null
    private var clickListener: OnRedPacketClickListener? = null
    private var backgroundBitmap: Bitmap? = null
    private var bottomBitmap: Bitmap? = null
    private var packetIconBitmap: Bitmap? = null
    private var redPacketBitmap: Bitmap? = null
    private var itemBitmap: Bitmap? = null
    private var itemWidth = 0
    private var itemHeight = 0
    private var surfaceHolder: SurfaceHolder?
    private var canvasWidth = 0
    private var canvasHeight = 0
    /**
     * Set when the surface goes away. surfaceCreated reads it to tell a recreated surface, which
     * must resume drawing, from the first creation, which only paints the background.
     */
    private var destroyed = false
    private var animating = true
    private val random = Random()
    private val matrix = Matrix()
    /**
     * Shrinks type 0 items to 80% when drawn. onTouchEvent uses the same factor, so the tap area
     * matches the drawn size and not the full bitmap.
     */
    private val scaleFactor = 0.8f

    private val paint: Paint = Paint()
    private val textPaint: Paint = Paint()

    var speedValue: Int = 0

    open fun setOnRedPacketClickListener(listener: OnRedPacketClickListener?) {
        this.clickListener = listener
    }

    interface OnRedPacketClickListener {
        fun onRedPacketClick(item: FallingItem, x: Int, y: Int)
    }

    /**
     * Shared by the timer thread, which draws, removes and adds items, and the UI thread, which
     * hit-tests and removes them. Every access that can change the list is wrapped in
     * synchronized(fallingItems).
     */
    private val fallingItems: MutableList<FallingItem> = ArrayList()
    /**
     * Counts items alongside the list. It is raised and lowered at each add and remove, but
     * nothing reads it except a log line.
     */
    private var itemCount = 0

    init {
        // 初始化 paint
        textPaint.textSize = DensityUtils.sp2px(context, 35f)
        textPaint.isAntiAlias = true

        backgroundBitmap = BitmapFactory.decodeResource(resources, R.mipmap.red_falling_bg)
        bottomBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_red_fall_bottom)
        packetIconBitmap = BitmapFactory.decodeResource(resources, R.mipmap.red_packet_icon)
        // Every spawned item uses this icon, so itemWidth and itemHeight serve as the size of
        // every type 0 item.
        itemBitmap = packetIconBitmap
        itemWidth = itemBitmap!!.width
        itemHeight = itemBitmap!!.height

        surfaceHolder = holder
        surfaceHolder?.addCallback(this)
        // A translucent format lets the transparent CLEAR fill show whatever lies behind the
        // surface.
        surfaceHolder?.setFormat(PixelFormat.TRANSLUCENT)

        // Pixels an item falls per 15 ms tick. For example, a density of 3 gives 3 × 5.5 = 16.5,
        // which truncates to 16 px per tick.
        speedValue = (ScreenUtils.getDensity() * 5.5f).toInt()
    }


    /** 移除红包 */
    fun removeItem(moveModel: FallingItem) {
        synchronized(fallingItems) {
            // The y value is moved off-screen even when the item is no longer in the list, so a
            // stale reference will not be drawn at its old place.
            moveModel.y = -100  /**销毁moveModel*/
            // Checking membership first means a second removal of the same item does not lower
            // itemCount again. The lock is reentrant, so calling this from inside onTouchEvent's
            // synchronized block does not deadlock.
            if (fallingItems.contains(moveModel)) {
                fallingItems.remove(moveModel)
                itemCount--
            }
        }
    }


    /**
     * Only ACTION_DOWN is hit-tested. Every event, including moves and ups, returns true, so the
     * view consumes all touches.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            synchronized(fallingItems) {
            val size = fallingItems.size
            for (i in 0 until size) {
                // 列表可能已被绘制线程修改
                if (i >= fallingItems.size) {
                    continue
                }
                val fallingItem = fallingItems[i]
                // Builds the tap area from x and y plus the drawn size. For itemWidth 100 at
                // scaleFactor 0.8, the hit box is 80 px wide, matching the scaled drawing.
                val rect = Rect(
                    fallingItem.x,
                    fallingItem.y,
                    fallingItem.x + if (fallingItem.type == 0) (itemWidth * scaleFactor).toInt() else redPacketBitmap!!.width,
                    fallingItem.y + if (fallingItem.type == 0) (itemHeight * scaleFactor).toInt() else redPacketBitmap!!.height
                )
                Log.e("tapdebug","点击的坐标----x:" + event.getX() + ",y:" + event.getY())
                Log.e("tapdebug","点击的type:" + fallingItem.type)
                // Items are tested in list order and the loop breaks at the first hit, so one tap
                // removes at most one item.
                if (rect.contains(event.getX().toInt(), event.getY().toInt())) {
                    clickCount++
                    // 如果是红包，停止动画
                    if (fallingItem.type == 1 && clickListener != null) {
                        stop();
                        removeItem(fallingItem);
                        animating = false
                    } else if (clickListener != null) {
                        // 通知监听器有组件被点击，传递组件和点击坐标
                        clickListener?.onRedPacketClick(fallingItem, event.getX().toInt(), event.getY().toInt())
                        removeItem(fallingItem);
                    }
                    Log.d("Falling", "count: $clickCount")
                    break
                }
            }
            }
            Log.e("ACTION_DOWN", "点击了区域 X...:" + event.getX() + ",Y:" + event.getY())
            Log.e("ACTION_DOWN", "点击了区域 X...:" + event.getX() + ",Y:" + event.getY())
            return true
        }
        return true
    }

    private var lastX = 0
    /**
     * Runs on each surface creation, including after the view returns from the background.
     */
    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        initPaint()
        if (destroyed && running) {
            animating = true
            post { Thread(this).start() }
        } else {
            // On first creation, or after the game stopped, this paints only the background once
            // so the view is not blank before start2.
            val canvas = surfaceHolder.lockCanvas()
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas?.drawBitmap(backgroundBitmap!!, 0f, 0f, paint)
            surfaceHolder.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        timer?.cancel()
        animating = false
        destroyed = true
    }

    /**
     * Runs on the thread started by start2 or surfaceCreated and returns right after scheduling.
     * All drawing then happens on the Timer's own thread.
     */
    override fun run() {
        var canvas: Canvas? = null
        timer?.cancel()
        timer = Timer()
        // Fixed-rate scheduling every 15 ms with no initial delay. The canvas variable is captured
        // from run, so the same variable is reused on every tick.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // A stopped game empties the list each tick, so no items are drawn even if a tick
                // still fires.
                if(!running){
                    synchronized(fallingItems) { fallingItems.clear() }
                }
                try {
                    canvas = surfaceHolder!!.lockCanvas()
                    // The canvas size is taken from the first locked canvas. generateItem depends
                    // on canvasWidth, which is why spawning only happens after a frame has been
                    // drawn.
                    if (canvasHeight == 0) {
                        canvasHeight = canvas!!.height
                        canvasWidth = canvas!!.width
                    }
                    canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    canvas?.drawBitmap(backgroundBitmap!!, 0f, 0f, paint)

                    // The bottom image is anchored so that its lower edge sits at the height from
                    // DialogHeightUtils, not at the bottom of the canvas.
                    canvas?.drawBitmap(
                        bottomBitmap!!,
                        0f,
                        DialogHeightUtils.getDialogHeight(context)
                                - bottomBitmap!!.height.toFloat(),
                        paint
                    )
                } catch (e: Exception) {
                }
                Log.e("run1111", "run11111111---:$animating" + "fallingItems-size:" + fallingItems.size)

                synchronized(fallingItems) {
                var i = 0
                while (i < fallingItems.size) {

                    if (fallingItems.isNotEmpty()) {
                        val model = fallingItems[i]
                        // An item is removed once its top passes 20 dp below the top edge of the
                        // bottom image, so it falls slightly behind that image before it
                        // disappears.
                        if (model.y.toFloat() > (DialogHeightUtils.getDialogHeight(context) + DensityUtils.dp2px(
                                context,
                                20f
                            ) - bottomBitmap!!.height.toFloat())
                        ) {
                            // i-- cancels the i++ that follows, so after a removal the next item,
                            // which shifts into slot i, is not skipped.
                            fallingItems.remove(model)
                            itemCount--
                            i--
                        } else {
                            // setRotate resets the matrix, so transforms from the previous item do
                            // not carry over. Rotation comes first, then scaling about the origin,
                            // then the move to x and y.
                            matrix.setRotate(
                                model.rotation.toFloat(),
                                itemWidth.toFloat() / 2f,
                                itemHeight.toFloat() / 2f
                            )
                            val scale = if (model.type === 0) scaleFactor else 1f // 只有 type=0 的组件才使用 scaleFactor
                            matrix.postScale(scale, scale)
                            matrix.postTranslate(model.x.toFloat(), model.y.toFloat())
                            canvas?.drawBitmap(model.bitmap!!, matrix, paint)
                            // 每次重绘，设置下降距离
                            model.y += model.speed
                            // Only top and bottom follow the fall. left and right stay as set when
                            // the item spawned, which is enough for generateItem's overlap test.
                            model.rect?.top = model.y
                            model.rect?.bottom =
                                model.y + if (model.type === 0) itemHeight else redPacketBitmap!!.height
                        }
                        i++
                    }
                }
                }
                try {
                    surfaceHolder!!.unlockCanvasAndPost(canvas)
                    Log.e("run1111", "fallingItems-size:" + fallingItems!!.size)
                    // At most one item is spawned per tick, after the frame is posted.
                    synchronized(fallingItems) { generateItem() }
                } catch (e: Exception) {
                }
            }
        }, 0, 15)
    }

    /**
     * Unlike reset, stop leaves the items in the list and on screen. They are cleared only if a
     * tick runs after running is set to false.
     */
    open fun stop() {
        timer?.cancel()
        animating = false
        running = false
    }

    fun initPaint() {
        paint.isAntiAlias = true
    }

    private var clickCount = 0

    private var generateCount = 0

    fun rectIntersects(rect1: Rect, rect2: Rect): Boolean {
        // 判断两个Rect对象是否相交
        return rect1.intersects(rect2.left, rect2.top, rect2.right, rect2.bottom)
    }

    /**
     * True between start2 and stop or reset. Both the tick and generateItem check it before adding
     * or keeping items.
     */
    private var running = false
    open fun start2() {
        running = true
        post { Thread(this).start() }
    }

    /**
     * Cancels the loop, empties the list and repaints just the background. Unlike
     * drawStaticLayers, it leaves out the bottom image.
     */
    open fun reset() {
        // 暂停或重置游戏逻辑
        animating = false
        running = false // 标记游戏未运行
        // 清除所有已生成的红包
        synchronized(fallingItems) { fallingItems.clear() }
        timer?.cancel()

        //清空画布内容
        try {
            var canvas: Canvas? = surfaceHolder!!.lockCanvas()
            canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas?.drawBitmap(backgroundBitmap!!, 0f, 0f, paint)
            surfaceHolder?.unlockCanvasAndPost(canvas)
        } catch (e: Exception) {
        }
    }

    /**
     * Paints the background and bottom image with no items, the same static layers a frame tick
     * draws.
     */
    fun drawStaticLayers() {
        val canvas = surfaceHolder?.lockCanvas()
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR) // 清除画布
        canvas?.drawBitmap(backgroundBitmap!!, 0f, 0f, paint) // 绘制背景
        canvas?.drawBitmap(
            bottomBitmap!!,
            0f,
            DialogHeightUtils.getDialogHeight(context)
                    - bottomBitmap!!.height.toFloat(),
            paint
        )
        surfaceHolder?.unlockCanvasAndPost(canvas)
    }

    /**
     * Called once per tick while holding the list lock. A candidate is built, then dropped if it
     * overlaps an item or the game is not running, and otherwise kept with a 2-in-8 chance.
     */
    fun generateItem() {
        Log.e("curGenerateCount", "curGenerateCount:$itemCount")

        generateCount++
        val model = FallingItem()
        var startX = 0
        var endX = 0
        // startX is a random left edge that lies at least itemWidth left of the previous spawn, in
        // the range [0, lastX − itemWidth).
        if (lastX > itemWidth) {
            startX = random.nextInt(lastX - itemWidth)
        }
        // endX is a random x in [lastX, canvasWidth − itemWidth]. For canvasWidth 1080, itemWidth
        // 100 and lastX 500, that is nextInt(481) + 500, which gives 500 to 980.
        if (lastX + itemWidth - 1 < canvasWidth) {
            endX = random.nextInt(canvasWidth - lastX - itemWidth + 1) + lastX
        }
        // When both sides have a value, a coin flip picks one. A value of 0 counts as no value, so
        // the other side is used. If both are 0, x stays 0.
        if (startX > 0 && endX > 0) {
            model.x = if (random.nextBoolean()) startX else endX
        } else {
            if (startX == 0) {
                model.x = endX
            }
            if (endX == 0) {
                model.x = startX
            }
        }
        // Clamping keeps the whole icon inside the canvas width.
        if (model.x > canvasWidth - itemWidth) {
            model.x = canvasWidth - itemWidth
        }
        // Spawning above the top edge lets the item slide into view instead of appearing all at
        // once.
        model.y = -100 //-100  负数

        model.speed = speedValue
        // A 360° rotation about the centre is the identity, so the icons are drawn upright.
        model.rotation = 360
        model.bitmap = packetIconBitmap //红包图片
        model.type = 0

        lastX = model.x
        model.rect = Rect(
            model.x, model.y, model.x + itemWidth,
            model.y + itemHeight
        )

        // The new item's rect lies at y −100 to −100 + itemHeight. An item that still overlaps
        // that strip blocks spawning, which spaces out items vertically.
        var hasCoverView = false
        for (item in fallingItems) {
            val rect = item.rect
            if (rectIntersects(model.rect!!, rect!!)) {
                hasCoverView = true
            }
        }
        Log.e("falling", "hasCoverView:$hasCoverView")
        if (hasCoverView || !running) return
        // Values 0 and 1 out of 0 to 7 add the item, so each eligible tick spawns with probability
        // 2/8 = 1/4.
        val rate = random.nextInt(8) //1/4的概率

        when (rate) {
            0, 1 -> {
                fallingItems.add(model)
                itemCount++
            }

            else -> {
            }
        }
        Log.e("falling", "fallingItems:" + fallingItems.size)
    }

    /**
     * An inner class, so each item keeps a reference to this view.
     */
    inner class FallingItem {
        var x: Int = 0
        var y: Int = 0
        var speed: Int = 0
        var rect: Rect? = null
        var rotation: Int = 0
        /**
         * 0 marks a normal icon, drawn scaled and reported to the listener. 1 marks a packet that
         * ends the game when tapped, and it is sized by redPacketBitmap.
         */
        var type: Int = 0
        var bitmap: Bitmap? = null
    }
}
