/*
 * Loads, checks and stores the member's account bean. fetchGalrilixBean builds an encrypted
 * credential string, loads the account through MemberInteractor, keeps only a bean for the same
 * member, and hands it to saveUserData. saveUserData stores the bean through User and then clears
 * the disk cache. A bean counts as valid only when both sk and mobile are non-empty.
 */
package com.galrilix.util

import android.content.Context
import android.text.TextUtils
import com.galrilix.interactor.CacheModelFactory
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.model.UserDataBean
import com.galrilix.ui.AlertDialogFactory
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable

object GalrilixBeanDataUtil {

    private val TAG: String = GalrilixBeanDataUtil::class.java.simpleName

    /**
     * Does nothing when sk is null or empty. Otherwise both steps check validity again, so a bean
     * with sk but no mobile shows the failure dialog and leaves the cache as it is.
     */
    fun saveUserData(context: Context, galrilixBean: UserDataBean.GalrilixBean) {
        if (galrilixBean.sk?.isNotEmpty() == true) {
            saveGalrilixData(context, galrilixBean)
            clearDiskCache(context, galrilixBean)
        }
    }

    fun saveGalrilixData(context: Context, galrilixBean: UserDataBean.GalrilixBean?):Boolean {
        KLog.d(TAG, "checkLoginSuccessSaveGalrilixData")
        val isValid = isValidBean(galrilixBean)
        if (isValid) {
            User.getInstance().saveUserData(context, galrilixBean)
        } else {
            AlertDialogFactory.createConfirmDialog(context, "", context.getString(R.string.authentication_failed)).show()
        }
        return isValid
    }

    fun clearDiskCache(context: Context, galrilixBean: UserDataBean.GalrilixBean?) {
        KLog.d(TAG, "clearUserDiskCache")
        if (isValidBean(galrilixBean)) {
            CacheModelFactory.getInstance().logoutClearDiskCache(context)
        }
    }

    fun fetchGalrilixBean(
        context: Context,
        mobilePhone: String,
        email: String,
        md5Password: String,
        isCheckFB: Boolean
    ): Flowable<UserDataBean.GalrilixBean> {
        KLog.d(TAG, "getGalrilixBeanSaveData")
        val activeCode = User.getInstance().accountActiveCode
        // An empty Flowable is returned when activeCode is 0 or both identifiers are empty. It is
        // also returned when isCheckFB is false and the user is signed out or has a non-empty
        // sign-in account.
        return if (activeCode == 0 || mobilePhone.isEmpty() && email.isEmpty()) {
            Flowable.empty()
        } else (!isCheckFB && (!User.getInstance().isSignedIn || !TextUtils.isEmpty(User.getInstance().siginAccount))).let { skipLoad ->
            if (skipLoad) {
                Flowable.empty()
            } else {
                val encodeData: String
                (if (activeCode and 2 > 0) {
                    encodeData = "$mobilePhone:::${Utils.md5(mobilePhone)}:::${DeviceUtil.getDeviceId(context)}"
                    Utils.encryptSafely(encodeData)
                } else {
                    encodeData = "$email:::$md5Password:::${DeviceUtil.getDeviceId(context)}"
                    Utils.encryptSafely(encodeData)
                }).let {
                    val memberInteractor: MemberInteractor = InteractorImpl()
                    // The id is read before loading, so the filter compares the loaded bean with
                    // the member known at call time. A stored id of 0 accepts any bean.
                    val localGmUID = User.getInstance().gmUid
                    memberInteractor.loadUserAccount(context, it)
                            .map { userData -> extractGalrilixBean(userData) }
                            .filter { bean -> isNotNull(bean) }
                            .filter{ isLoadDataAccountSameMember(it!!, localGmUID) }
                            .doOnNext { saveUserData(context, it!!) }
                            .map { it!! }
                }
            }
        }
    }

    fun extractGalrilixBean(userData: UserDataBean): UserDataBean.GalrilixBean? = userData.galrilix

    private fun isNotNull(bean: UserDataBean.GalrilixBean?): Boolean = bean != null

    private fun isLoadDataAccountSameMember(galrilixBean: UserDataBean.GalrilixBean, localGmuid: Int): Boolean {
        return localGmuid == 0 || localGmuid == galrilixBean.gmUID
    }

    fun isValidBean(galrilixBean: UserDataBean.GalrilixBean?):Boolean {
        return galrilixBean?.sk?.isNotEmpty() == true &&
                galrilixBean.mobile?.isNotEmpty() == true
    }
}
