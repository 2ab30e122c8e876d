/*
 * Holds the fields of one checkout request, works out the price breakdown from travel vouchers,
 * coupon, card points, bonus and service fee, and turns the fields into a request map.
 * setCardPoint, setMajiCoupon and setUserBonus fill cardPoint, the coupon fields and userBonus,
 * and the "1" flags use_point and is_use_bonus switch points and bonus on. getAmountDetail reads
 * all of these and writes serviceFee, is_charge_service_fee, amount, origAmount and canUseBonus.
 * It has to run before getMapModel, or the map carries a stale amount and fee flag.
 */
package com.galrilix.model.payment

import android.text.TextUtils
import com.galrilix.model.BonusPoints
import com.galrilix.model.SuperMerchandise
import com.galrilix.model.TravelVoucherBean
import com.galrilix.model.rsdetail.RsStoreInfo
import com.socks.library.KLog
import java.math.BigDecimal
import kotlin.math.roundToInt

class CheckoutModel {
    val TAG: String = CheckoutModel::class.java.simpleName
    var site: String = ""
    var product_id: String = ""
    var happygo_card: String = ""
    var price: String = ""
    /**
     * Written by getAmountDetail from its argument and used there as the order total; it is not
     * put into the request map.
     */
    var origAmount: Int = 0
    /**
     * The final payable total as a string, set only by getAmountDetail and sent as "amount" by
     * getMapModel.
     */
    var amount: String = ""
    var real_carrier_id: String = ""
    var real_carrier_type: String = ""
    var branch_id: String = ""
    var buy_number: String = ""
    var email: String = ""
    var full_name: String = ""
    var mobile_phone: String = ""
    var pcode_prefix: String = ""
    var pcode_pin: String = ""
    var inv_status: String = ""
    var com_no: String = ""
    var title: String = ""
    var zip: String = ""
    var address: String = ""
    var manuel_input_address: String = ""
    var instant_id: String = ""
    var channel: String = ""
    var delivery: String = ""
    var delivery_flag: String = ""
    var delivery_name: String = ""
    var delivery_mobile_phone: String = ""
    var delivery_address: String = ""
    var delivery_zip: String = ""
    var memo: String = ""
    var sp_id: String = ""
    var payment_type: String = ""
    var inventory: String = ""
    var inventory_data: String = ""
    var card_num: String = ""
    var card_expiry_date: String = ""
    var card_cvc: String = ""
    var recur_num: String = ""
    var ea: String = ""
    /**
     * A "1"/"0" flag read by isUsePoint and sent as "is_use_point". Inside getAmountDetail a local
     * Int of the same name hides it.
     */
    var use_point = "1"
    var android_payment_token = ""
    var superMerchandise: SuperMerchandise? = null
    var userBonus: Int = 0
    /**
     * Set by getAmountDetail to the bonus the user opted to apply, before it is capped, so it can
     * be larger than the bonus actually deducted.
     */
    var canUseBonus: Int = 0
    /**
     * 1 marks a percentage-discount coupon in getMajiCoupon, and any other value is a fixed
     * amount. getAmountDetail treats 3 specially: the coupon is not capped and no bonus is taken
     * when the total is 0.
     */
    var majiCouponType: Int = 0
    var majiCoupon: Int = 0
    var majiCouponDiscount: Float = 0f
    var cardPoint: Int = 0
    var is_use_bonus = "1"

    var booking_ts: Long = 0

    var after_user_points = ""
    var inv_type: Int = 1
    var inv_memo = ""
    var token = ""
    var share_code = ""
    var is_use_travel_card: Int = 0
    /**
     * Recomputed on every getAmountDetail call and reset to 0 when no fee is charged, so it always
     * reflects the last call.
     */
    var serviceFee: Int = 0
    var is_charge_service_fee: Int = 0
    var is_einvoice_allowance: Int = 0
    var togo_data: String = ""
    var travel_voucher_list: String = ""


