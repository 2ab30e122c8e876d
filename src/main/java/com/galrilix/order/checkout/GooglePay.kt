package com.galrilix.order.checkout

import com.galrilix.model.payment.CheckoutModel
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Provides the required configuration objects to request a Google Pay payment.
 */
class GooglePay {

    companion object {

        /**
         * Supported card authentication methods
         *
         */
        fun getAuthMethods(): JSONArray = JSONArray()
                .put("CRYPTOGRAM_3DS")

        fun getCardNetworks(): JSONArray = JSONArray()
                .put("MASTERCARD")
                .put("VISA")

        /**
         * Describe your app's support for the CARD payment method.
         *
         * The provided properties are applicable to both an IsReadyToPayRequest and a
         * PaymentDataRequest.
         *
         * @return a CARD PaymentMethod as a JSON object.
         */
        fun cardPaymentMethod(): JSONObject {
            val cardPaymentMethod = JSONObject()
            cardPaymentMethod.put("type", "CARD")

            val parameters = JSONObject()

            parameters.put("allowedAuthMethods", getAuthMethods())
            parameters.put("allowedCardNetworks", getCardNetworks())
            cardPaymentMethod.put("parameters", parameters)

            return cardPaymentMethod
        }

        /**
         * Base request object carrying the Google Pay API version.
         */
        fun baseRequest(): JSONObject {
            // A new object is built on every call, so callers can add fields without affecting
            // other requests.
            val apiVersion = JSONObject()
            apiVersion.put("apiVersion", 2)
            apiVersion.put("apiVersionMinor", 0)
            return apiVersion
        }

        /**
         * Same CARD method as cardPaymentMethod() plus the gateway tokenization spec, which a
         * PaymentDataRequest needs to return a usable token.
         */
        fun tokenizedCardPaymentMethod(): JSONObject {
            val cardPaymentMethod = cardPaymentMethod()
            cardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification())

            return cardPaymentMethod
        }

        /**
         * No tokenization spec here: an IsReadyToPayRequest only needs the allowed card methods
         * and networks.
         */
        fun baseRequestWithCard(): JSONObject {
            val request = baseRequest()
            request.put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
            return request
        }

        fun merchantInfo(): JSONObject {
            return JSONObject().put("merchantName", merchantName)
        }

        // Merchant id registered at the payment gateway
        var gatewayMerchantId = "YOUR_GATEWAY_MERCHANT_ID"

        private val gateway: String = "cathaybk"

        /**
         * Information about the payment gateway that processes your customer's payments.
         *
         * @return Payment information for the gateway that your app supports.
         */
        fun tokenizationSpecification(): JSONObject {
            // gatewayMerchantId is read when this runs, so it must be assigned before
            // paymentDataRequest() is built.
            val tokenizationSpecification = JSONObject()

            tokenizationSpecification.put("type", "PAYMENT_GATEWAY")
            tokenizationSpecification.put(
                "parameters",
                JSONObject()
                    .put("gateway", gateway)
                    .put("gatewayMerchantId", gatewayMerchantId)
            )

            return tokenizationSpecification
        }

        /**
         * Provides Google Pay API with a payment amount, currency, and amount status
         *
         * @return information about the requested payment
         */
        fun transactionInfo(model: CheckoutModel): JSONObject {
            val priceCents = model.amount
            return JSONObject()
                .put("totalPrice", formatMicros(priceCents.toLong()))
                .put("totalPriceStatus", "FINAL")
                // Set to Estimated if the amount is not final
                .put("currencyCode", "TWD")
        }

        private val merchantName = "Cathay United bank"
        private val microsPerUnit: BigDecimal = BigDecimal(1000000.0)
        /**
         * Example: 1234567 / 1000000 gives 1.234567, which becomes "1.23". Division by a power of
         * ten always terminates, so divide() without a MathContext never throws here.
         */
        fun formatMicros(micros: Long): String {
            // Google Pay uses micros to encode prices.
            // Use the below logic to convert from micros to a string format
            // These helpers are written to avoid use of doubles/floats
            val priceBigDecimal = BigDecimal(micros).divide(microsPerUnit)
            // HALF_EVEN sends ties to the even digit: 1.235 becomes 1.24, but 1.225 becomes 1.22.
            val priceBeforeRounding = priceBigDecimal.setScale(2, RoundingMode.HALF_EVEN)
            return priceBeforeRounding.toString()
        }

        fun paymentDataRequest(checkoutModel: CheckoutModel): JSONObject {
            // Each request starts from a fresh base object and carries the tokenized card method,
            // transaction and merchant info.
            val paymentDataRequest = baseRequest()
            paymentDataRequest.put(
                "allowedPaymentMethods",
                JSONArray().put(tokenizedCardPaymentMethod())
            )
            paymentDataRequest.put("transactionInfo", transactionInfo(checkoutModel))
            paymentDataRequest.put("merchantInfo", merchantInfo())
            return paymentDataRequest
        }

        // Google Pay wallet environment
        var environment: Int = 1
            /**
             * Can be changed only inside this class.
             */
            private set
    }
}
