/*
 * Binds the home and "me" list items to rows holding a single text view. TextItemBinder inflates
 * item_home_text and sets the text from a per-type lambda; each subclass supplies that lambda and,
 * where it needs one, a click. Clicks take three routes: the header calls the "me" page's callback
 * or the home listener, task rows post a RewardTaskEvent on the default EventBus, and tool rows
 * call a ToolImageClick.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeBannerInfo
import com.garrilix.common.bean.walk.HomeImageAdTask
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeMeCompany
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.common.bean.walk.HomeMeUserInfo
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import unnamed.HomeInteractionListener
import unnamed.HomeMeCallback

// The rows of the walk home and "me" page lists: each shows its item as one line of text.

class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The layout must contain item_text; the !! throws when it does not.
     */
    val text: TextView = view.findViewById<TextView>(R.id.item_text)!!
}

/**
 * The lambda is the only thing that decides a row's text, so subclasses change what a row shows by
 * passing a different one.
 */
open class TextItemBinder<T : Any>(private val text: (T) -> CharSequence) : ItemViewBinder<T, TextHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextHolder =
        TextHolder(inflater.inflate(R.layout.item_home_text, parent, false))

    override fun onBindViewHolder(holder: TextHolder, item: T) {
        holder.text.text = text(item)
    }
}

/** The header of either page: the home user's gold and steps (a tap is its sign-in entry), or the "me" user's name and gold (a tap opens settings). */
class UserInfoBinder private constructor(
    private val homeListener: HomeInteractionListener?,
    private val meCallback: HomeMeCallback?,
) : TextItemBinder<Any>({ item ->
    when (item) {
        is HomeMainUserInfo -> "金币 ${item.data?.gold}  零钱 ${item.data?.money}元  今日步数 ${item.data?.steps}" +
            (item.data?.yundongRedTime?.takeIf { it > 1 }?.let { "  运动红包 ${it}秒" } ?: "")
        is HomeMeUserInfo -> "${item.data?.nickname?.ifEmpty { item.data?.user_id }}  金币 ${item.data?.gold}  零钱 ${item.data?.money}元"
        else -> ""
    }
}) {
    // Each public constructor sets exactly one of the two listeners, which makes the header either
    // the home variant or the "me" variant.
    constructor(listener: HomeInteractionListener) : this(listener, null)
    constructor(callback: HomeMeCallback) : this(null, callback)

    override fun onBindViewHolder(holder: TextHolder, item: Any) {
        super.onBindViewHolder(holder, item)
        // When meCallback is set, its call returns Unit, which is not null, so the elvis never
        // reaches the home listener. Otherwise onSignTask gets everydaysign for a HomeMainUserInfo
        // and null for any other item.
        holder.itemView.setOnClickListener { meCallback?.onSettingsClick() ?: homeListener?.onSignTask((item as? HomeMainUserInfo)?.data?.everydaysign) }
    }
}

/** A task row: title, progress and gold; status 1 ready, 2 taken. A tap asks the page's host to submit the task, under [code]. */
class TaskBinder(private val code: Int, private val type: Int) : TextItemBinder<HomeTask.DataBean.ListBean>({
    /**
     * Status 2 shows taken, 1 shows ready, and anything else shows the fraction, e.g. progress 3
     * and need 10 give "3/10". The seconds are appended only when countdown is above 0.
     */
    val state = when (it.status) { 2 -> "已领取"; 1 -> "可领取"; else -> "${it.progress}/${it.need}" }
    "${it.title}  +${it.gold}金币  $state" + if (it.countdown > 0) "  ${it.countdown}秒" else ""
}) {
    override fun onBindViewHolder(holder: TextHolder, item: HomeTask.DataBean.ListBean) {
        super.onBindViewHolder(holder, item)
        // Posts the task id as a string with this binder's code; the page's host picks up the
        // event and submits the task.
        holder.itemView.setOnClickListener { EventBus.getDefault().post(RewardTaskEvent(item.id.toString(), code)) }
    }
}

/**
 * A fun interface, so a Kotlin lambda can be passed as the click.
 */
fun interface ToolImageClick {
    fun onClick()
}

class ToolImageTaskBinder(private val click: ToolImageClick) : TextItemBinder<HomeToolImageTask>({ it.title }) {
    override fun onBindViewHolder(holder: TextHolder, item: HomeToolImageTask) {
        super.onBindViewHolder(holder, item)
        holder.itemView.setOnClickListener { click.onClick() }
    }
}

/**
 * A missing remain_time is shown as 0 seconds.
 */
class VideoTaskBinder : TextItemBinder<VideoTaskInfo>({ "看视频  ${it.data?.remain_time ?: 0}秒" })
class CategoryTitleBinder : TextItemBinder<HomeTaskCategoryTitle>({ it.title })
class LotteryTaskBinder : TextItemBinder<HomeLotteryTask>({ it.title })
class SingleImageTaskBinder : TextItemBinder<HomeSingleImageTask>({ it.title })
class ImageTaskBinder : TextItemBinder<HomeImageTask>({ it.title })
class AtmTaskBinder : TextItemBinder<ATMTaskInfo>({ it.title })
/**
 * Divider rows set an empty text, so the row only takes up the layout's space.
 */
class DividerBinder : TextItemBinder<HomeMeDivider>({ "" })
class DividerBinder2 : TextItemBinder<HomeMeDivider>({ "" })
class FeaturesBinder : TextItemBinder<HomeMeFeatures.DataBean.ListBean>({ it.text })
class BannerBinder : TextItemBinder<HomeBannerInfo>({ it.title })
class CompanyBinder : TextItemBinder<HomeMeCompany>({ it.title })
class ImageAdTaskBinder : TextItemBinder<HomeImageAdTask>({ it.title })

class SingleTaskBinder : TextItemBinder<NewHomeSingleTask>({ it.title })

class DoubleTaskBinder(activity: FragmentActivity) : TextItemBinder<NewHomeDoubleTask>({ it.title })

/** The new home page's rows under the names its list uses. */
typealias TaskListBinder = TaskBinder

typealias TaskCategoryTitleBinder = CategoryTitleBinder
