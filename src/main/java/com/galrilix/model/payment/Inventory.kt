/*
 * Immutable data holders describe a product's stock as a tree: product, then rows, then units,
 * then punits, each a list inside its parent, beside a flat list of id entries.
 */
package com.galrilix.model.payment

data class Inventory(
    val product_id: Int = 0,
    val sp_id: Int = 0,
    val inventory_list: List<InventoryListBean> = emptyList(),
    val inventory_ids: List<InventoryIdsBean> = emptyList()
) {

    data class InventoryListBean(
        val product_id: Int = 0,
        val sp_id: Int = 0,
        val rows: List<RowsBean> = emptyList()
    ) {

        data class RowsBean(
            val group_id: Int = 0,
            val all_punits: String = "",
            val item_name: String = "",
            val units: List<UnitsBean> = emptyList(),
            val units_cnt: Int = 0
        ) {

            data class UnitsBean(
                val unit_id: Int = 0,
                val unit_name: String = "",
                val punits: List<PunitsBean> = emptyList()
            ) {

                data class PunitsBean(
                    val punit_id: Int = 0,
                    val unit_id: Int = 0,
                    val punit_val: String = "",
                    val sold_out: Int = 0
                )
            }
        }
    }

    /**
     * Unlike the other classes here, every field must be passed, since none has a default;
     * punit_id is a String here but an Int in PunitsBean.
     */
    data class InventoryIdsBean(
        val inventory_id: Int,
        val punit_id: String,
        val max_order_no: Int,
        val order_no: Int
    )
}
