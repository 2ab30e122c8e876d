package com.galrilix.orderquerydetail.adapter

/**
 * One title / content row of the order detail (written from its callers: OrderController builds it
 * from the invoice, remit, refund and payment lines; the text models show title and content).
 */
data class Detail(val title: String, val content: String)