    /**
     * Deductions come off in a fixed order: travel vouchers, then the coupon on what remains, then
     * card points, then bonus. Points and bonus are trimmed so they do not pay for more than is
     * left. The bonus may also cover the service fee.
     */
    fun getAmountDetail(origAmount: Int, alTravelVouchers: List<TravelVoucherBean>, useCardPoint: Boolean, useMajiCoupon: Boolean, chargeServiceFee: Boolean, serviceFeeBean: RsStoreInfo.ServiceFeeBean?, quantity: Int): OrderPriceDetail {
        var origTotal = 0

        this.origAmount = origAmount
        origTotal += origAmount

        var desc = StringBuilder()
        desc.append("$").append(origAmount)

        //點數
        val point = if (isUsePoint()) cardPoint else 0

        //累積金
        val i_bonus = if (isUseUserBonus()) userBonus else 0

        // Each travel voucher takes 1000 off, as getAmountAfterVoucher counts them, up to the total
        val travelVoucher = Math.min(alTravelVouchers.size * 1000, origTotal)

        //折價券
        var majiCoupon = 0
        if (useMajiCoupon) {
            majiCoupon = getMajiCoupon(origTotal - travelVoucher)
        }
        // majiCouponType 不為 3 時，實際折抵不可超過總金額
        val usedCoupon = if (majiCouponType != 3 && majiCoupon > origTotal - travelVoucher) origTotal - travelVoucher else majiCoupon

        //計算服務費
        if (serviceFeeBean != null && chargeServiceFee) {
            // Integer division happens before the ratio is applied. With 1001 and quantity 2 the
            // per-unit base is 500; at ratio 0.05 that gives 25, which is clamped to the limits
            // and multiplied back, giving a fee of 50.
            var p = (origAmount / quantity * serviceFeeBean.ratio).roundToInt()
            when {
                p < serviceFeeBean.lower_limit -> p = serviceFeeBean.lower_limit
                p > serviceFeeBean.upper_limit -> p = serviceFeeBean.upper_limit
            }
            // When no fee applies, serviceFee and is_charge_service_fee are reset to 0.
            serviceFee = p * quantity
            is_charge_service_fee = 1
        } else {
            serviceFee = 0
            is_charge_service_fee = 0
        }

        //扣完折價序號後的金額
        val lastTotal = origTotal - travelVoucher - majiCoupon

        //最後扣完任何東西的金額
        val t = lastTotal - point - i_bonus
        var use_point = 0
        var use_bonus = 0

        //統計使用到的項目
        if (t < 0) {
            when {
                // Nothing is left for points, so the bonus only covers the service fee, up to the
                // smaller of i_bonus and serviceFee.
                lastTotal < 0 -> {
                    use_bonus = if (majiCouponType == 3 && origTotal == 0) { // majiCouponType 為 3 且原價為 0 時不扣累積金
                        0
                    } else {
                        if (serviceFee - i_bonus > 0) i_bonus else serviceFee
                    }
                }
                (lastTotal - point) < 0 -> {
                    use_bonus = if (majiCouponType == 3 && origTotal == 0) { // majiCouponType 為 3 且原價為 0 時不扣累積金
                        0
                    } else {
                        if (serviceFee - i_bonus > 0) i_bonus else serviceFee
                    }
                    use_point = lastTotal
                }
                (lastTotal - point - i_bonus) < 0 -> {
                    // The bonus left over after paying the goods remainder. Example: lastTotal
                    // 100, point 60, i_bonus 80 and serviceFee 20 give 40; since 20 is at most 40,
                    // use_bonus is 40 + 20 = 60 and payTotal is 100 + 20 - 60 - 60 = 0.
                    val bonusExcluded = i_bonus - (lastTotal - point)
                    use_bonus = if (majiCouponType == 3 && origTotal == 0) { // majiCouponType 為 3 且原價為 0 時不扣累積金
                        0
                    } else {
                        if (serviceFee - bonusExcluded <= 0) (lastTotal - point + serviceFee) else i_bonus
                    }
                    use_point = point
                }
                else -> {
                    use_point = point
                    use_bonus = i_bonus
                }
            }
        } else {
            use_point = point
            use_bonus = i_bonus
        }


        // Vouchers, coupon, points and bonus come off the total including the service fee. The
        // result is stored in amount for the request map.
        val payTotal = origTotal + serviceFee - travelVoucher - usedCoupon - use_point - use_bonus

        val orderPriceDetail = OrderPriceDetail(origTotal, travelVoucher, usedCoupon, use_point, serviceFee, use_bonus, payTotal)
        canUseBonus = i_bonus
        amount = payTotal.toString()
        val pcodeSb = StringBuilder("")
        // The summary is only written to the debug log; only deductions above 0 get a segment, and
        // vouchers and the service fee never appear in it.
        if (usedCoupon > 0) {
            pcodeSb.append(String.format(" - $%d(折價序號) ", majiCoupon))
        }

        if (useCardPoint && use_point > 0) {
            pcodeSb.append(String.format(" - $%d(點數) ", point))
        }
        if (isUseUserBonus() && use_bonus > 0) {
            pcodeSb.append(String.format(" - $%d(購物金)", use_bonus))
        }
        if (pcodeSb.isNotEmpty()) {
            desc.append(pcodeSb)
            desc.append(" = $").append(payTotal)
        }
        KLog.d(TAG, desc.toString())
        return orderPriceDetail
    }

