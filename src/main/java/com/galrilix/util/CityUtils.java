/*
 * Maps an integer city type to its category list, preference key, default location and a second
 * numeric type code, and turns saved or chosen location objects into SimpleCityList. Locations
 * arrive as several bean types passed as Object: cities, district groups, markets, metro stations,
 * and regions with two sub levels. So most methods branch on instanceof or on the type.
 * loadSavedCity reads the preference named by the type and returns the first bean that loads.
 * resolveCityFlowable then turns such an object into SimpleCityList, searching the fetched city
 * list to find the parent of a sub-level item. Coordinates come from key=value strings joined by
 * '&'.
 */
package com.galrilix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.galrilix.app.MainApplication;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.SystemInteractor;
import com.galrilix.model.CityList;
import com.galrilix.model.ShCityBean;
import com.galrilix.model.SimpleCityList;
import com.google.common.base.Preconditions;

import io.reactivex.Flowable;

import java.util.List;

import org.reactivestreams.Publisher;

public class CityUtils {
    /**
     * Created lazily by getInstance; CityUtils keeps no state of its own.
     */
    public static CityUtils instance;

    public static CityUtils getInstance() {
        if (instance == null) {
            instance = new CityUtils();
        }
        return instance;
    }

    /**
     * Returns the category whose id is oldCatId, or the first category when oldCatId is -1 or not
     * found. The type must map to a non-empty list in getCatList: a null list or an empty one
     * makes get(0) throw.
     */
    public CityList.CatListBean findCat(CityList cityList, int oldCatId, int cityType) {
        List<CityList.CatListBean> catList = getCatList(cityList, cityType);
        CityList.CatListBean defaultCat = catList.get(0);
        if (oldCatId != -1) {
            for (CityList.CatListBean catListBean : catList) {
                if (catListBean.getCat_id() == oldCatId) {
                    return catListBean;
                }
            }
        }

        return defaultCat;
    }

    /**
     * Pairs the given list with the type's default location, for example the second city entry for
     * types 7 and 8, the first for 20 and 24, and the second region for 2. Type 4 pairs with an
     * empty string. Unlisted types return null instead of a pair.
     */
    public Pair<CityList, Object> getDefaultCity(CityList cityList, int cityType) {
        SystemInteractor interactor = new InteractorImpl();
        Pair<CityList, Object> defaultCity = null;
        switch (cityType) {
            case 7:
            case 8:
                defaultCity = new Pair<CityList, Object>(cityList, cityList.getCity_list().get(1));
                break;
            case 20:
            case 24:
                defaultCity = new Pair<CityList, Object>(cityList, cityList.getCity_list().get(0));
                break;
            case 17:
                defaultCity = new Pair<CityList, Object>(cityList, cityList.getLfn_city_list().get(0));
                break;
            case 22:
                // blockingFirst waits for the saved "PREF_CITY" city and throws if the preference
                // stream completes without an item.
                defaultCity = new Pair<CityList, Object>(cityList, interactor.loadPreference(MainApplication.Companion.getAppContext(), CityList.CityListBean.class, "PREF_CITY").blockingFirst());
                break;
            case 4:
                defaultCity = new Pair<CityList, Object>(cityList, "");
                break;
            case 2:
                defaultCity = new Pair<CityList, Object>(cityList, cityList.getRegion_list().get(1));
                break;
            case 21:
                defaultCity = new Pair<CityList, Object>(cityList, cityList.getForeign_city_list().get(0));
                break;
            default:
                break;
        }
        return defaultCity;
    }

