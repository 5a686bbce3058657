/*
 * Animates red packets and at most one cash coin falling across a translucent SurfaceView, and
 * reports taps on them to a RedPacketClickListener. startFalling posts a short-lived thread whose
 * run schedules a fixed-rate TimerTask. Each tick clears the canvas, paints the background, moves
 * and draws every item, drops items that have passed the bottom, and may spawn a new packet. The
 * items list is shared by the timer thread and the UI thread, so ticks and touches lock on it. The
 * surface callbacks cancel the frame task when the surface goes away and restart rendering when it
 * returns while a start is still pending.
 */
package com.ralrolio.common_business.redenveloprain.view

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
import com.ralrolio.common_business.R
import com.garrilix.common.utils.DensityUtils
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.ScaleUtils

 open class RedPacketFallingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback, Runnable {

    /**
     * 刷新时间
     */
    private val postTime = 15

    /**
     * Set by startFalling. When true, spawnFallingItem adds one coin once the list holds exactly 8
     * items.
     */
    var cashFalling: Boolean = false
    /**
     * Becomes true in spawnCash and keeps spawnFallingItem from adding a second coin.
     */
    var addCash = false
    private val random = Random()
    var timer: Timer? = null

    /**
     * 是否点击红包
     */
    private var clickTriggered = false
    open fun setOnRedPacketClickListener(listener: RedPacketClickListener?) {
        this.clickListener = listener
    }

    private var clickListener: RedPacketClickListener? = null

    /**
     * onRedPacketClick is for the coin, whether tapped or reaching mid-screen. onItemClick is for
     * a tapped item that takes the non-coin branch in onTouchEvent.
     */
    interface RedPacketClickListener {
        /**
         * isClick 为 true 表示由点击触发，false 表示金币下落到屏幕中间时触发
         */
        fun onRedPacketClick(touchX: Int, touchY: Int, isClick: Boolean)
        fun onItemClick(item: MoveModel, touchX: Int, touchY: Int)
    }

    /**
     * Guarded by synchronized blocks in the frame task and onTouchEvent, because the two run on
     * different threads.
     */
    private var items: MutableList<MoveModel>? = null
    private var paint: Paint? = null
    private var textPaint: Paint? = null
    private var bgBitmap: Bitmap? = null

    // 静态资源 bitmap
    private var cashBitmap: Bitmap? = null
    private var redPacketBitmap: Bitmap? = null
    private var itemBitmap: Bitmap? = null
    /**
     * These are the unscaled red-packet bitmap sizes. Drawing and hit testing shrink packets by
     * scale (0.8), while overlap bounds keep the full size.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    private var holder: SurfaceHolder? = null
    private var running = true
    private var matrix: Matrix? = null

    /**
     * 缩放比例
     */
    private val scale = 0.8f

    /**
     * These stay zero until the first frame copies them from the locked canvas. spawnFallingItem
     * reads them when placing packets.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * 生成位置
     */
    private var startX = 0

    /**
     * 一共生成次数
     */
    private var generateAttempts = 0

    /**
     * 生成当前在屏幕是多少个
     */
    private var generateCount = 0

    /**
     * 点击统计数量
     */
    private var clickCount = 0

    /**
     * surface 重建时用于恢复下落
     */
    private var pendingStart = false
    /**
     * Together with pendingStart, this tells surfaceCreated to restart the render thread instead
     * of drawing a static background.
     */
    private var surfaceDestroyed = false
    private var frameTask: TimerTask? = null

    fun initPaint() {
        paint!!.isAntiAlias = true
    }

    init {
        timer = Timer()
        items = ArrayList()
        paint = Paint()

        textPaint = Paint().apply {
            textSize = DensityUtils.dp2px(context, 35f).toFloat()
            isAntiAlias = true
        }

        // 资源图
        bgBitmap = BitmapFactory.decodeResource(resources, R.mipmap.red_falling_bg)
        cashBitmap = BitmapFactory.decodeResource(resources, R.mipmap.red_packet_cash)
        redPacketBitmap = BitmapFactory.decodeResource(resources, R.mipmap.red_packet_icon)

        // 基础图片
        itemBitmap = redPacketBitmap

        // 红包宽度
        itemWidth = itemBitmap!!.width
        // 红包高度
        itemHeight = itemBitmap!!.height

        holder = getHolder()
        holder?.addCallback(this)
        // TRANSLUCENT lets the pixels cleared with PorterDuff CLEAR show whatever lies behind this
        // view.
        holder?.setFormat(PixelFormat.TRANSLUCENT)
        matrix = Matrix()
    }


    /**
     * 开始下落，cashFalling 表示是否掉落金币
     */
    open fun startFalling(cashFalling: Boolean) {
        this.cashFalling = cashFalling
        // Marks that a start was requested, so a recreated surface can resume falling. Posting
        // delays the thread start until this message reaches the UI queue.
        pendingStart = true
        post { startRendering(this) }
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        initPaint()

        // Resumes only when the surface was torn down during an active run that has not been
        // stopped.
        if (surfaceDestroyed && pendingStart) {
            running = true
            post { restartRendering(this) }
        } else {
            // Without a pending run, this draws a single frame that holds only the background.
            val canvas = surfaceHolder.lockCanvas()
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            if (canvas != null) {
                // 绘制背景
                canvas.drawBitmap(bgBitmap!!, 0f, 0f, paint)
            }
            surfaceHolder.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceChanged(
        surfaceHolder: SurfaceHolder,
        i: Int,
        i1: Int,
        i2: Int
    ) {

    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        running = false
        surfaceDestroyed = true
        // Only the current task is cancelled. The timer itself stays in place for the next call to
        // run().
        frameTask?.cancel()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Holds the same lock as the frame task, so no item moves or is removed during the hit
            // test.
            synchronized(items!!) {
            val size = items!!.size
            for (i in 0 until size) {
                // 列表可能已被下落线程修改
                if (i >= items?.size!!) continue
                val item = items!![i]
                // Packets are drawn at 0.8 scale, so a 100×120 packet at (50, 200) is hit-tested
                // as 50..130 by 200..296. The coin is drawn unscaled and uses the full cashBitmap
                // size.
                val touchRect =
                    Rect(item.x, item.y, item.x + if (item.type == 0) (itemWidth * scale).toInt() else cashBitmap!!.width, item.y + if (item.type == 0) (itemHeight * scale).toInt() else cashBitmap!!.height)
                Log.e("ralrolio", "点击的坐标----x:" + event.x + ",y:" + event.y)
                if (touchRect.contains(event.x.toInt(), event.y.toInt())) {
                    clickCount++

                    if (item.type == 1 && clickListener != null) {
                        // Setting clickTriggered and stopping first keeps the frame task's
                        // mid-screen check from reporting the coin a second time.
                        clickTriggered = true
                        stop()
                        // 点击金币区域触发回调
                        clickListener?.onRedPacketClick(event.x.toInt(), event.y.toInt(), true)
                        removeItem(item)
                        running = false
                    } else {
                        // Without a listener, the tapped item is left in the list.
                        if (clickListener != null) {
                            clickListener?.onItemClick(item, event.x.toInt(), event.y.toInt())
                            removeItem(item)
                        }
                    }

                    Log.d("Falling", "count: $clickCount")
                    break   // 保证每次只移除一个
                }
            }
            }

            Log.e(
                "ACTION_DOWN",
                "点击了区域 X...:" + event.x + ",Y:" + event.y
            )
            Log.e(
                "ACTION_DOWN",
                "点击了区域 X...:" + event.x + ",Y:" + event.y
            )
        }
        // Consuming every event keeps the rest of each gesture coming to this view.
        return true
    }

    /**
     * startFalling----> this 传递
     */
    companion object {
        /**
         * Each call starts a new thread running run(). That thread only schedules the frame task
         * and then finishes, so frames run on the Timer thread.
         */
        private fun startRendering(fallingView: RedPacketFallingView) {
            Thread(fallingView).start()
        }

        private fun restartRendering(fallingView: RedPacketFallingView) {
            Thread(fallingView).start()
        }
    }


    /**
     * The task runs immediately and then every postTime (15) ms. The canvas and the current item
     * are shared across ticks through these captured variables.
     */
    override fun run() {
        var canvas: Canvas? = null
        var item: MoveModel? = null
        frameTask = object : TimerTask() {
            override fun run() {
                try {
                    // Any failure here is swallowed, leaving canvas possibly null. The later draw
                    // calls are null-safe, so the tick still moves items.
                    canvas = holder!!.lockCanvas()
                    if (screenHeight == 0) {
                        screenHeight = canvas?.height!!
                        screenWidth = canvas?.width!!
                    }
                    // 绘制背景
                    canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    canvas?.drawBitmap(bgBitmap!!, 0f, 0f, paint)
                } catch (e: Exception) {
                }

                Log.e(
                    "run1111",
                    "run11111111---:" + running + "fallingItems-size:" + items!!.size
                )

                synchronized(items!!) {
                var i = 0
                while (i < items!!.size) {
                    item = items!![i]
                    // Items whose top passes screen height + 100 are removed. The i-- cancels the
                    // i++ below, so the element that shifted into index i is checked next.
                    if (item?.y!! > DensityUtils.getScreenHeight(context) + 100) { // 滚动结束 屏幕高度的 + 100
                        items!!.remove(item)
                        generateCount--
                        i--
                    } else {
                        // setRotate resets the matrix, so each item starts fresh. The steps are:
                        // rotate about the unscaled packet centre, scale, then move to (x, y).
                        // Every shown spawn uses 360, which leaves the bitmap unturned.
                        matrix!!.setRotate(
                            item?.rotation?.toFloat()!!,
                            itemWidth / 2f,
                            itemHeight / 2f
                        )
                        val scaleValue = if (item?.type == 0) scale else 1f;
                        matrix!!.postScale(scaleValue, scaleValue)
                        matrix!!.postTranslate(item?.x?.toFloat()!!, item?.y?.toFloat()!!)
                        canvas?.drawBitmap(item?.bitmap!!, matrix!!, paint)
                        item?.setTimestamp(System.currentTimeMillis())
                        // Items move after they are drawn, so the new position shows on the next
                        // tick. Bounds track y so spawnFallingItem can test overlap against
                        // current positions.
                        item?.y = item?.y!! + item?.speed!!
                        item?.bounds?.top = item!!.y
                        item?.bounds?.bottom =
                            item?.y!! + if (item?.type == 0) itemHeight else cashBitmap!!.height


                        // 如果金币到达屏幕中间，走回调
                        if (item?.type == 1 && item?.y!! >= DensityUtils.getScreenHeight(context) / 2 - cashBitmap!!.height / 2) {
                            stop()
                            if (!clickTriggered) {
                                Log.e("ralrolio", "触发了点击----")
                                clickListener?.onRedPacketClick(0, 0, false)
                                clickTriggered = true
                            }
                        }
                    }
                    i++
                }
                }
                try {
                    holder!!.unlockCanvasAndPost(canvas)
                    Log.e("run1111", "fallingItems-size:" + items!!.size)
                    // Spawning happens after the frame is posted, under the list lock. Any
                    // exception is dropped along with the unlock failure.
                    synchronized(items!!) { spawnFallingItem() }
                } catch (e: Exception) {
                }

            }
        }
        timer?.scheduleAtFixedRate(frameTask, 0L, postTime.toLong())
    }


    /**
     * The coin is centred horizontally, starts at y -300 and falls 15 px per tick. Its x becomes
     * startX, so the next packets spawn to either side of it.
     */
    fun spawnCash() {
        generateAttempts++
        val model = MoveModel()
        val i = DensityUtils.getScreenWidth(context) / 2 - cashBitmap!!.width / 2
        model.x = i
        Log.e("ralrolio", "startX:" + model.x)
        Log.e("ralrolio", "cashWidth/2:" + cashBitmap!!.width / 2)
        model.y = -300
        model.speed = 15
        model.rotation = 360
        model.bitmap = cashBitmap
        model.type = 1

        startX = model.x
        val rect = Rect(
            model.x,
            model.y,
            model.x + cashBitmap!!.width,
            model.y + cashBitmap!!.height
        )
        model.bounds = rect

        // 检查是否与已存在的区域重叠（结果未使用）
        if (items != null) {
            for (existingItem in items!!) {
                rectsOverlap(rect, existingItem.bounds!!)
            }
        }

        // 添加金币到列表
        items?.add(model)
        addCash = true
        generateCount++
    }

    /**
     * 下落速度
     */
    var speedValue: Int = (ScaleUtils.getScaleFactor() * 5.5f).toInt()

    init {
        Log.e("ralrolio", "speedValue:$speedValue")
    }

    /**
     * Runs once per tick, proposing one packet near the previous x. For a 1080 px screen, 100 px
     * packets and startX 500, width1 falls in 0..399 and width2 in 500..980.
     */
    fun spawnFallingItem() {
        Log.e("curGenerateCount", "curGenerateCount:$generateCount")

        generateAttempts++
        val model = MoveModel()

        // 在上一个位置的左右两侧随机取横坐标
        var width1 = 0
        var width2 = 0
        if (startX > itemWidth) {
            width1 = random.nextInt(startX - itemWidth)
        }

        if (startX + itemWidth - 1 < screenWidth) {
            width2 = random.nextInt(screenWidth - startX - itemWidth + 1) + startX
        }

        // When both sides are available, a coin flip picks one. Otherwise the non-zero side is
        // used, and when both are zero, x stays 0.
        if (width1 > 0 && width2 > 0) {
            model.x = if (random.nextBoolean()) width1 else width2
        } else {
            if (width1 == 0) model.x = width2
            if (width2 == 0) model.x = width1
        }

        // The packet's right edge is clamped so the full unscaled bitmap fits on screen.
        if (model.x > screenWidth - itemWidth) {
            model.x = screenWidth - itemWidth
        }
        model.y = -100
        // speedValue is ScaleUtils' factor × 5.5, truncated, so a factor of 2 gives 11 px per
        // tick.
        model.speed = speedValue
        model.rotation = 360
        model.bitmap = redPacketBitmap
        model.type = 0

        startX = model.x

        val rect = Rect(
            model.x,
            model.y,
            model.x + itemWidth,
            model.y + itemHeight
        )
        model.bounds = rect

        // 检查是否与已存在的区域重叠
        var hasCoverView = false
        // The new rect sits at y -100 to -100+itemHeight. Only items still near the top can
        // collide with it, and any collision skips spawning for this tick.
        if (items != null) {
            for (existingItem in items!!) {
                if (rectsOverlap(rect, existingItem.bounds!!)) {
                    hasCoverView = true
                }
            }
        }

        Log.e("falling", "hasCoverView:$hasCoverView")

        if (hasCoverView) {
            return
        }

        // 如果不重叠，按 2/8 的概率添加到列表
        val count = random.nextInt(8)
        if (count in 0..1) {
            items?.add(model)
            generateCount++
            if (cashFalling) {
                // 列表数量达到 8 个时生成一次金币
                if (items?.size == 8) {
                    if (!addCash) {
                        try {
                            spawnCash()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }
    }

    // 判断两个矩形是否重叠
    fun rectsOverlap(rect1: Rect, rect2: Rect): Boolean {
        // Android's Rect.intersects compares with strict inequalities, so rects that only share an
        // edge do not count as overlapping.
        return rect1.intersects(rect2.left, rect2.top, rect2.right, rect2.bottom)
    }

    /**
     * Called from onTouchEvent while the list lock is held. generateCount drops only when the item
     * was actually present, so repeated calls do not undercount.
     */
    fun removeItem(moveModel: MoveModel) {
        moveModel.y = -100
        if (items!!.contains(moveModel)) {
            items!!.remove(moveModel)
            generateCount--
        }
    }


    /**
     * Clearing pendingStart keeps a later surfaceCreated from restarting the fall.
     */
    open fun stop() {
        timer?.cancel()
        running = false
        pendingStart = false
    }

    /**
     * type 0 is a red packet drawn at scale, and type 1 is the coin drawn at full size. bounds
     * holds the unscaled area used for spawn-overlap checks.
     */
    inner class MoveModel {
        var x: Int = 0
        var y: Int = 0
        var rotation: Int = 0
        var bounds: Rect? = null
        var speed = 0
        var type = 0
        var bitmap: Bitmap? = null

        fun setTimestamp(timestamp: Long) {
        }

    }
}
