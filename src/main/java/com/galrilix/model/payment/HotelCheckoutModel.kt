/*
 * Holds all the data for one hotel booking checkout as an immutable value: member, hotel and room,
 * stay dates, contact, guests, payment, voucher, invoice and totals. The nested types group the
 * passenger, card, voucher and invoice fields. Every type implements Serializable, so a whole
 * model can go through Java serialization.
 */
package com.galrilix.model.payment

import java.io.Serializable

/**
 * All fields are non-null constructor parameters with no defaults, so every one must be supplied;
 * copy() is the way to derive a changed model.
 */
data class HotelCheckoutModel(

        /** 會員編號 */
        val gm_uid: Int,
        /** * 相關網站來源 */
        val site: String,
        /** * 索引 */
        val ref: String,
        /** * 業務DB id */
        val agent: String,
        /** * 飯店代號 */
        val hotel_id: String,
        /** * 房型代號 */
        val room_id: String,
        /** * 分店代號 */
        val branch_id: String,
        /** * 版本代號 */
        val version_id: String,
        /** * 入住時間 */
        val check_in_time: String,
        /** * 退房時間 */
        val check_out_time: String,
        /** * 使用者姓名 */
        val full_name: String,
        /** * 使用者電子郵件 */
        val email: String,
        /** * 行動電話 */
        val mobile_phone: String,
        /** * 住宿人數 */
        val people: Int,
        /** * 住宿人 */
        val passenger: Passenger,
        /** * 備註 */
        val message: String,
        /** * 付款方式 */
        val payment_type: String,
        /** * 信用卡資訊 */
        val card: Card,
        /** * 優惠券代碼 */
        val discount_code: String,
        /** * checkout檢查碼 */
        val ea: String,
        /** * 通用寶券資訊 */
        val pcode: Pcode,
        /** * 發票資訊 */
        val invoice: Invoice,
        /** * 訂單總金額 */
        val money: Int,
        /** * 實付總金額 */
        val amount: Int,
        /** * 是否使用point套票 */
        val is_use_point: Int
) : Serializable {

    /**
     * Each nested type must also be Serializable, otherwise serializing the outer model throws
     * NotSerializableException.
     */
    data class Passenger(
            val name: String,
            val mobile_phone: String
    ) : Serializable

    /**
     * Card values are kept exactly as passed in; nothing here checks their format.
     */
    data class Card(
            val num: String,
            val expiry_date: String,
            val cvc: String
    ) : Serializable

    data class Pcode(
            val prefix: String,
            val pin: String
    ) : Serializable

    /**
     * All five invoice fields are required non-null values, like the outer model's.
     */
    data class Invoice(
            val inv_status: Int,
            val zip: String,
            val address: String,
            val title: String,
            val com_no: String
    ) : Serializable
}
