/*
 * A bottom popup that lists game tasks under two tabs and lets the user either go off to do a task
 * or claim its reward, sharing AnswerHomeViewModel with the screen that opens it. getData sends a
 * request for the current tab, and the gameTaskList LiveData carries the result to
 * handleTaskResult. That method caches each tab's list in viewModel.taskItemsByType, keyed by
 * binding.type, and tab switches reuse this cache unless a refresh flag is set. A claim click
 * records the task, its position and its tab, and the gameTaskRedResult LiveData then drives
 * onRewardResult. onCreate must bind the layout before the observers and the first request run,
 * because every step reads binding.type.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ClickHandler
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.CountEventTracker
import unnamed.DensityUtils

/**
 * 游戏任务弹窗
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit) : BottomPopupView(mContext), ClickHandler {

    private val gameTaskAdapter by lazy { GameTaskAdapter() }//红包任务
    private val viewModel: AnswerHomeViewModel
    /**
     * Starts true. onDismiss consumes it by requesting again, and it is set again by a sign-in
     * click or when unfinished items remain.
     */
    private var needsDataRefresh = true
    /**
     * The claim click writes this and the two fields below, and onRewardResult reads them. The tab
     * is stored too because the user may switch tabs before the reward response arrives.
     */
    private var selectedPosition = -1
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    private var selectedType: Int? = null
    private var binding: DialogGameTaskBinding? = null
    /**
     * Set in onDismiss only for the tab that is not showing, and consumed in selectTab.
     */
    private var needRefreshTab1 = false // 标记切换到1是否需要刷新
    private var needRefreshTab2 = false // 标记切换到2是否需要刷新

    init {
        viewModel = mVm
    }

    private fun getData() {
        // Sends the tab type (1 or 2) as text. The response arrives through gameTaskList, not as a
        // return value.
        viewModel.requestGameTaskList(binding?.type.toString())
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_task
    }

    override fun retry() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            taskData = this@GameTaskDialog
            // The default tab is 1, set before the first getData so that request targets tab 1.
            this.type = 1
            this.viewModel = this@GameTaskDialog.viewModel
            clickHandler = TabClickHandler()
            pullRefreshLayout.setOnRefreshListener {
                getData()
                // 在4秒后停止刷新动画
                root.postDelayed({
                    pullRefreshLayout.isRefreshing = false
                }, 4000)
            }
        }
        initRecyclerView()
        observeViewModel()
        getData()
    }

    override fun onDismiss() {
        super.onDismiss()

        // 还有未完成的任务时，标记需要重新刷新
        if (gameTaskAdapter.data.any { it.status == 0 }) {
            needsDataRefresh = true
        }

        // 刷新
        if (needsDataRefresh) {
            needsDataRefresh = false
            getData()
        }

        // With tab 2 showing, other is 1. If cached tab 1 holds a status 0 item, needRefreshTab1
        // is set, so the next switch to tab 1 requests again instead of reading the cache. A null
        // binding gives curr false and other 1.
        val binding = binding
        val type = binding?.type
        // 当前是否为类型1
        val curr = binding != null && type == 1
        // 计算另一个类型
        val other = if (curr) 2 else 1
        // 另一个类型有未完成的任务时，切换过去需要刷新
        if (viewModel.taskItemsByType.isNotEmpty()){
            val mModelList = viewModel.taskItemsByType[other]?.filter {
                it.status == 0
            }
            if (mModelList?.isNotEmpty() == true){
                if (other==1){
                    needRefreshTab1 = true
                }else{
                    needRefreshTab2 = true
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding?.taskList?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp2px(8), 0, false))
            adapter = gameTaskAdapter
        }

        // Only clicks on stv_btn reach onItemChildClick.
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // The dialog itself is the lifecycle owner for both observers.
            gameTaskList.observe(this@GameTaskDialog) {
                handleTaskResult(it)
            }
            gameTaskRedResult.observe(this@GameTaskDialog) {
                onRewardResult(it)
            }
        }
    }

    private fun handleTaskResult(apiResult: ApiResult<GameTaskBean.Result>) {
        // 关闭下拉刷新的动画
        binding?.apply {
            pullRefreshLayout.isRefreshing = false
            // pageState is bound for every status, while the list is only filled on SUCCESS or a
            // usable EMPTY.
            pageState = apiResult
        }

        when (apiResult.status) {
            Status.SUCCESS -> {
                binding?.taskList?.visible()

                // 缓存当前类型的任务列表
                val res = apiResult.data?.taskList
                // The key falls back to 1 if binding is null, and null data is cached as an empty
                // list.
                viewModel.taskItemsByType[binding?.type ?: 1] = res ?: emptyList()

                gameTaskAdapter.setList(apiResult.data?.taskList)
            }
            Status.EMPTY -> {
                // 从快速访问映射中获取任务列表并设置
                val taskList: List<GameTaskBean.Result.TaskItemBean>? = viewModel.taskItemsByType[binding?.type]
                if (taskList!=null && taskList.isNotEmpty()) {
                    gameTaskAdapter.setList(viewModel.taskItemsByType[binding?.type])
                    binding?.taskList?.visible()
                }
            }
            else -> {}
        }
    }

    private fun selectTab(tabIndex: Int) {
        // Clicking the tab already shown does nothing.
        if (binding != null && binding?.type == tabIndex) {
            return
        }

        binding?.type = tabIndex

        // Both flags are cleared together whenever either one triggers a request.
        if ((tabIndex == 1 && needRefreshTab1) || (tabIndex == 2 && needRefreshTab2)) {
            needRefreshTab1 = false
            needRefreshTab2 = false
            getData()
        } else {
            // 尝试从缓存中获取任务列表
            val taskList = viewModel.taskItemsByType[tabIndex]

            if (taskList != null && taskList.isNotEmpty()) {
                // 如果缓存存在，直接使用缓存数据
                val cachedResult = GameTaskBean.Result(taskList)
                // A cache hit goes through gameTaskList, so handleTaskResult renders it like a
                // network success and rewrites the same cache entry.
                viewModel.gameTaskList.value = ApiResult.success(cachedResult)
            } else {
                // 如果缓存不存在或为空，从API获取数据
                binding?.taskList?.gone()
                getData()
            }
        }
    }

    inner class TabClickHandler {
        fun onTab2Click() {
            selectTab(2)
        }

        fun onTab1Click() {
            selectTab(1)
        }
    }

    private fun onRewardResult(taskBeans: GameTaskResultBean.Result?) {
        // The reset to null at the end of this method calls the observer again, and this check
        // returns on that call.
        if (taskBeans == null) return
        // 更新选定的任务状态
        selectedTask?.status = 2
        // 在viewModel中对应的任务项状态也需要更新
        val localTask = viewModel.taskItemsByType[selectedType]?.getOrNull(selectedPosition)
        localTask?.status = 2  // 标记为领取过
        // 在RecyclerView中更新此条目
        if (binding?.type == selectedType) {
            gameTaskAdapter.setData(selectedPosition, selectedTask!!)
        }

        // Clearing the value keeps a later observer from receiving this reward again.
        viewModel.gameTaskRedResult.value = null
        ToastHelper.showToast("恭喜您领了${taskBeans.red}元")

        // 检查是否还有可领取的任务
        val incompleteTasks7 = gameTaskAdapter.data
            .filter { it.status == 1 }

        // Example: if the statuses after a claim are [2, 1, 0], one item is still claimable, so
        // the popup stays open and the listener gets false. With no status 1 items left, the popup
        // closes and the listener gets true.
        if (incompleteTasks7.isNotEmpty()) {
            takeSuccessListener.invoke(false)
        } else {
            dismiss()
            takeSuccessListener.invoke(true)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 添加点击防抖
        if (!ClickThrottle.canDobberClick5()) {
            return
        }

        val getItem = gameTaskAdapter.getItem(position)
        if (view.id == R.id.stv_btn) {
            when (getItem.status) {
                0 -> {
                    when (getItem.type) {
                        // Types 2, 4 and 7 share one callback. Status 0 items with types not
                        // listed here do nothing.
                        2, 4,7 -> {
                            dismiss()
                            goAnswerListener.invoke()
                        }
                        8 -> {
                            dismiss()
                            goAnswerWithdraw.invoke()
                        }
                        1 -> {
                            dismiss()
                            // 标记需要刷新数据
                            needsDataRefresh = true
                            goSignInListener.invoke()
                        }
                    }
                }
                1 -> {
                    // 记录选中的任务
                    selectedTask = gameTaskAdapter.getItem(position)
                    // 记录当前选中条目的位置，这在onRewardResult中很有用
                    selectedPosition = position
                    selectedType = binding?.type
                    CountEventTracker.getInstance().trackEvent(AppHolder.pageId, "cgtasklist_dlqbutton_click")
                    // 请求领取任务奖励
                    viewModel.requestGameTaskRed(selectedTask?.id.toString())
                }
            }
        }
    }

}