    /**
     * Values are read from the fields as they stand, so amount and is_charge_service_fee come from
     * the last getAmountDetail call.
     */
    fun getMapModel(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["site"] = site
        map["product_id"] = product_id
        map["happygo_card"] = happygo_card
        map["price"] = price
        map["amount"] = amount
        map["real_carrier_id"] = real_carrier_id
        map["real_carrier_type"] = real_carrier_type
        map["branch_id"] = branch_id
        map["buy_number"] = buy_number
        map["email"] = email
        map["full_name"] = full_name
        map["mobile_phone"] = mobile_phone
        map["pcode_prefix"] = pcode_prefix  // 輸入pcode
        map["pcode_pin"] = pcode_pin
        map["inv_status"] = inv_status
        map["com_no"] = com_no
        map["title"] = title
        map["zip"] = zip
        map["address"] = address
        map["manuel_input_address"] = manuel_input_address
        map["instant_id"] = instant_id
        map["channel"] = channel
        map["delivery"] = delivery
        map["delivery_flag"] = delivery_flag
        map["delivery_name"] = delivery_name
        map["delivery_mobile_phone"] = delivery_mobile_phone
        map["delivery_address"] = delivery_address
        map["delivery_zip"] = delivery_zip
        map["memo"] = memo
        map["sp_id"] = sp_id
        map["payment_type"] = payment_type
        map["inventory"] = inventory
        map["inventory_data"] = inventory_data
        map["card_num"] = card_num
        map["card_expiry_date"] = card_expiry_date
        map["card_cvc"] = card_cvc
        map["recur_num"] = recur_num
        map["ea"] = ea
        // The key name differs from the field: the "1"/"0" field use_point is sent as
        // "is_use_point".
        map["is_use_point"] = use_point
        map["android_payment_token"] = android_payment_token
        map["is_use_bonus"] = is_use_bonus
        map["inv_type"] = inv_type
        map["inv_memo"] = inv_memo
        map["token"] = token
        map["share_code"] = share_code
        map["is_use_travel_card"] = is_use_travel_card
        map["is_charge_service_fee"] = is_charge_service_fee
        map["einvoice_allowance"] = is_einvoice_allowance
        map["booking_ts"] = booking_ts
        map["togo_data"] = togo_data
        // The voucher list is sent only when non-empty, so an empty string leaves the key out
        // instead of sending "".
        if (travel_voucher_list.isNotEmpty()) map["domestic_travel_vouchers"] = travel_voucher_list
        // Pickup-store keys are added only when a SuperMerchandise is set.
        superMerchandise?.let {
            map["pickup_store_tel"] = it.storePhone
            map["pickup_store_name"] = it.storeName
            map["pickup_store_id"] = it.cvsspot
            map["pickup_store_addr"] = it.storeAddress
        }

        return map
    }

