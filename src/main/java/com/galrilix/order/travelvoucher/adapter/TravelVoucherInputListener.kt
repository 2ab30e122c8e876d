/*
 * Callback handed up to the view so it can clear the input row's fields.
 */
package com.galrilix.order.travelvoucher.adapter

interface TravelVoucherInputListener{
  fun clearInputs()
}
