/*
 * Builds an Epoxy list of email addresses with one selected entry, and rebuilds the models
 * whenever the list or the selected email is replaced through its setters.
 */
package com.galrilix.signup.multiEmail

import android.app.Activity

import com.airbnb.epoxy.EpoxyController

class MultiEmailController(val activity: Activity, listener: MultiEmailSelectListener) : EpoxyController() {
    private var mAlMultiEmail = arrayListOf<String>()
    private var mSelectEmail = ""
    private var mListener: MultiEmailSelectListener? = null

    init {
        mListener = listener
    }

    fun getMAlMultiEmail(): ArrayList<String> {
        return mAlMultiEmail
    }

    fun setMAlMultiEmail(alMultiEmail: ArrayList<String>) {
        this.mAlMultiEmail = alMultiEmail
        requestModelBuild()
    }

    fun getMSelectEmail(): String {
        return mSelectEmail
    }

    fun setMSelectEmail(selectEmail: String) {
        this.mSelectEmail = selectEmail
        requestModelBuild()
    }

    override fun buildModels() {
        for (i in mAlMultiEmail.indices) {
            val email = mAlMultiEmail[i]
            // Each ID joins the model class name with the index, so rows are keyed by position. An
            // entry is marked selected when it equals mSelectEmail, so duplicate addresses are all
            // marked.
            MultiEmailItemModel_().id(MultiEmailItemModel::class.java.simpleName + i).setEmail(email).setSelected2(mSelectEmail == email).setListener4(mListener).addTo(this)
        }
    }
}
