/*
 * Shows a paged list of apply records from ListViewModel inside a pull-to-refresh layout. When the
 * filter type is 0 and this is the user's own list, it shows a tab pager of three child pages
 * instead. lazyInit reads the public fields to set the view model's filters, wires refresh and
 * load-more to viewModel.refresh and loadMore, and observes its LiveData to switch the state
 * layout and fill the adapter. A "like_done" event patches matching rows in place, and under
 * uiStyle 2 with page origin 2 a scroll listener fades the refresh layout's background in. The
 * public fields must be set before lazyInit runs, because it reads them only once.
 */
package com.welmenia.media.platform.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.base.BaseListControllerFragment
import com.welmenia.media.extensions.applyAlpha
import com.welmenia.media.extensions.notifyChanged
import com.welmenia.media.extensions.scrollToPositionCompat
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorDrawable
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.platform.R
import com.welmenia.media.platform.databinding.PlatformMainListBinding
import com.welmenia.media.platform.model.PlatformModel
import com.welmenia.media.platform.ui.adapter.ApplyAdapter
import com.welmenia.media.platform.viewmodels.ListViewModel
import com.welmenia.media.provider.platform.startPlatformApply
import com.welmenia.media.provider.platform.startPlatformApplyCommit
import com.welmenia.media.provider.platform.startPlatformApplyDetail
import com.welmenia.media.provider.style.startUndefined
import com.welmenia.media.style.extensions.imageTintListCompat
import com.welmenia.media.style.extensions.autoPlay
import com.welmenia.media.style.model.EventLikeModel
import com.welmenia.media.style.statistics.kjsc.annotations.ColumnWhitelist
import com.welmenia.media.style.statistics.sobey.annotations.PageTypeWhitelist
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.theme.SkinTheme

@ColumnWhitelist
@PageTypeWhitelist
class ApplyFragment : BaseListControllerFragment(R.layout.platform_main_list) {
    private val binding by viewBinding(PlatformMainListBinding::class.java)
    private val viewModel by viewModels<ListViewModel>()
    private var mAdapter: ApplyAdapter? = null
    /**
     * Running sum of every dy the background scroll listener has seen, so it tracks distance from
     * the top and can be negative.
     */
    private var scrollY = 0
    private var mScrollY = 0
    /**
     * The value from the previous onScrolled call; the fade is only recomputed while this is below
     * the scale height.
     */
    private var lastScrollY = 0

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first used
     * inside lazyInit.
     */
    private val linearLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    /** mKeyword 搜索关键字 */
    @JvmField
    var mKeyword: String? = null

    /** mPlatformType 筛选器类型 */
    @JvmField
    var mPlatformType = 0

    /** mLabelId 标签ID */
    @JvmField
    var mLabelId: String? = null

    /** mPageOrigin 页面来源 1：列表来的请求 2：发布来的请求 */
    @JvmField
    var mPageOrigin = 1

    /** isClickLabel 是否是点击标签来的请求 */
    @JvmField
    var isClickLabel = false

    /** isMyApply false：申请信息列表  true：我的申请列表 */
    @JvmField
    var isMyApply = false

