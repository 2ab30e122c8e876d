/*
 * Holds a total page count and a current page for paged loading, where page 0 means nothing is
 * loaded yet. updatePagingInfo stores a new pair only when it is consistent, and the query methods
 * read the stored pair; equals and hashCode compare both fields.
 */
package com.galrilix.home.view

import com.socks.library.KLog

class PagingParam(private var _TotalPage: Int = 1,
                  private var _CurPage: Int = 0) {

    private val tag: String = PagingParam::class.java.simpleName

    fun updatePagingInfo(totalPage: Int, currentPage: Int): Boolean {
        KLog.d(tag, "totalPage: $totalPage, currentPage: $currentPage")

        // For example, (3, 2) and (2, 2) are stored and return true, while (2, 3) keeps the old
        // values, logs an error and returns false.
        val canUpdate = totalPage >= currentPage
        if (canUpdate) {
            _TotalPage = totalPage
            _CurPage = currentPage
        } else {
            KLog.e(tag, "It can't update pagingInfo, because totalPage smaller than currentPage")
        }
        return canUpdate
    }

    fun reset() {
        val defaultTotalPage = 1
        val defaultCurrentPage = 0
        _TotalPage = defaultTotalPage
        _CurPage = defaultCurrentPage
    }

    fun getCurPage(): Int {
        return _CurPage
    }

    fun nextPage(): Int {
        // Changes no state; the page takes effect only once the caller stores it with
        // updatePagingInfo.
        return getCurPage() + 1
    }

    fun hasNextPage(): Boolean {
        return hasMorePages(_TotalPage, _CurPage)
    }

    fun hasMorePages(total: Int, cur: Int): Boolean {
        // Worked: total 1 always gives false; total 3 with cur 2 gives true; total 3 with cur 3
        // gives false.
        return total > 1 && total > cur
    }

    fun isFirstPage(): Boolean {
        return _CurPage == 0
    }

    fun alignTotalPage() {
        // Once total equals current, hasNextPage returns false.
        _TotalPage = _CurPage //對齊
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagingParam) return false

        if (_TotalPage != other._TotalPage) return false
        if (_CurPage != other._CurPage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _TotalPage.hashCode()
        result = 31 * result + _CurPage.hashCode()
        return result
    }

    override fun toString(): String {
        return "PagingParam(_TotalPage=$_TotalPage, _CurPage=$_CurPage)"
    }


}
