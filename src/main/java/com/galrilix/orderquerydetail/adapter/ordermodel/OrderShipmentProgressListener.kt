/*
 * Declares one callback, onShipmentProgress, that hands a code string to its implementer.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

interface OrderShipmentProgressListener {
  fun onShipmentProgress(code: String)
}