    @SuppressLint("SwitchIntDef")
    public Object loadSavedCity(Context context, int cityType) {
        SystemInteractor interactor = new InteractorImpl();
        switch (cityType) {
            case 8:
            case 17:
            case 22:
            case 24:
                // These types take their key from getPrefKey, for example 17 reads
                // "PREF_ENT_CITY". Only city and district-group beans are tried.
                return Flowable.concat(                        interactor.loadPreference(context, CityList.CityListBean.class, getPrefKey(cityType)),
                        interactor.loadPreference(context, CityList.CityListBean.SubCategoriesBean.class, getPrefKey(cityType))
                ).blockingFirst(null);
            case 2:
                return Flowable.concat(                        interactor.loadPreference(context, CityList.RegionListBean.class, "PREF_ES_CITY"),
                        interactor.loadPreference(context, CityList.RegionListBean.SubCategoriesBeanXXXX.class, "PREF_ES_CITY"),
                        interactor.loadPreference(context, CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX.class, "PREF_ES_CITY")
                ).blockingFirst(null);
            case 20:
                return Flowable.concat(                        interactor.loadPreference(context, CityList.CityListBean.class, "PREF_QK_CITY"),
                        interactor.loadPreference(context, CityList.CityListBean.SubCategoriesBean.class, "PREF_QK_CITY"),
                        interactor.loadPreference(context, CityList.MarketListBean.SubCategoriesBeanX.class, "PREF_QK_CITY"),
                        interactor.loadPreference(context, CityList.MrtListBean.SubCategoriesBeanXX.class, "PREF_QK_CITY")
                ).blockingFirst(null);
            case 21:
                return Flowable.concat(                        interactor.loadPreference(context, CityList.RegionListBean.class, "PREF_FOREIGN_CITY"),
                        interactor.loadPreference(context, CityList.RegionListBean.SubCategoriesBeanXXXX.class, "PREF_FOREIGN_CITY"),
                        interactor.loadPreference(context, CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX.class, "PREF_FOREIGN_CITY")
                ).blockingFirst(null);
            // Any other type, 7 included, reads "PREF_RS_CITY" and tries city, district, market
            // and metro station beans.
            default:
                return Flowable.concat(                        interactor.loadPreference(context, CityList.CityListBean.class, "PREF_RS_CITY"),
                        interactor.loadPreference(context, CityList.CityListBean.SubCategoriesBean.class, "PREF_RS_CITY"),
                        interactor.loadPreference(context, CityList.MarketListBean.SubCategoriesBeanX.class, "PREF_RS_CITY"),
                        interactor.loadPreference(context, CityList.MrtListBean.SubCategoriesBeanXX.class, "PREF_RS_CITY")
                ).blockingFirst(null);
        }
    }

    /**
     * District groups, markets and metro stations hold no parent city, so the full city list is
     * fetched. Each parent whose sub categories contain the item's id is mapped to a
     * SimpleCityList, once per match; with no match the stream completes empty. Other objects map
     * directly to one SimpleCityList built from their own id, name and param value. A null
     * argument throws NullPointerException.
     */
    public Flowable<SimpleCityList> resolveCityFlowable(Context context, Object cityObject) {
        Preconditions.checkNotNull(cityObject, "cityObject can't be null.");
        SystemInteractor interactor = new InteractorImpl();
        if (cityObject instanceof CityList.CityListBean.SubCategoriesBean) {
            final CityList.CityListBean.SubCategoriesBean distGroup = (CityList.CityListBean.SubCategoriesBean) cityObject;
            return interactor.fetchCityList(context)
                    .map(cityList -> cityList.getCity_list())
                    .flatMap(cityListBeans -> Flowable.fromIterable(cityListBeans))
                    .flatMap(cityListBean -> buildDistrictFlow(distGroup, cityListBean))
                    .map(cityListBean -> toDistrictCity(distGroup, cityListBean));
        } else if (cityObject instanceof CityList.MarketListBean.SubCategoriesBeanX) {
            final CityList.MarketListBean.SubCategoriesBeanX market = (CityList.MarketListBean.SubCategoriesBeanX) cityObject;
            return interactor.fetchCityList(context)
                    .map(cityList -> cityList.getMarket_list())
                    .flatMap(marketListBeans -> Flowable.fromIterable(marketListBeans))
                    .flatMap(marketListBean -> buildMarketFlow(market, marketListBean))
                    .map(marketListBean -> toMarketCity(market, marketListBean));
        } else if (cityObject instanceof CityList.MrtListBean.SubCategoriesBeanXX) {
            final CityList.MrtListBean.SubCategoriesBeanXX mrtStation = (CityList.MrtListBean.SubCategoriesBeanXX) cityObject;
            return interactor.fetchCityList(context)
                    .map(cityList -> cityList.getMrt_list())
                    .flatMap(mrtListBeans -> Flowable.fromIterable(mrtListBeans))
                    .flatMap(mrtListBean -> buildMrtFlow(mrtStation, mrtListBean))
                    .map(mrtListBean -> toMrtCity(mrtStation, mrtListBean));
        } else {
            // Object types not matched below keep id 0 and an empty name and param value.
            int city_id = 0;
            String city_name = "";
            String param_value = "";
            if (cityObject instanceof CityList.CityListBean) {
                city_id = ((CityList.CityListBean) cityObject).getCity_id();
                city_name = ((CityList.CityListBean) cityObject).getCity_name();
            } else if (cityObject instanceof CityList.MarketListBean) {
                city_id = ((CityList.MarketListBean) cityObject).getCity_id();
                city_name = ((CityList.MarketListBean) cityObject).getCity_name();
            } else if (cityObject instanceof CityList.RegionListBean) {
                city_id = ((CityList.RegionListBean) cityObject).getId();
                city_name = ((CityList.RegionListBean) cityObject).getName();
                param_value = ((CityList.RegionListBean) cityObject).getParam_value();
            } else if (cityObject instanceof CityList.RegionListBean.SubCategoriesBeanXXXX) {
                city_id = ((CityList.RegionListBean.SubCategoriesBeanXXXX) cityObject).getId();
                city_name = ((CityList.RegionListBean.SubCategoriesBeanXXXX) cityObject).getSub_name();
                param_value = ((CityList.RegionListBean.SubCategoriesBeanXXXX) cityObject).getSub_param_value();
            } else if (cityObject instanceof CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX) {
                city_id = ((CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX) cityObject).getId();
                city_name = ((CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX) cityObject).getSub_sub_name();
                param_value = ((CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX) cityObject).getSub_sub_param_value();
            }else if (cityObject instanceof ShCityBean){
                // ShCityBean supplies only its id; the name stays empty.
                city_id = ((ShCityBean) cityObject).getCity_id();
            }

            return Flowable.just(new SimpleCityList(city_id, 0, 0, "", 0, "", param_value, 0, 0, city_name, "", ""));
        }
    }

