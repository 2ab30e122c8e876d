/*
 * Carries one city id, with the property named exactly as the JSON key.
 */
package com.galrilix.model

data class ShCityBean(val city_id: Int = 0)
