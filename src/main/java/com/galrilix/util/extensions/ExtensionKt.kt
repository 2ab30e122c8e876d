/*
 * Helpers for payment card numbers, share links, an availability label, per-channel icon
 * preference keys, the saved-card limit and dp-to-pixel conversion. Card handling takes two steps:
 * detectCardType classifies a number by its leading digits into a type string, and
 * getCreditCardIcon maps that string to a drawable. getShareUrl picks the configured URL for a
 * share mode and fills in the promotion code. Every declaration after dpToPx forwards to one of
 * these helpers under another name.
 */
@file:JvmName("ExtensionKt")

package com.galrilix.util.extensions

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.galrilix.earnpoint.RecommendFriendPresenter
import com.galrilix.model.AvailableInfo
import com.galrilix.model.Config
import com.galrilix.util.ConversionUtil
import com.galrilix.util.User
import com.mirevex.galrilix2.R
import java.util.regex.Pattern

fun getCreditCardIcon(cardNumber: String) : Int {
    // For example, "4111" gives "visa" and the visa icon, while an empty string gives "" and so
    // the no-input icon.
    return when (detectCardType(cardNumber)) {
        "mastercard" -> R.drawable.credit_card_mastercard
        "visa" -> R.drawable.credit_card_visa
        "jcb" -> R.drawable.credit_card_jcb
        "unknown" -> R.drawable.credit_card_unknown
        else -> R.drawable.credit_card_noinput
    }
}

fun detectCardType(cardNumber: String) = when {
    cardNumber.isEmpty() -> ""
    // Pattern.matches must match the whole string, with only digits after the prefix, so a number
    // containing spaces, such as "4111 1111", falls through to "unknown".
    Pattern.matches("^4\\d*", cardNumber) -> "visa"
    // A 5 followed by 1 to 5 is needed. "51" is mastercard, but a lone "5" or "56" is unknown.
    Pattern.matches("^5[1-5]\\d*", cardNumber) -> "mastercard"
    // Covers numbers starting 2131, 1800, 3528, 3529 or 353 to 358. For example, "3530" is jcb and
    // "3527" is unknown.
    Pattern.matches("^(2131|1800|35(2[8,9]|[3-8]))\\d*", cardNumber) -> "jcb"
    else -> "unknown"
}

fun getShareUrl(sharemode: RecommendFriendPresenter.SHARE_MODE, appBean: Config.ShareBean.AppBean, promotedCode : String) : String {
    // Each mode replaces {promotion_code} in its own configured URL. A missing entry or URL yields
    // null, which the trailing elvis turns into "".
    return when(sharemode) {
        RecommendFriendPresenter.SHARE_MODE.MAIL -> appBean.mail?.url?.replace("{promotion_code}", promotedCode)
        RecommendFriendPresenter.SHARE_MODE.LINE -> appBean.line?.url?.replace("{promotion_code}", promotedCode)
        RecommendFriendPresenter.SHARE_MODE.FACEBOOK -> appBean.facebook?.url?.replace("{promotion_code}", promotedCode)
        RecommendFriendPresenter.SHARE_MODE.FACEBOOK_MESSENGER -> appBean.messenger?.url?.replace("{promotion_code}", promotedCode)
        RecommendFriendPresenter.SHARE_MODE.OTHER -> appBean.other?.url?.replace("{promotion_code}", promotedCode)
        else -> ""
    } ?: ""
}

fun bindAvailableInfo(availableInfo: AvailableInfo?, contentContainer : View?, tvAvailable : TextView) {
    // The label is hidden first, so any case other than enable == 1 leaves it hidden. When
    // enabled, the container, if given, gets 3dp padding on each side, and the label shows
    // availableInfo.label, or empty text when that is null.
    tvAvailable.visibility = View.GONE
    if (availableInfo != null && availableInfo.enable == 1) {
        contentContainer?.apply {
            val padding = ConversionUtil.dp2px(context, 3f)
            this.setPadding(padding, padding, padding, padding)
        }
        tvAvailable.apply {
            visibility = View.VISIBLE
            text = availableInfo.label ?: ""
        }
    }
}
/**
 * The codes match getNavigationTitle's with two exceptions: 13 has a key here but no title there,
 * and 9 has a title but no key.
 */
fun getIconPreferenceKey(tagCode: Int) = when (tagCode) {
    7 -> "PREF_RS_ICON_TYPE"
    2 -> "PREF_ES_ICON_TYPE"
    13 -> "PREF_OTA_ICON_TYPE"
    4 -> "PREF_SH_ICON_TYPE"
    17 -> "PREF_ENT_ICON_TYPE"
    24 -> "PREF_RSTOGO_ICON_TYPE"
    8 -> "PREF_BT_ICON_TYPE"
    20 -> "PREF_QK_ICON_TYPE"
    22 -> "PREF_MASSAGE_ICON_TYPE"
    21 -> "PREF_FOREIGN_ICON_TYPE"
    else -> ""
}

/**
 * Returns true at 5 or more saved cards, so the list counts as full once a fifth card is stored.
 */
fun isListFull() = User.getInstance().cardList.size >= 5

fun dpToPx(dp: Int): Int {
    // Uses Resources.getSystem() metrics, so no Context is needed. The float result is truncated:
    // 3dp at density 1.5 gives 4.5, returned as 4.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

/** Card-type icon for this card number (no-input icon when empty). */
fun String.getCardIconRes(): Int = getCreditCardIcon(this)

/** The card-type icon that goes beside the number being entered. */
val String.cardNumberSelectionEnd: Int
    get() = getCreditCardIcon(this)

/** "visa", "mastercard", "jcb", "unknown", or "" when empty. */
val String.cardType: String
    get() = detectCardType(this)

fun buildShareUrl(shareMode: RecommendFriendPresenter.SHARE_MODE, appBean: Config.ShareBean.AppBean, promotedCode: String): String =
    getShareUrl(shareMode, appBean, promotedCode)

/** Shows the available label in [tvAvailable] when enabled, else hides it. */
fun showAvailableInfo(availableInfo: AvailableInfo?, contentContainer: View?, tvAvailable: TextView) =
    bindAvailableInfo(availableInfo, contentContainer, tvAvailable)

/**
 * The JvmName prevents a JVM signature clash with the top-level showAvailableInfo, since both
 * would compile to the same parameters.
 */
@JvmName("showAvailableInfoOf")
fun AvailableInfo?.showAvailableInfo(contentContainer: View?, tvAvailable: TextView) =
    bindAvailableInfo(this, contentContainer, tvAvailable)

fun AvailableInfo?.setAvailableInfo(contentContainer: View?, tvAvailable: TextView) =
    bindAvailableInfo(this, contentContainer, tvAvailable)

/** Preference key of this channel's icon type; empty for other channels. */
fun Int.toPrefKey(): String = getIconPreferenceKey(this)

/** True once the saved card list holds its maximum of cards. */
fun isCardLimitReached(): Boolean = isListFull()

val Int.dp: Int
    get() = dpToPx(this)

fun dp(value: Int): Int = dpToPx(value)

fun Int.toPx(): Int = dpToPx(this)

/**
 * The JvmName is needed because this extension and the top-level dpToPx(Int) would otherwise share
 * one JVM signature.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

fun setInfoText(availableInfo: AvailableInfo?, contentContainer: View?, tvAvailable: TextView) =
    bindAvailableInfo(availableInfo, contentContainer, tvAvailable)