    /**
     * 此 fragment 懒加载
     */
    override fun lazyInit() {
        // Tab models for the "my apply" pager; each title uses the configured text and falls back
        // to a default string when that text is empty.
        val list = mutableListOf<PlatformModel>().apply {
            add(PlatformModel(getString(R.string.str_apply_state_processed), 1, 1))
            add(PlatformModel(R.string.txt_apply_process_string.toText().ifEmpty { R.string.str_apply_state_processing.toText() }, 1, 2))
            add(PlatformModel(R.string.txt_apply_auditing_string.toText().ifEmpty { R.string.str_apply_state_review.toText() }, 1, 3))
        }
        // Child pages are built for every model even when the pager stays hidden; the three
        // branches differ only in platform_type, and any other myApplyType gets startUndefined.
        val fragments = list.map {
            when (it.myApplyType) {
                1 -> {
                    startPlatformApply {
                        withInt("page_origin", 1)
                        withBoolean("isMine", true)
                        withBoolean("isClicked", isClickLabel)
                        withInt("platform_type", 1)
                    }
                }
                2 -> {
                    startPlatformApply {
                        withInt("page_origin", 1)
                        withBoolean("isMine", true)
                        withBoolean("isClicked", isClickLabel)
                        withInt("platform_type", 2)
                    }
                }
                3 -> {
                    startPlatformApply {
                        withInt("page_origin", 1)
                        withBoolean("isMine", true)
                        withBoolean("isClicked", isClickLabel)
                        withInt("platform_type", 3)
                    }
                }
                else -> {
                    startUndefined()
                }
            }
        }
        // Filters are pushed into the view model before any refresh, so the first request already
        // uses the keyword, label and platform type.
        viewModel.apply {
            setSearchContent(mKeyword)
            setType("1")
            isMine(isMyApply)
            setLabelId(mLabelId)
            handleStatus(mPlatformType)
        }
        // The page starts in the loading state; the state layout's own refresh action reloads
        // through the same viewModel.refresh as pull-to-refresh.
        binding.stateLayout.onRefresh {
            viewModel.refresh()
        }.showLoading()
        // The click callback gets an adapter position, which startApplyDetail resolves to a
        // record.
        mAdapter = ApplyAdapter(this, isClickLabel, isMyApply) {
            startApplyDetail(it)
        }
        /*当筛选器类型为0，且isMyApply==true时显示多个标签页*/
        if (mPlatformType == 0 && isMyApply) {
            binding.apply {
                myTab.visibility = View.VISIBLE
                recycleView.visibility = View.GONE
                refreshLayout.isEnabled = false
            }
            binding.tabLayout.apply {
                setIndicatorColor(SkinTheme.colorPrimary().applyAlpha(0.08f))
                setTextSelectColor(SkinTheme.colorPrimary())
                binding.viewPager.offscreenPageLimit = list.size
                setViewPager(
                    binding.viewPager,
                    list.map { it.title }.toTypedArray(),
                    this@ApplyFragment,
                    fragments
                )
            }
        } else {
            binding.apply {
                myTab.visibility = View.GONE
                recycleView.visibility = View.VISIBLE
                refreshLayout.isEnabled = true
            }
        }

        // The adapter is attached in both modes, so its observers still fill it while it is
        // hidden.
        binding.recycleView.layoutManager = linearLayoutManager
        binding.recycleView.adapter = mAdapter
        // Style 2 gives the list an 8 dp top margin and a transparent background. Pages from
        // origin 2 get the fading background; other origins get a solid window background.
        if (MMKVTenantOwner.uiStyle == 2) {
            binding.recycleView.layoutParams = (binding.recycleView.layoutParams as
                    ViewGroup.MarginLayoutParams).apply {
                topMargin = 8f.dp2px().toInt()
            }
            if (mPageOrigin == 2) {
                binding.recycleView.addOnScrollListener(mBackgroundOnScrollListener)
            } else {
                binding.refreshLayout.background = R.color.windowBackgroundColor.toColorDrawable()
            }
            binding.recycleView.background = R.color.transparent.toColorDrawable()
        } else {
            binding.recycleView.background = R.color.white.toColorDrawable()
        }
        // Pull-down reloads from the first page; the result observer then replaces the list.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        viewModel.emptyLiveData.observe(viewLifecycleOwner) {
            binding.stateLayout.showEmpty()
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.stateLayout.showError()
        }

