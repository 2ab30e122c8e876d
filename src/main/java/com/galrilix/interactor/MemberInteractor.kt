/*
 * Describes member operations as Flowables: form submission, sign-up and code verification, user
 * data, pcodes, favorites, group booking and bonus points. No method takes a url, unlike
 * GalrilixEndpointInterface, so the endpoint is not chosen by callers. Several methods take a
 * Context and an ea string, and this interface does not show how either is used.
 */
package com.galrilix.interactor

import android.content.Context

import com.galrilix.model.ApiResponse
import com.galrilix.model.AppMultiPassResponse
import com.galrilix.model.BonusPoints
import com.galrilix.model.FavoriteList
import com.galrilix.model.SinUpBean
import com.galrilix.model.UserDataBean
import com.galrilix.model.UserPcode

import io.reactivex.Flowable

import java.util.ArrayList
import java.util.HashMap

interface MemberInteractor {
    fun submitMemberForm(fields: HashMap<String, String>): Flowable<ApiResponse>
    /**
     * Takes only act, plat and gmUid. GalrilixEndpointInterface.fetchUserPcodesBasic also sends
     * email and mobile_phone.
     */
    fun fetchMemberPcodes(act: String, plat: String, gmUid: String): Flowable<ArrayList<UserPcode>>
    fun submitGroupBooking(groupId: Int, productId: Int, mbranchId: Int, hotelId: Int): Flowable<ApiResponse>
    /**
     * Takes a list of FavoritesBean. No GalrilixEndpointInterface call has a list parameter.
     */
    fun submitFavorites(favorites: List<FavoriteList.FavoritesBean>): Flowable<ApiResponse>
    fun submitSignUp(deviceId: String, mobilePhone: String): Flowable<SinUpBean>
    fun submitMultiPassLogin(goto: String, shopEmail: String?, email: String?): Flowable<AppMultiPassResponse>
    /**
     * loadUserData, submitMemberAction, loadUserProfile and loadUserAccount all take (Context,
     * String). Calling the wrong one compiles, and three of them even share the UserDataBean
     * result.
     */
    fun loadUserData(context: Context, ea: String): Flowable<UserDataBean>
    fun verifyUserCode(gmUid: Int, verificationCode: String, mobilePhone: String): Flowable<UserDataBean>
    /**
     * Same parameter order as GalrilixEndpointInterface.fetchUserPcodes, and every value is a
     * String, so swapped arguments compile.
     */
    fun loadMemberPcodes(act: String, plat: String, gmUid: String, email: String, mobilePhone: String, totalPrice: String, productId: String): Flowable<ArrayList<UserPcode>>
    /**
     * Takes no arguments, while loadBonusPointsByEmail takes an email. These match the shapes of
     * fetchBonusPoints and postBonusPoints.
     */
    fun loadBonusPoints(): Flowable<BonusPoints>
    fun submitMemberAction(context: Context, ea: String): Flowable<ApiResponse>
    fun loadUserProfile(context: Context, ea: String): Flowable<UserDataBean>
    fun loadFavorites(channelId: Int, favoriteId: String): Flowable<FavoriteList>
    fun loadUserAccount(context: Context, ea: String): Flowable<UserDataBean>
    fun loadBonusPointsByEmail(email: String): Flowable<BonusPoints>
}