    /**
     * For type 1, totalAmount 500 and discount 0.8, 1 - 0.8 = 0.2 is computed in BigDecimal from
     * the float's decimal string, so the result is exactly 500 × 0.2 = 100. Any other type returns
     * the fixed majiCoupon and ignores totalAmount.
     */
    fun getMajiCoupon(totalAmount: Int): Int {
        KLog.d(TAG, "getMajiCoupon:$totalAmount")
        return if (majiCouponType == 1) { //折扣折價券
            Math.round(totalAmount * BigDecimal("1")
                    .subtract(BigDecimal(majiCouponDiscount.toString())).toFloat())
        } else { //折抵折價券
            majiCoupon
        }
    }

    fun setCardPoint(checkCardPoint: CardPoint) {
        cardPoint = checkCardPoint.consume_points.toInt()
        after_user_points = checkCardPoint.after_user_points
    }

    /**
     * A null coupon resets all three coupon fields to 0. A non-null coupon with an empty discount
     * keeps the previous majiCouponDiscount.
     */
    fun setMajiCoupon(couponTemp: PCode?) {
        if (couponTemp != null) {
            majiCoupon = couponTemp.money
            if (!TextUtils.isEmpty(couponTemp.discount)) {
                // A non-empty discount that is not a number makes toFloat throw
                // NumberFormatException.
                majiCouponDiscount = couponTemp.discount?.toFloat()!!
            }
            majiCouponType = couponTemp.type
        } else {
            majiCoupon = 0
            majiCouponDiscount = 0f
            majiCouponType = 0
        }
    }

    fun setUserBonus(bonusPoints: BonusPoints) {
        userBonus = bonusPoints.bonus
    }

    fun isUsePoint(): Boolean {
        return use_point == "1"
    }

    override fun toString(): String {
        return "CheckoutModel(TAG='$TAG', site='$site', product_id='$product_id', happygo_card='$happygo_card', price='$price', origAmount=$origAmount, amount='$amount', real_carrier_id='$real_carrier_id', real_carrier_type='$real_carrier_type', branch_id='$branch_id', buy_number='$buy_number', email='$email', full_name='$full_name', mobile_phone='$mobile_phone', pcode_prefix='$pcode_prefix', pcode_pin='$pcode_pin', inv_status='$inv_status', com_no='$com_no', title='$title', zip='$zip', address='$address', instant_id='$instant_id', channel='$channel', delivery='$delivery', delivery_flag='$delivery_flag', delivery_name='$delivery_name', delivery_mobile_phone='$delivery_mobile_phone', delivery_address='$delivery_address', delivery_zip='$delivery_zip', memo='$memo', sp_id='$sp_id', payment_type='$payment_type', inventory='$inventory', inventory_data='$inventory_data', card_num='$card_num', card_expiry_date='$card_expiry_date', card_cvc='$card_cvc', recur_num='$recur_num', ea='$ea', use_point='$use_point', android_payment_token='$android_payment_token', superMerchandise=$superMerchandise, userBonus=$userBonus, canUseBonus=$canUseBonus, majiCouponType=$majiCouponType, majiCoupon=$majiCoupon, majiCouponDiscount=$majiCouponDiscount, cardPoint=$cardPoint, is_use_bonus='$is_use_bonus', after_user_points='$after_user_points', inv_type=$inv_type, inv_memo='$inv_memo', token='$token', share_code='$share_code', is_use_travel_card=$is_use_travel_card, serviceFee=$serviceFee, is_charge_service_fee=$is_charge_service_fee, is_einvoice_allowance=$is_einvoice_allowance" + "manuel_input_address=$manuel_input_address" + ")"
    }

    fun isUseUserBonus(): Boolean {
        return is_use_bonus == "1"
    }

    /**
     * Both parts of the pcode must be non-empty; one empty part counts as no pcode entered.
     */
    fun isUsedPcode(): Boolean {
        return !TextUtils.isEmpty(pcode_pin) && !TextUtils.isEmpty(pcode_prefix)
    }

}
