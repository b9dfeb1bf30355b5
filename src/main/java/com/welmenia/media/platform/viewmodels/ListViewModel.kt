/*
 * Holds the apply list's filter and page number and loads pages from the server into LiveData for
 * observers. Setters only store values, and params() builds one of three request bodies from them
 * when a request is made. Both refresh and loadMore go through load. Call the setters before
 * refresh, since a loadMore after a filter change continues the old page count under the new
 * filter.
 */
package com.welmenia.media.platform.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drake.net.Post
import com.welmenia.media.network.BaseResponse
import com.welmenia.media.platform.model.ListParamModel
import com.welmenia.media.platform.model.ListParamStatusModel
import com.welmenia.media.platform.model.ListParamStatusSubModel
import com.welmenia.media.platform.model.PageModel
import com.welmenia.media.platform.model.PlatformDetailModel
import com.welmenia.media.style.base.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** The apply list, filtered and loaded page by page. */
class ListViewModel : BaseViewModel() {
    private var content = ""
    private var type = ""
    private var isSelf = 0
    private var labelId = ""
    private var platformType = 0
    /**
     * Last page that loaded successfully. A failed request leaves it unchanged, so the next
     * loadMore asks for the same page again.
     */
    private var page = 1

    val emptyLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Throwable>()
    val refreshCompleteLiveData = MutableLiveData<Boolean>()
    /** Whether a next page exists. */
    val loadMoreCompleteLiveData = MutableLiveData<Boolean>()
    val result = MutableLiveData<PageModel<PlatformDetailModel>>()

    fun setSearchContent(content: String?) { this.content = content.orEmpty() }

    fun setType(type: String) { this.type = type }

    fun isMine(isMine: Boolean) { isSelf = if (isMine) 1 else 0 }

    fun setLabelId(labelId: String?) { this.labelId = labelId.orEmpty() }

    /** 0 all, 1 processed, 2 processing, 3 in review. */
    fun handleStatus(platformType: Int) { this.platformType = platformType }

    /** The request body that the status filter needs. */
    internal fun params(): Any = when (platformType) {
        1 -> ListParamStatusModel(content, type, isSelf, labelId, CHECK_PASSED, HANDLE_DONE)
        2 -> ListParamStatusModel(content, type, isSelf, labelId, CHECK_PASSED, HANDLE_DOING)
        // Only 3 uses the sub model with a single check status, and any value other than 1, 2 or 3
        // gets the plain body without status fields.
        3 -> ListParamStatusSubModel(content, type, isSelf, labelId, CHECK_PENDING)
        else -> ListParamModel(content, type, isSelf, labelId)
    }

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(pageNum: Int) {
        viewModelScope.launch {
            try {
                // coroutineScope makes a failed request throw here, where the catch below turns it
                // into errorLiveData.
                val data = coroutineScope {
                    Post<BaseResponse<PageModel<PlatformDetailModel>>>("api/platform/apply/list") {
                        param("pageNum", pageNum)
                        param("pageSize", PAGE_SIZE)
                        json(params())
                    }.await()
                }.dataOrThrow()
                page = pageNum
                // Example: current 2 with pages 3 gives true, while current 3 of 3, or null data,
                // gives false.
                loadMoreCompleteLiveData.value = data != null && data.current < data.pages
                // An empty or null first page posts only the empty state, but an empty later page
                // with non-null data still goes to result.
                if (pageNum == 1 && data?.records.isNullOrEmpty()) emptyLiveData.value = true
                else if (data != null) result.value = data
            } catch (e: Exception) {
                errorLiveData.value = e
            }
            // Set after success and failure alike, for every load whether it came from refresh or
            // loadMore.
            refreshCompleteLiveData.value = true
        }
    }

    companion object {
        const val PAGE_SIZE = 10
        const val CHECK_PENDING = 1
        const val CHECK_PASSED = 2
        const val HANDLE_DOING = 1
        const val HANDLE_DONE = 2
    }
}
