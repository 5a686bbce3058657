/*
 * Shows one entry as a ConstraintLayout whose children are built in code rather than inflated. The
 * children are a round avatar loaded with Glide, a rank image pinned to the top, and a name line
 * and a pass line stacked underneath. The constructor reads every styled attribute first and only
 * then calls buildChildViews, because the children are sized and filled from those fields. After
 * construction, setHeadImg, setName and setPass update both the stored field and the matching
 * child view.
 */
package com.garrilix.answer.mvvm.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrilix.answer.R

import unnamed.dpToPx
import unnamed.getCompatDrawable

class FirstThreeView : ConstraintLayout {
    private var headImgView: ShapeableImageView? = null
    private var nameView: TextView? = null
    private var passView: TextView? = null
    private var name: String? = "名字"
    private var pass: String? = "第几关"
    private var headImgUrl: String? = ""

    /**
     * Avatar side length in pixels. getDimension converts the attribute to pixels, while the 44f
     * fallback is used as raw pixels.
     */
    @Dimension
    private var size = 44f
    /**
     * Replaced in the constructor by the value of the rankImg attribute.
     */
    private var rankImg: Drawable? = getCompatDrawable(context, R.mipmap.setup_close)

    //图片边框颜色
    private var strokeColor: ColorStateList? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Reads the FirstThreeView attributes before building the children, and the TypedArray is
     * recycled after the last read.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FirstThreeView)
        name = typedArray.getString(R.styleable.FirstThreeView_name)
        pass = typedArray.getString(R.styleable.FirstThreeView_passNum)
        headImgUrl = typedArray.getString(R.styleable.FirstThreeView_headImg)
        strokeColor = typedArray.getColorStateList(R.styleable.FirstThreeView_strokeColor)
        rankImg = typedArray.getDrawable(R.styleable.FirstThreeView_rankImg)
        size = typedArray.getDimension(R.styleable.FirstThreeView_size, 44f)
        typedArray.recycle()

        buildChildViews()
    }

    private fun buildChildViews() {
        headImgView = ShapeableImageView(context).apply {
            id = R.id.iv_head_img
            //设置边框颜色
            setStrokeColor(this@FirstThreeView.strokeColor)
            //外层区域
            setPadding(1.dpToPx(), 1.dpToPx(), 1.dpToPx(), 1.dpToPx())
            //边框宽度
            strokeWidth = 2.dpToPx().toFloat()
            // The corner radius is half the side, so the square avatar becomes a circle: size 44
            // gives 44x44 params and radius 22.
            shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, size / 2)
                .build()
        }
        // Both sides are constrained to the parent to centre the avatar horizontally, 15dp below
        // the top.
        var layoutParams = LayoutParams(
            size.toInt(), size.toInt()
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            topMargin = 15.dpToPx()
        }
        addView(headImgView, layoutParams)
        Glide.with(context).load(headImgUrl).into(headImgView!!)

        // Added after the avatar so it draws above it. It starts at the parent top while the
        // avatar starts 15dp lower, so a badge taller than 15dp overlaps the avatar.
        val imageView =ImageView( context)
        imageView.setImageDrawable(rankImg)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
        }
        addView(imageView, layoutParams)

        // The id lets passView constrain itself below this view. Single-line text with an end
        // ellipsis caps long names at 90dp.
        nameView = TextView(context).apply {
            val dpToPx = 90.dpToPx()
            maxWidth = dpToPx
            id = R.id.tv_rank_name
            text = name
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            setTextColor(context.getColor(R.color.color_BEA87A))
            this.isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            // Anchors to the avatar's id, so the avatar must already be added with that id before
            // this view is placed.
            topToBottom = R.id.iv_head_img
            topMargin = 9.dpToPx()
        }
        addView(nameView, layoutParams)

        // Has no id, so nothing is constrained below it. Its text is capped at 80dp with an end
        // ellipsis.
        passView = TextView(context).apply {
            val dpToPx = 80.dpToPx()
            maxWidth = dpToPx
            text = pass
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            setTextColor(context.getColor(R.color.color_896433))
            this.isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToBottom = R.id.tv_rank_name
            topMargin = 3.dpToPx()
        }
        addView(passView, layoutParams)
    }

    /**
     * headImgView is created in the constructor, so the !! holds for any instance built through
     * these constructors.
     */
    fun setHeadImg(url: String) {
        headImgUrl = url
        Glide.with(context).load(headImgUrl).into(headImgView!!)
    }

    fun setName(mName: String) {
        name = mName
        nameView?.text = name
    }

    /**
     * Unlike the constructor, which sets the attribute text as plain text, this parses pass as
     * HTML so markup can style the pass text.
     */
    fun setPass(mPass: String) {
        pass = mPass
        passView?.text = Html.fromHtml(pass)
    }
}
