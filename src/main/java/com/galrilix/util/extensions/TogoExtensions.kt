package com.galrilix.util.extensions

import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.model.takeaway.TogoOrderMeal

/**
 * Finds the first matching TogoMeal in the list that has the same itemID as the given TogoMeal.
 */
fun List<TogoMeal>.findMatchingMeal(togoMeal: TogoMeal): TogoMeal? {
    // Only itemID is compared. Returns null for an empty list or when nothing matches.
    return firstOrNull { it.itemID == togoMeal.itemID }
}

/**
 * Calculates the total quantity of meals in the list.
 */
fun List<TogoOrderMeal>.totalQuantity(): Int {
    // An empty list sums to 0.
    return sumOf { it.quantity }
}

fun findMeal(meals: List<TogoMeal>, togoMeal: TogoMeal): TogoMeal? = meals.findMatchingMeal(togoMeal)