    // 只留下含有該行政區群組的城市
    public static Publisher<CityList.CityListBean> buildDistrictFlow(CityList.CityListBean.SubCategoriesBean distGroup,
                                                                     CityList.CityListBean cityListBean) throws Exception {
        // Emits the same city once for each matching sub category, and nothing when none matches.
        return Flowable.just(cityListBean.getSub_categories())
                .flatMap(subCategories -> Flowable.fromIterable(subCategories))
                .filter(subCategory -> subCategory.getDist_group_id() == distGroup.getDist_group_id())
                .map(subCategory -> cityListBean);
    }

    public static SimpleCityList toDistrictCity(CityList.CityListBean.SubCategoriesBean distGroup,
                                                CityList.CityListBean cityListBean) throws Exception {
        // Fills the city id and name and the group id and name; coordinates stay 0.0 and the tag
        // stays empty.
        return new SimpleCityList(cityListBean.getCity_id(), distGroup.getDist_group_id(), 0, "", 0, "", "", 0.0, 0.0,
                cityListBean.getCity_name(), distGroup.getDist_group_name(), "");
    }

    // 只留下含有該商圈的城市
    public static Publisher<CityList.MarketListBean> buildMarketFlow(CityList.MarketListBean.SubCategoriesBeanX market,
                                                                     CityList.MarketListBean marketListBean) throws Exception {
        return Flowable.just(marketListBean.getSub_categories())
                .flatMap(subCategories -> Flowable.fromIterable(subCategories))
                .filter(subCategory -> subCategory.getMarket_id() == market.getMarket_id())
                .map(subCategory -> marketListBean);
    }

    private SimpleCityList toMarketCity(CityList.MarketListBean.SubCategoriesBeanX market,
                                        CityList.MarketListBean marketListBean) throws Exception {
        // Market id and value go in the market slots, lat and lng are parsed from that value, and
        // the tag is "market".
        return new SimpleCityList(marketListBean.getCity_id(), 0, market.getMarket_id(), market.getMarket_value(), 0, "", "",
                parseTargetLat(market.getMarket_value()), parseTargetLng(market.getMarket_value()),
                marketListBean.getCity_name(), market.getMarket_name(), "market");
    }

    // 只留下含有該捷運站的路線
    public static Publisher<CityList.MrtListBean> buildMrtFlow(CityList.MrtListBean.SubCategoriesBeanXX mrtStation,
                                                               CityList.MrtListBean mrtListBean) throws Exception {
        return Flowable.just(mrtListBean.getSub_categories())
                .flatMap(subCategories -> Flowable.fromIterable(subCategories))
                .filter(subCategory -> subCategory.getStation_id() == mrtStation.getStation_id())
                .map(subCategory -> mrtListBean);
    }

    private SimpleCityList toMrtCity(CityList.MrtListBean.SubCategoriesBeanXX mrtStation,
                                     CityList.MrtListBean mrtListBean) throws Exception {
        // The route name fills the city-name slot, the station id and value fill the station
        // slots, and the tag is "mrt".
        return new SimpleCityList(mrtListBean.getCity_id(), 0, 0, "", mrtStation.getStation_id(), mrtStation.getStation_value(), "",
                parseTargetLat(mrtStation.getStation_value()), parseTargetLng(mrtStation.getStation_value()),
                mrtListBean.getRoute_name(), mrtStation.getStation_name(), "mrt");
    }

