/*
 * Command side of this screen: starts loading recommended products for given ids.
 */
package com.galrilix.orderquerydetail

interface RecommendDetailInput {
    fun loadRecommendProducts(productId:Int,groupId:Int)
}
