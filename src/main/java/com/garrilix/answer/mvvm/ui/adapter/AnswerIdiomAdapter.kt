/*
 * Binds a grid of idiom character cells to a RecyclerView. A cell is laid out only when its id
 * matches its adapter position; any other cell collapses to zero size. A visible cell takes its
 * style from its flags in a fixed order: disabled, complete, filled blank (wrong or right),
 * selected empty blank, then default. Scale and shake animations are built once per adapter and
 * shared by all cells. The first wrong, selected blank in an adapter's life can also post a
 * one-time guide, which a stored preference suppresses once it has been dismissed.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean
import unnamed.HighlightOptions
import unnamed.RewardCacheHelper
import unnamed.SpHelper

class AnswerIdiomAdapter :
    BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.model_item_answer_idiom) {

    /**
     * Grows from 1x to 1.08x around the view's centre over 500 ms.
     */
    private var scaleAnim: ScaleAnimation? = null
    /**
     * Moves up to 10 px sideways with a two-cycle interpolator, 300 ms per run, run twice in
     * total.
     */
    private var shakeAnim: TranslateAnimation? = null

    init {
        if (scaleAnim == null) {
            scaleAnim = ScaleAnimation(
                1f, 1.08f, 1f, 1.08f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnim?.duration = 500
        }

        if (shakeAnim == null) {
            shakeAnim = TranslateAnimation(0f, 10f, 0f, 0f)
            shakeAnim?.interpolator = CycleInterpolator(2f)
            shakeAnim?.repeatCount = 1
            shakeAnim?.duration = 300
        }
    }

    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        // For example, an item with id 5 bound at position 5 is shown, while id 3 at position 5 is
        // collapsed.
        if (item.id == holder.layoutPosition) {
            setVisibility(true, holder.itemView)
            val itemLay = holder.getView<FrameLayout>(R.id.itemLay)
            val idiomTv = holder.getView<TextView>(R.id.idiomTv)
            val animIv = holder.getView<ImageView>(R.id.animIv)
            val selectAnimal = holder.getView<LottieAnimationView>(R.id.selectAnimal)
            val errorAnimal = holder.getView<LottieAnimationView>(R.id.errorAnimal)
            idiomTv.text = item.idiom

            if (item.isDisIdiom) {// 不可选
                itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_dis)
                idiomTv.setTextColor(Color.parseColor("#A5A5A5"))
                selectAnimal.cancelAnimation()
                selectAnimal.visibility = View.INVISIBLE
                errorAnimal.cancelAnimation()
                errorAnimal.visibility = View.INVISIBLE
            } else if (item.isComplete) {//完成
                itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_right)
                idiomTv.setTextColor(context.getColor(R.color.white))
                selectAnimal.cancelAnimation()
                selectAnimal.visibility = View.INVISIBLE
                errorAnimal.cancelAnimation()
                errorAnimal.visibility = View.INVISIBLE
                // The flag is stored on the item, so the scale plays on the first bind after
                // completion and not on later rebinds.
                if (!item.isShowAnim) {
                    item.isShowAnim = true
                    // Posting defers the animation until the view has been attached and laid out.
                    idiomTv.post { startScaleAnim(idiomTv, this) }
                }
            } else if (item.isSpace && !TextUtils.isEmpty(item.idiom)) {//空格 并有值
                // TextUtils.equals compares by content and accepts nulls, so a null rightKey
                // against a non-empty idiom counts as wrong.
                if (!TextUtils.equals(item.idiom, item.rightKey)) {// 不正确的
                    idiomTv.setTextColor(context.getColor(R.color.color_ff2b2b))
                    selectAnimal.cancelAnimation()
                    selectAnimal.visibility = View.INVISIBLE
                    if (item.isSelect) {//选中的空格
                        itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed_none)
                        itemLay.post { playErrorAnim(errorAnimal) }
                        // Unlike the completion scale, the shake and error animation replay on
                        // every bind while the cell stays wrong and selected.
                        itemLay.startAnimation(shakeAnim)

                        //触发刷新事件
                        RewardCacheHelper.refresh()
                        //只在首次答错时弹出引导
                        if (animCount == 0) {
                            // The counter belongs to the adapter instance, so a new adapter may
                            // post again, but showGuide still returns early once the preference is
                            // set.
                            animCount++
                            itemLay.post { showGuideForItem(this, holder) }
                        }
                    } else {//非选中的空格
                        itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed)
                        errorAnimal.cancelAnimation()
                        errorAnimal.visibility = View.INVISIBLE
                    }
                } else { //正确答案
                    idiomTv.setTextColor(context.getColor(R.color.color_482e0c))
                    itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed)
                    errorAnimal.cancelAnimation()
                    errorAnimal.visibility = View.INVISIBLE
                    selectAnimal.cancelAnimation()
                    selectAnimal.visibility = View.INVISIBLE
                }
            } else if (item.isSpace && item.isSelect) {//空格选中
                itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_default_none)

                errorAnimal.cancelAnimation()
                errorAnimal.visibility = View.INVISIBLE

                // The select animation starts after layout, and only this branch leaves it
                // visible.
                itemLay.post { playSelectAnim(selectAnimal) }
                idiomTv.setTextColor(context.getColor(R.color.color_482e0c))
            } else {
                itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_default)
                idiomTv.setTextColor(context.getColor(R.color.color_482e0c))
                selectAnimal.cancelAnimation()
                selectAnimal.visibility = View.INVISIBLE

                errorAnimal.cancelAnimation()
                errorAnimal.visibility = View.INVISIBLE
            }
        } else {
            setVisibility(false, holder.itemView)
        }
    }

    private var animCount = 0

    /**
     * Hiding alone would still leave the item's slot in the grid, so a hidden cell is also sized
     * 0x0; the visible branch restores the sizes because recycled holders may arrive collapsed.
     */
    private fun setVisibility(isVisibility: Boolean, itemView: View) {
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        if (isVisibility) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            layoutParams.height = 0
            layoutParams.width = 0
        }
        itemView.layoutParams = layoutParams
    }


    /**
     * All cells share one Animation object taken from the given adapter.
     */
    private fun startScaleAnim(idiomTv: TextView, adapter: AnswerIdiomAdapter) {
        idiomTv.startAnimation(adapter.scaleAnim)
    }


    private fun isActivityDestroyed(): Boolean {
        // Assumes the adapter's context is an Activity.
        return (context as Activity).isFinishing || (context as Activity).isDestroyed
    }


    private fun showGuideForItem(adapter: AnswerIdiomAdapter, holder: BaseViewHolder) {
        adapter.showGuide(holder.itemView)
    }

    private fun playErrorAnim(errorAnimal: LottieAnimationView) {
        errorAnimal.visibility = View.VISIBLE
        errorAnimal.playAnimation()
    }

    private fun playSelectAnim(selectAnimal: LottieAnimationView) {
        selectAnimal.visibility = View.VISIBLE
        selectAnimal.playAnimation()
    }


    @SuppressLint("ResourceType")
    private fun showGuide(view: View) {
        // The guide is posted, so the activity may be finishing by the time this runs.
        if (isActivityDestroyed()) return
        // Once set by a dismissal, the guide is never shown again.
        if (SpHelper.getBoolean("KEY_ANSWER_GUIDE_3", false)) {
            return
        }

        val builder = GuideBuilder()
        builder.setTargetView(view)
        builder.Ⴙ(0)
        builder.ଌ(object : GuideBuilder.u1014 {
            override fun onShown() {}
            override fun ࢥ() {}
            override fun Ⴙ() {}
            // Marks the guide as seen, then forwards a click to the highlighted cell.
            override fun onDismiss() {
                SpHelper.putBoolean("KEY_ANSWER_GUIDE_3", true)
                view.performClick()
            }
        })
        builder.ࢥ(HighlightOptions())
        val guide = builder.န()
        // Shown on the adapter's context, which must be an Activity.
        guide.show(context as Activity)
    }
}