        viewModel.refreshCompleteLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        // Load-more stays off until loadMoreCompleteLiveData emits true, and each emission turns
        // it on or off.
        binding.refreshLayout.setEnableLoadMore(false)
        viewModel.loadMoreCompleteLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.setEnableLoadMore(it)
        }

        // A result with current == 1 replaces the list; later pages are appended, and null records
        // count as an empty page.
        viewModel.result.observe(viewLifecycleOwner) {
            binding.stateLayout.showContent()
            if (it.current == 1) {
                mAdapter?.setList(it.records)
            } else {
                mAdapter?.addData(it.records.orEmpty())
            }
        }
        initViews()

        binding.releaseImage.imageTintListCompat()
        // The release button only appears for page origin 2, and tapping it asks for login before
        // opening the commit page.
        binding.btnRelease.isVisible = mPageOrigin == 2
        binding.btnRelease.throttleClick {
            withLogin(requireActivity()) {
                //发布申请
                startPlatformApplyCommit {
                }
            }
        }
    }

    private fun initViews() {
        binding.recycleView.autoPlay()
        // Every row whose id matches the event's contentId gets the new like state. The
        // "payload_interact" payload lets the adapter rebind only that part of the row.
        LiveEventBus.get("like_done", EventLikeModel::class.java).observe(viewLifecycleOwner) { eventBean ->
            mAdapter?.data?.forEachIndexed { index, platformDetailModel ->
                if (platformDetailModel.id == eventBean.contentId) {
                    platformDetailModel.isLike = eventBean.isLike
                    platformDetailModel.likeCount = eventBean.likeCount
                    mAdapter?.notifyItemChanged(index, "payload_interact")
                }
            }
        }
        // A second path to the detail page, through the adapter's item click, with the same
        // position lookup.
        mAdapter?.setOnItemClickListener { _, _, position ->
            startApplyDetail(position)
        }
    }

    //背景色滑动监听
    private val mBackgroundOnScrollListener = object : RecyclerView.OnScrollListener() {
        // Example at a density where 100 dp is 300 px: after scrolling 150 px, mScrollY is 150 and
        // the alpha is 150 / 300 = 0.5. Beyond 300 px the value is clamped to 300, so the alpha
        // stays at 1.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollY += dy
            //变化中的滚动距离
            var newScrollY = scrollY
            if (lastScrollY < DEFAULT_SCALE_HEIGHT.dp2px()) {
                //scrollY较小，就设个定值
                newScrollY = newScrollY.coerceAtMost(DEFAULT_SCALE_HEIGHT.dp2px().toInt())
                mScrollY = newScrollY.coerceAtMost(DEFAULT_SCALE_HEIGHT.dp2px().toInt())
                // Scrolling back above the start makes scrollY negative, so the value is clamped
                // up to 0 to keep the alpha in the 0 to 1 range.
                if (mScrollY < 0) mScrollY = 0
                val per = mScrollY * 1f / DEFAULT_SCALE_HEIGHT.dp2px().toInt()
                binding.refreshLayout.setBackgroundColor(R.color.windowBackgroundColor.toColorInt().applyAlpha(per))
            }
            // Outside the branch, newScrollY is the raw sum, so the fade resumes once a later call
            // finds the list back under the scale height.
            lastScrollY = newScrollY
        }
    }

    /**
     * If the list can still scroll up, it jumps to the first item; if it is already at the top, it
     * triggers a refresh instead.
     */
    override fun onReturnTop() {
        binding.recycleView.notifyChanged {
            if (binding.recycleView.canScrollVertically(-1)) {
                binding.recycleView.scrollToPositionCompat(0)
            } else {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * The listener is only added for uiStyle 2 with origin 2; removing it is harmless when it was
     * never added.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recycleView.removeOnScrollListener(mBackgroundOnScrollListener)
    }

    /** startApplyDetail 跳转详情页 */
    private fun startApplyDetail(position: Int) {
        // Out-of-range positions give null, so nothing opens. contentType 4 is sent together with
        // the record's id and content as the title.
        mAdapter?.getItemOrNull(position)?.let {
            startPlatformApplyDetail {
                withString("jumpId", it.id)
                withString("jumpTitle", it.content)
                withInt("contentType", 4)
                withBoolean("isMine", isMyApply)
            }
        }
    }

    companion object {
        /**
         * Fade distance in dp, converted to pixels each time it is used.
         */
        private const val DEFAULT_SCALE_HEIGHT = 100f
    }
}
