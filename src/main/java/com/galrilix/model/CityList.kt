/*
 * Holds a parsed response of city, market, station, region and category lists, which Gson fills
 * from JSON whose keys match the property names unless @SerializedName renames them. Every
 * property has a default, so Kotlin emits a no-argument constructor and keys missing from the JSON
 * keep their empty defaults. Nested beans describe each list's items, and several lists share one
 * item type.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

/**
 * lfn_city_list and foreign_city_list are var, so callers may replace them after parsing, while
 * every other list stays fixed once built.
 */
data class CityList(
    val return_code: String = "",
    val description: String = "",
    val home_city_list: List<HomeCityBean> = emptyList(),
    val city_list: List<CityListBean> = emptyList(),
    val market_list: List<MarketListBean> = emptyList(),
    val mrt_list: List<MrtListBean> = emptyList(),
    val region_list: List<RegionListBean> = emptyList(),
    val trending_region_list: List<TrendingRegionListBean> = emptyList(),
    val bb_city_list: List<CityListBean> = emptyList(),
    var lfn_city_list: List<CityListBean> = emptyList(),
    var foreign_city_list: List<RegionListBean> = emptyList(),

    val rs_cat_list: List<CatListBean> = emptyList(),
    val sh_cat_list: List<CatListBean> = emptyList(),
    val es_cat_list: List<CatListBean> = emptyList(),
    val bt_cat_list: List<CatListBean> = emptyList(),
    val bb_cat_list: List<CatListBean> = emptyList(),
    val lfn_cat_list: List<CatListBean> = emptyList(),
    val qk_cat_list: List<CatListBean> = emptyList(),
    val foreign_cat_list: List<CatListBean> = emptyList(),
    val massage_cat_list: List<CatListBean> = emptyList(),
    val rstogo_cat_list: List<CatListBean> = emptyList(),
) {


    /**
     * Items reuse CityListBean.SubCategoriesBean, so home cities carry the same district-group
     * shape as other city entries, but here the list defaults to empty rather than null.
     */
    data class HomeCityBean(
        val city_id: Int = 0,
        val city_name: String = "",
        val city_en_name: String = "",
        val city_label_name: String = "",
        val sub_categories: List<CityListBean.SubCategoriesBean> = emptyList()
    )

    /**
     * Shared by city_list, bb_city_list and lfn_city_list. sub_categories is the only nullable
     * list in the model and stays null when the key is absent, so readers must null-check it.
     */
    data class CityListBean(
        val city_id: Int = 0,
        val city_name: String = "",
        val city_en_name: String = "",
        val city_label_name: String = "",
        val sub_categories: List<SubCategoriesBean>? = null
    ) {
        data class SubCategoriesBean(
            val dist_group_id: Int = 0,
            val dist_group_name: String = "",
            val dist_group_label_name: String = "",
            val dist_group_value: String = ""
        )
    }

    data class MarketListBean(
        val city_id: Int = 0,
        val city_name: String = "",
        val city_en_name: String = "",
        val city_label_name: String = "",
        val sub_categories: List<SubCategoriesBeanX> = emptyList()
    ) {
        data class SubCategoriesBeanX(
            val market_id: Int = 0,
            val market_name: String = "",
            val market_label_name: String = "",
            val market_value: String = ""
        )
    }

    /**
     * Each route groups its stations under sub_categories, and every station has its own label and
     * value strings.
     */
    data class MrtListBean(
        val mrt_route_id: Int = 0,
        val city_id: Int = 0,
        val route_name: String = "",
        val sub_categories: List<SubCategoriesBeanXX> = emptyList()
    ) {
        data class SubCategoriesBeanXX(
            val station_id: Int = 0,
            val station_name: String = "",
            val station_label_name: String = "",
            val station_value: String = ""
        )
    }

    /**
     * Root of a three-level tree used by region_list and foreign_city_list, where every level
     * reads the same JSON keys: name, label_name, param_value and sub_categories.
     */
    data class RegionListBean(
        val id: Int = 0,
        val name: String = "",
        val label_name: String = "",
        val param_value: String = "",
        val sub_categories: List<SubCategoriesBeanXXXX> = emptyList()
    ) {
        data class SubCategoriesBeanXXXX(
            val id: Int = 0,
            @SerializedName("name")
            val sub_name: String = "",
            @SerializedName("label_name")
            val sub_label_name: String = "",
            @SerializedName("param_value")
            val sub_param_value: String = "",
            @SerializedName("sub_categories")
            val sub_sub_categories: List<SubCategoriesBeanXXX> = emptyList()
        ) {
            /**
             * Leaf level: it declares no sub_categories, so the region tree stops at three levels.
             */
            data class SubCategoriesBeanXXX(
                val id: Int = 0,
                @SerializedName("name")
                val sub_sub_name: String = "",
                @SerializedName("label_name")
                val sub_sub_label_name: String = "",
                @SerializedName("param_value")
                val sub_sub_param_value: String = ""
            )
        }
    }

    /**
     * Flat entries with no sub-list, where param_value sits directly on the city.
     */
    data class TrendingRegionListBean(
        val city_id: Int = 0,
        val city_name: String = "",
        val city_en_name: String = "",
        val city_label_name: String = "",
        val param_value: String = ""
    )

    /**
     * Shared by all ten *_cat_list properties of CityList, with each field read from the JSON key
     * of the same name.
     */
    data class CatListBean(
        val cat_id: Int = 0,
        val cat_name: String = "",
        val cat_label_name: String = "",
        val cat_param_value: String = "",
    )
}
