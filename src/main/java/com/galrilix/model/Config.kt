/*
 * Holds a remote configuration as a tree of data classes that mirror a JSON document key by key,
 * with the snake_case property names used directly as keys. The root Config holds one nested bean
 * per feature area, plus four string white lists and two plain integer flags. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor. A reflective JSON
 * reader such as Gson can then leave absent keys at 0, empty strings, empty lists or default
 * nested beans. Only two properties carry @SerializedName to rename their keys.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

/**
 * Config() with no arguments yields a complete tree of defaults, so code that reads a sub-field
 * never meets a missing branch when that key was absent. channel_notify is read from the key
 * "notify" and accountDeletion from "account_deletion". omnichat is the only var here, and it is
 * part of the primary constructor, so reassigning it changes what equals, hashCode and copy see.
 */
data class Config(
    val new_user_guide: NewUserGuideBean = NewUserGuideBean(),
    val list_ui_appearance: ListUiAppearanceBean = ListUiAppearanceBean(),
    val promo_to_peen: PromoToPeenBean = PromoToPeenBean(),
    @SerializedName("notify")
    val channel_notify: NotifyBean = NotifyBean(),
    val my: MyBean = MyBean(),
    val share: ShareBean = ShareBean(),
    val setting: SettingBean = SettingBean(),
    val pay: PayBean = PayBean(),
    val group_buy: GroupBuyBean = GroupBuyBean(),
    val payment_behalf: PaymentBehalf = PaymentBehalf(),
    val tls_not_support: TlsNotSupport = TlsNotSupport(),
    val es_button_badge: EsButtonBadge = EsButtonBadge(),
    val paper_ticket_support_installment: Int = 0,
    val popup_ad: PopupAdBean = PopupAdBean(),
    val is_show_mgm_tab_icon: Int = 0,
    val reward_alert: RewardAlertBean = RewardAlertBean(),
    val fireworks: FireworksBean = FireworksBean(),
    val booking_popup: BookingPopupBean = BookingPopupBean(),
    @SerializedName("account_deletion")
    val accountDeletion: AccountDeletion = AccountDeletion(),
    val golife_white_list: List<String> = listOf(),
    val gotour_white_list: List<String> = listOf(),
    val new_sh_white_list: List<String> = listOf(),
    val action_white_list: List<String> = listOf(),
    var omnichat: OmnichatConfig = OmnichatConfig()
) {

    /**
     * Holds an integer enable flag plus icon and action strings, which are 0 and empty when the
     * key is absent.
     */
    data class OmnichatConfig(
        val enable: Int = 0,
        val icon: String = "",
        val action: String = ""
    )

    /**
     * enable is an Int rather than a Boolean, so callers compare numbers; both values default to
     * 0.
     */
    data class NewUserGuideBean(
        val enable: Int = 0,
        val days: Int = 0
    )

    /**
     * Uses the same five short keys as the channel_ fields of NotifyBean, but here each one is an
     * integer that defaults to 0.
     */
    data class ListUiAppearanceBean(
        val rs: Int = 0,
        val bt: Int = 0,
        val sh: Int = 0,
        val es: Int = 0,
        val ota: Int = 0
    )

    data class PromoToPeenBean(
        val enable: Int = 0,
        val event_id: Int = 0,
        val title: String = "",
        val msg: String = ""
    )

    /**
     * Its JSON key is "notify", set by the annotation on the Config property, not by its class or
     * property name.
     */
    data class NotifyBean(
        val channel_rs: String = "",
        val channel_bt: String = "",
        val channel_sh: String = "",
        val channel_es: String = "",
        val channel_ota: String = ""
    )

    /**
     * Nests two levels deep: each card_bin entry has its own purchase_limit, system_name, bin_data
     * strings and a recure_number list of name/value pairs.
     */
    data class InstallmentBean(
        val card_msg: List<String> = listOf(),
        val channel_promo: String = "",
        val channel_promo_bank: String = "",
        val card_bin: List<CardBinBean> = listOf()
    ) {
        data class CardBinBean(
            val purchase_limit: Int = 0,
            val recure_number: List<RecureNumberBean> = listOf(),
            val system_name: String = "",
            val bin_data: List<String> = listOf()
        ) {
            /**
             * One name/value pair; value is an integer that defaults to 0.
             */
            data class RecureNumberBean(
                val name: String = "",
                val value: Int = 0
            )
        }
    }

    data class MyBean(
        val bottom_banner_image_url: String = "",
        val bonus_description: String = "",
        val login_promo: String = ""
    )

    /**
     * product, rs and coffee all share the ProductBean type, so a field added there appears under
     * all three keys.
     */
    data class ShareBean(
        val app: AppBean = AppBean(),
        val product: ProductBean = ProductBean(),
        val rs: ProductBean = ProductBean(),
        val coffee: ProductBean = ProductBean(),
        val product_share_dlg_content: String = "",
        val checkout_success_dlg_content: CheckoutSuccessDlgContentBean = CheckoutSuccessDlgContentBean(),
        val checkout_success_unregister_content: String = ""
    ) {
        /**
         * AppBean and ProductBean declare same-named nested classes with identical fields, yet
         * they are distinct types, so an AppBean.MailBean cannot be passed where a
         * ProductBean.MailBean is expected.
         */
        data class AppBean(
            val mail: MailBean = MailBean(),
            val line: LineBean = LineBean(),
            val messenger: MessengerBean = MessengerBean(),
            val facebook: FacebookBean = FacebookBean(),
            val other: OtherBean = OtherBean()
        ) {
            data class MailBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )

            data class LineBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )

            data class MessengerBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )

            data class FacebookBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )

            data class OtherBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )
        }

        /**
         * Mirrors AppBean field for field, but a change made to one of them is not carried over to
         * the other.
         */
        data class ProductBean(
            val mail: MailBean = MailBean(),
            val line: LineBean = LineBean(),
            val messenger: MessengerBean = MessengerBean(),
            val facebook: FacebookBean = FacebookBean(),
            val other: OtherBean = OtherBean()
        ) {
            data class MailBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )

            data class LineBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )

            data class MessengerBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )

            data class FacebookBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )

            data class OtherBean(
                val title: String = "",
                val content: String = "",
                val url: String = ""
            )
        }

        /**
         * Unlike product_share_dlg_content and checkout_success_unregister_content, which are
         * plain strings, this content is an object with its own title.
         */
        data class CheckoutSuccessDlgContentBean(
            val title: String = "",
            val content: String = ""
        )
    }

    /**
     * card_check_cvv2 and pay_check_cvv2 are integer flags that default to 0, while every other
     * field is a display string or a nested string bean.
     */
    data class SettingBean(
        val card_description: String = "",
        val card_warning: String = "",
        val card_check_cvv2: Int = 0,
        val pay_check_cvv2: Int = 0,
        val mgm_description: String = "",
        val mgm_title: String = "",
        val input_promotion_code: InputPromotionCodeBean = InputPromotionCodeBean()
    ) {
        data class InputPromotionCodeBean(
            val title: String = "",
            val description: String = "",
            val comment: String = ""
        )
    }

    /**
     * rating_factors defaults to an empty list, so iterating it needs no null check when the key
     * is absent.
     */
    data class PayBean(
        val rating_factors: List<RatingFactorsBean> = listOf(),
        val report_store_title: String = "",
        val report_store: String = ""
    ) {
        data class RatingFactorsBean(
            val rating_factors_id: String = "",
            val description: String = ""
        )
    }

    /**
     * The two filter lists hold title/value string pairs of the same shape, declared as two
     * separate types.
     */
    data class GroupBuyBean(
        val rs_rating_filter: List<RsRatingFilterBean> = listOf(),
        val group_rating_filter: List<GroupRatingFilterBean> = listOf()
    ) {
        data class RsRatingFilterBean(
            val rating_filter_title: String = "",
            val rating_filter_value: String = ""
        )

        data class GroupRatingFilterBean(
            val rating_filter_title: String = "",
            val rating_filter_value: String = ""
        )
    }

    data class PaymentBehalf(
        val button_title: String = ""
    )

    /**
     * Keeps its enable flag together with a cycle count and a restrict_payment flag, all integers
     * that default to 0.
     */
    data class TlsNotSupport(
        val enable: Int = 0,
        val message: String = "",
        val cycle: Int = 0,
        val restrict_payment: Int = 0
    )

    /**
     * Both badges are strings, not counts, and are empty by default.
     */
    data class EsButtonBadge(
        val coupon: String = "",
        val booking: String = ""
    )

    /**
     * Registered and unregistered users each get their own PopupAdUserBean instance, so enable,
     * popup_event_id and show_count can differ between them.
     */
    data class PopupAdBean(
            val register_user: PopupAdUserBean = PopupAdUserBean(),
            val unregister_user: PopupAdUserBean = PopupAdUserBean()
    ) {
        data class PopupAdUserBean(
                val enable: Int = 0,
                val popup_event_id: Int = 0,
                val img: String = "",
                val action: String = "",
                val show_count: Int = 0
        )
    }

    /**
     * Combines an integer enable flag, an id and a show_count with title and action strings.
     */
    data class RewardAlertBean(
            val enable: Int = 0,
            val reward_alert_id: Int = 0,
            val show_count: Int = 0,
            val title: String = "",
            val action: String = ""
    )

    /**
     * animation_times and show_count are separate integer counters, both 0 by default, and
     * scale_type is a free string.
     */
    data class FireworksBean(
        val fireworks_id: Int = 0,
        val enable: Int = 0,
        val show_count: Int = 0,
        val animation_times: Int = 0,
        val scale_type: String = "",
        val fireworks_url: String = ""
    )

    /**
     * Has the same enable, popup_event_id and show_count integers as PopupAdUserBean, but a
     * message string in place of img and action.
     */
    data class BookingPopupBean(
        val enable: Int = 0,
        val popup_event_id: Int = 0,
        val show_count: Int = 0,
        val message: String = ""
    )

    /**
     * Declared on one line; its JSON key is "account_deletion", set by the annotation on
     * Config.accountDeletion.
     */
    data class AccountDeletion(val enable: Int = 0, val message: String = "")
}
