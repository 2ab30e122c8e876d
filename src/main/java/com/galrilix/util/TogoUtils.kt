/*
 * Serializes takeaway order parameters for a request and formats ordered meals as display text.
 * encodeParam builds a string map of order type, timestamp, hold flag and the meals JSON from
 * toOrderJson, then Base64-encodes that map's JSON through StringUtil. toOrderJson keys each list
 * of ordered meals by the item ID taken from the map key. The format methods produce text such as
 * "2 x A、B + C", with an optional remark on a following line.
 */
package com.galrilix.util

import com.galrilix.booking.param.TogoParam
import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.model.takeaway.TogoOrderMeal
import com.google.gson.Gson

object TogoUtils {

    fun encodeParam(togoParam: TogoParam): String {
        val params = mutableMapOf<String, String>()
        params["order_type"] = togoParam.orderType.toString()
        // A missing timestamp is sent as "0".
        params["order_ts"] = (togoParam.orderTs ?: 0L).toString()
        // The value is a JSON string, so the meals end up as escaped JSON text inside the outer
        // JSON, not as a nested object.
        params["meals"] = toOrderJson(togoParam.togoOrderMeals)
        // The boolean hold flag is sent as "1" or "0".
        params["reserve_order"] = if (togoParam.togoIsHoldOrder) "1" else "0"

        return StringUtil.base64Encode(Gson().toJson(params))
    }

    fun toOrderJson(orderInfo: Map<Int, List<TogoOrderMeal>>): String {
        val json = mutableMapOf<String, Any>()
        orderInfo.forEach { (key, values) ->
            val mealsObj = mutableListOf<Any>()
            values.forEach {
                val mealObj = mutableMapOf<String, Any>()
                mealObj["quantity"] = it.quantity
                val specArry = mutableListOf<Any>()
                it.spec.forEach {
                    val specDict = mutableMapOf<String, Any?>()
                    specDict["item"] = it.itemID
                    specDict["item_group_id"] = it.itemGroupId
                    specArry.add(specDict)
                }
                mealObj["spec"] = specArry
                mealObj["remark"] = it.remark

                mealsObj.add(mealObj)
            }
            val itemID = key.toString()
            // JSON object keys are strings, so an integer key such as 12 becomes "12".
            json[itemID] = mealsObj
        }

        return Gson().toJson(json)
    }

    fun formatOrderMeals(togoOrderMeals: List<TogoOrderMeal>): String {
        val mealSpecTxt = StringBuilder()
        togoOrderMeals.forEachIndexed { index, orderMeal ->
            mealSpecTxt.append(formatOrderMeal(orderMeal))

            // Adds a newline only between meals, never after the last one.
            if (togoOrderMeals.lastIndex != index) {
                mealSpecTxt.append("\n")
            }
        }

        return mealSpecTxt.toString()
    }

    fun formatOrderMeal(togoOrderMeal: TogoOrderMeal): String {
        val mealSpecTxt = StringBuilder()
        mealSpecTxt.append("${togoOrderMeal.quantity} x ")
        // Groups spec items by item group ID; mutableMapOf returns a LinkedHashMap, so groups keep
        // the order in which they were first seen.
        val category = mutableMapOf<String, MutableList<TogoMeal>>()
        togoOrderMeal.spec.forEach {
            if (category.containsKey(it.itemGroupId)) {
                val list = category[it.itemGroupId]
                list?.add(it)
                category[it.itemGroupId] = list as MutableList<TogoMeal>
            } else {
                category[it.itemGroupId] = mutableListOf(it)
            }
        }

        category.forEach { entry ->
            mealSpecTxt.append(entry.value.map { it.itemName }?.joinToString(separator = "、"))
            // Within a group, names are joined with 、 and groups are joined with " + "; for
            // example, quantity 2 with A and B in one group and C in another gives "2 x A、B + C".
            if (entry != category.entries.last()) {
                mealSpecTxt.append(" + ")
            }
        }

        // The remark goes on a new line with a label, and only when it is non-empty.
        if (togoOrderMeal.remark.isNotEmpty()) {
            mealSpecTxt.append("\n備註：").append(togoOrderMeal.remark)
        }

        return mealSpecTxt.toString()
    }

    /**
     * Joins meal names with 、 in list order, without grouping; an empty list gives an empty
     * string.
     */
    fun formatMealNames(togoMeal: List<TogoMeal>): String {
        val txt = StringBuilder()
        togoMeal.forEachIndexed { index, meal ->
            txt.append("${meal.itemName}")
            if (togoMeal.lastIndex != index) {
                txt.append("、")
            }
        }

        return txt.toString()
    }
}