    /**
     * Scans the pairs for target_lat, so "target_lat=25.04&target_lng=121.5" gives 25.04. Null,
     * empty or a missing key gives 0.0. A target_lat pair with no value throws
     * ArrayIndexOutOfBoundsException, and a non-numeric value throws NumberFormatException.
     */
    public final double parseTargetLat(String link_param) {
        if (!TextUtils.isEmpty(link_param)) {
            String[] strArray = link_param.split("&");
            for (String s : strArray) {
                String[] parts = s.split("=");
                if (parts[0].equals("target_lat")) {
                    return Double.parseDouble(parts[1]);
                }
            }
        }
        return 0.0;
    }

    /**
     * Same scan as parseTargetLat, keyed on target_lng.
     */
    public final double parseTargetLng(String link_param) {
        if (!TextUtils.isEmpty(link_param)) {
            String[] strArray = link_param.split("&");
            for (String s : strArray) {
                String[] parts = s.split("=");
                if (parts[0].equals("target_lng")) {
                    return Double.parseDouble(parts[1]);
                }
            }
        }
        return 0.0;
    }

    /**
     * Returns null for types without a category list, for example a type that getPrefKey maps to
     * "PREF_CITY".
     */
    public List<CityList.CatListBean> getCatList(CityList cityList, int cityType) {
        List<CityList.CatListBean> catList = null;
        switch (cityType) {
            case 8:
                catList = cityList.getBt_cat_list();
                break;
            case 2:
                catList = cityList.getEs_cat_list();
                break;
            case 21:
                catList = cityList.getForeign_cat_list();
                break;
            case 17:
                catList = cityList.getLfn_cat_list();
                break;
            case 22:
                catList = cityList.getMassage_cat_list();
                break;
            case 20:
                catList = cityList.getQk_cat_list();
                break;
            case 7:
                catList = cityList.getRs_cat_list();
                break;
            case 4:
                catList = cityList.getSh_cat_list();
                break;
            case 24:
                catList = cityList.getRstogo_cat_list();
                break;
            default:
                break;
        }
        return catList;
    }

    /**
     * Returns the label of any location bean handled here, and an empty string for other objects
     * and for null.
     */
    public String getLabelName(Object cityObject) {
        if (cityObject instanceof CityList.CityListBean) {
            return ((CityList.CityListBean) cityObject).getCity_label_name();
        } else if (cityObject instanceof CityList.CityListBean.SubCategoriesBean) {
            return ((CityList.CityListBean.SubCategoriesBean) cityObject).getDist_group_label_name();
        } else if (cityObject instanceof CityList.MarketListBean.SubCategoriesBeanX) {
            return ((CityList.MarketListBean.SubCategoriesBeanX) cityObject).getMarket_label_name();
        } else if (cityObject instanceof CityList.MrtListBean.SubCategoriesBeanXX) {
            return ((CityList.MrtListBean.SubCategoriesBeanXX) cityObject).getStation_label_name();
        } else if (cityObject instanceof CityList.RegionListBean) {
            return ((CityList.RegionListBean) cityObject).getLabel_name();
        } else if (cityObject instanceof CityList.RegionListBean.SubCategoriesBeanXXXX) {
            return ((CityList.RegionListBean.SubCategoriesBeanXXXX) cityObject).getSub_label_name();
        } else if (cityObject instanceof CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX) {
            return ((CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX) cityObject).getSub_sub_label_name();
        } else {
            return "";
        }
    }

    /**
     * Key under which a type's chosen location is saved; every unmapped type shares "PREF_CITY".
     */
    public String getPrefKey(int cityType){
        switch (cityType){
            case 7:
                return "PREF_RS_CITY";
            case 8:
                return "PREF_BT_CITY";
            case 2:
                return "PREF_ES_CITY";
            case 24:
                return "PREF_RSTOGO_CITY";
            case 20:
                return "PREF_QK_CITY";
            case 17:
                return "PREF_ENT_CITY";
            case 21:
                return "PREF_FOREIGN_CITY";
            case 22:
                return "PREF_MASSAGE_CITY";
            default:
                return "PREF_CITY";
        }
    }

    /**
     * Translates to a second numbering, for example 24 gives 10 and 2 gives 3, and unmapped types
     * give 0. The two schemes differ, so getCityType(3) is 0, not 2.
     */
    public int getCityType(int cityType){
        switch (cityType){
            case 7:
                return 1;
            case 8:
                return 2;
            case 2:
                return 3;
            case 24:
                return 10;
            case 20:
                return 7;
            case 17:
                return 6;
            case 21:
                return 8;
            case 22:
                return 9;
            default:
                return 0;
        }
    }

}
