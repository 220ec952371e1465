package com.allania.utility

import android.widget.AbsListView

/**
 * Loads a list page by page: the first page on [refreshData], the next one when the list is
 * scrolled near its end. [onRequest] starts the request of a page and answers through
 * [onResponse] with that page; an empty page ends the list.
 */
abstract class PagingHelper<T>(private val limit: Int = PAGE_SIZE) : AbsListView.OnScrollListener {
    private var mPage = 0
    private var mLoading = false
    private var mEnd = false

    /**
     * Starts the request of [page]; returns whether a request was started.
     */
    abstract fun onRequest(page: Int, limit: Int): Boolean

    /**
     * Receives the values of [page]; page 0 replaces the data.
     */
    abstract fun onData(page: Int, values: Array<T>?)

    fun refreshData() {
        mPage = 0
        mEnd = false
        mLoading = onRequest(0, limit)
    }

    fun onResponse(page: Int, error: Boolean, values: Array<T>?) {
        mLoading = false
        if (error) return
        onData(page, values)
        if (values.isNullOrEmpty()) {
            mEnd = true
        } else {
            mPage = page + 1
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (!mLoading && !mEnd && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - THRESHOLD) {
            mLoading = onRequest(mPage, limit)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        private const val THRESHOLD = 5
    }
}
