/*
 * Sealed states for an API call: idle, loading, success with a load-more flag, and four error
 * kinds, each carrying isPopPage, which matches showWarningDialog's parameter.
 */
package com.galrilix.base.fragment.mvvm.viewstate

sealed class ApiViewState {
    object Idle : ApiViewState()

    object Loading : ApiViewState()

    data class Success(
        val isHasLoadMore: Boolean = false
    ) : ApiViewState()

    data class ErrorDefault(
        val isPopPage: Boolean = false
    ) : ApiViewState()

    data class ErrorCodeWarning(
        val code: Int,
        val msg: String,
        val isPopPage: Boolean = false
    ) : ApiViewState()

    data class ErrorWarning(
        val msg: String,
        val isPopPage: Boolean = false
    ) : ApiViewState()

    /**
     * Here msg is an Int, and isPopPage has no default, unlike the other error states.
     */
    data class ErrorResWarning(
        val msg: Int,
        val isPopPage: Boolean
    ) : ApiViewState()
}
