/*
 * Models a store/product detail as a tree of holder objects. The outer class keeps scalar store
 * fields plus the product_info, ratings, recentRatings, pay and store_info sections, and
 * ProductInfoBean nests further lists of sub products, other products and branches. No class here
 * has setters; the only code in this file that assigns fields is each nested class's Parcel
 * constructor and ListBean's argument constructor. Every nested class pairs writeToParcel with a
 * protected constructor that reads the same fields in the same order, plus a CREATOR, so writing
 * one bean writes its whole subtree and reading rebuilds it. Getters hand out the stored
 * references, lists included, without copying.
 */
package com.galrilix.model.rsdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrilix.model.AvailableInfo;
import com.galrilix.model.RsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Store/product detail as the server sends it: the product (product_info), its ratings, pay and
 * store sections. The nested beans are Parcelable (not Serializable), so they go into bundles
 * and SimpleStoreInfo's parcel.
 */
public class RsStoreInfo {
    /**
     * Nothing in this class assigns these fields, so an instance from the no-arg constructor
     * returns 0, 0.0 or null from every getter until code outside the class sets them, for
     * instance by reflection.
     */
    private int ch_id;
    private String ch_name;
    private int city_id;
    private String city_name;
    private int store_id;
    private String store_name;
    private int group_id;
    private String group_name;
    private ProductInfoBean product_info;
    /**
     * A double, so a fractional score such as 4.3 keeps its decimals, while the people count
     * beside it is a whole int.
     */
    private double store_rating_score;
    private int store_rating_people;
    /**
     * Stored as an int rather than a boolean, so any test on it has to compare numbers.
     */
    private int is_favorite;
    private int looking_cnt;
    private int product_kind;
    private List<String> img;
    /**
     * ratings and recentRatings share the RatingsBean type but are separate objects; either can be
     * null on its own, and any code taking a RatingsBean accepts both.
     */
    private RatingsBean ratings;
    private RatingsBean recentRatings;
    /**
     * Payment and takeaway details sit one level down in PayBean, so reaching them takes two null
     * checks: pay, then payment or takeaway.
     */
    private PayBean pay;
    private StoreInfoBean store_info;
    private int pickup_bflag;
    private int store_pickup_max;
    /**
     * Typed as ArrayList, so getSale_flag hands back the concrete list; unlike the nested
     * sections, nothing in this file parcels this or any other outer field.
     */
    private ArrayList<RsStore.SaleFlag> sale_flag;
    private String bt_no_sale;
    private int is_paper_ticket;
    private String product_tag;

    /**
     * The only constructor: the outer class has no Parcel constructor or CREATOR, so it cannot be
     * rebuilt from a Parcel and must be filled by other means.
     */
    public RsStoreInfo() {
    }

    /**
     * Getters return fields exactly as stored, with no fallback: an unset string is null and an
     * unset number is 0, so getCh_id() on a fresh instance gives 0.
     */
    public int getCh_id() {
        return ch_id;
    }

    public String getCh_name() {
        return ch_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    /**
     * Returns the product section itself, not a copy; it is null until something sets it, so a
     * caller reading product fields must check it first.
     */
    public ProductInfoBean getProduct_info() {
        return product_info;
    }

    public double getStore_rating_score() {
        return store_rating_score;
    }

    public int getStore_rating_people() {
        return store_rating_people;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    /**
     * Second accessor for is_favorite under a non-bean name; it has no state of its own, so it and
     * getIs_favorite can never disagree.
     */
    public int is_favorite() {
        return is_favorite;
    }

    public int getLooking_cnt() {
        return looking_cnt;
    }

    public int getProduct_kind() {
        return product_kind;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this object; an
     * unset list comes back as null, not empty.
     */
    public List<String> getImg() {
        return img;
    }

    public RatingsBean getRatings() {
        return ratings;
    }

    public RatingsBean getRecentRatings() {
        return recentRatings;
    }

    public PayBean getPay() {
        return pay;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public int getPickup_bflag() {
        return pickup_bflag;
    }

    /**
     * Independent of SubProductsBean.store_pickup_max; the two share a name, but neither getter
     * consults the other.
     */
    public int getStore_pickup_max() {
        return store_pickup_max;
    }

    public ArrayList<RsStore.SaleFlag> getSale_flag() {
        return sale_flag;
    }

    public String getBt_no_sale() {
        return bt_no_sale;
    }

    public int getIs_paper_ticket() {
        return is_paper_ticket;
    }

    /**
     * Reads the same field as getIs_paper_ticket; the value is the raw int, and nothing here maps
     * it to true or false.
     */
    public int is_paper_ticket() {
        return is_paper_ticket;
    }

    public String getProduct_tag() {
        return product_tag;
    }

    /**
     * The largest section, with 49 fields. Its writeToParcel recurses into every nested bean and
     * list it holds, so a single writeParcelable of a ProductInfoBean carries that whole subtree.
     */
    public static class ProductInfoBean implements Parcelable {
        private int product_id;
        private String product_name;
        private int price;
        private int org_price;
        /**
         * Held as a double and parceled with writeDouble, whereas OtherProductsBean.discount is a
         * float parceled with writeFloat; the two take different widths in their parcels.
         */
        private double discount;
        private int order_no;
        private int remain_no;
        private int display;
        private int display_flag;
        /**
         * Dates stay as the strings received; nothing here parses them, so their format and time
         * zone are whatever the source supplied.
         */
        private String publish_date;
        private String expiry_date;
        private String order_status;
        private int usage_minute;
        private String order_status_description;
        private String fine_print_html;
        private int fine_print_no_reserve;
        private String ticket_use_rule_html;
        private int is_general_product;
        private int shipments;
        private int extra;
        private int spot_id;
        private String spot_name;
        private int multi_price;
        private String extra_labels;
        private int inventory;
        private int delivery;
        private int tk_type;
        private int accept_payment_flag;
        private int pre_buy_no;
        private int is_promo;
        /**
         * A single nested bean rather than flat fields; it is null when unset, and writeParcelable
         * carries that null through a round trip.
         */
        private PromoDataBean promo_data;
        private int invoice;
        private int travel;
        private int sp_flag;
        private int freight_terms;
        private String intro_url;
        /**
         * Plain string lists parceled with writeStringList: a null list comes back null and an
         * empty one comes back as an empty ArrayList, so the two cases stay distinct.
         */
        private List<String> highlights;
        private List<String> fine_print_labels;
        /**
         * After unparceling, each of these bean lists is an ArrayList built by
         * createTypedArrayList, whatever List type it held before.
         */
        private List<SubProductsBean> sub_products;
        private List<OtherProductsBean> other_products;
        /**
         * branch and selection_branch both hold BranchBean and use the same CREATOR, so in a
         * parcel they are told apart only by their position.
         */
        private List<BranchBean> branch;
        private List<BranchBean> selection_branch;
        private int radix;
        private String group_promo;
        private String group_promo_link;
        /**
         * AvailableInfo is passed to writeParcelable, so it must implement Parcelable; its own
         * parcel layout lives in that class, not here.
         */
        private AvailableInfo available_info;
        private CitizenTravelInfoBean citizen_travel_info;
        /**
         * ServiceFeeBean is declared on RsStoreInfo, not inside ProductInfoBean; the unqualified
         * name resolves through the enclosing class.
         */
        private ServiceFeeBean service_fee;
        private ElectronicCreditNotesBean electronic_credit_notes;

        /**
         * Public empty constructor beside the protected Parcel one; it leaves every field at its
         * Java default.
         */
        public ProductInfoBean() {
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public int getPrice() {
            return price;
        }

        public int getOrg_price() {
            return org_price;
        }

        public double getDiscount() {
            return discount;
        }

        public int getOrder_no() {
            return order_no;
        }

        public int getRemain_no() {
            return remain_no;
        }

        public int getDisplay() {
            return display;
        }

        public int getDisplay_flag() {
            return display_flag;
        }

        public String getPublish_date() {
            return publish_date;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public String getOrder_status() {
            return order_status;
        }

        public int getUsage_minute() {
            return usage_minute;
        }

        public String getOrder_status_description() {
            return order_status_description;
        }

        public String getFine_print_html() {
            return fine_print_html;
        }

        public int getFine_print_no_reserve() {
            return fine_print_no_reserve;
        }

        public String getTicket_use_rule_html() {
            return ticket_use_rule_html;
        }

        public int getIs_general_product() {
            return is_general_product;
        }

        /**
         * Duplicate accessor for is_general_product; like is_favorite() on the outer class, it
         * reads the same field as its get-prefixed twin.
         */
        public int is_general_product() {
            return is_general_product;
        }

        public int getShipments() {
            return shipments;
        }

        public int getExtra() {
            return extra;
        }

        public int getSpot_id() {
            return spot_id;
        }

        public String getSpot_name() {
            return spot_name;
        }

        public int getMulti_price() {
            return multi_price;
        }

        public String getExtra_labels() {
            return extra_labels;
        }

        public int getInventory() {
            return inventory;
        }

        public int getDelivery() {
            return delivery;
        }

        public int getTk_type() {
            return tk_type;
        }

        public int getAccept_payment_flag() {
            return accept_payment_flag;
        }

        public int getPre_buy_no() {
            return pre_buy_no;
        }

        public int getIs_promo() {
            return is_promo;
        }

        /**
         * Another name for is_promo. promo_data is a separate field, and nothing here links the
         * two, so a nonzero is_promo does not guarantee promo_data is set, nor the reverse.
         */
        public int is_promo() {
            return is_promo;
        }

        public PromoDataBean getPromo_data() {
            return promo_data;
        }

        public int getInvoice() {
            return invoice;
        }

        public int getTravel() {
            return travel;
        }

        public int getSp_flag() {
            return sp_flag;
        }

        public int getFreight_terms() {
            return freight_terms;
        }

        public String getIntro_url() {
            return intro_url;
        }

        public List<String> getHighlights() {
            return highlights;
        }

        public List<String> getFine_print_labels() {
            return fine_print_labels;
        }

        /**
         * Returns the live list or null. After a parcel round trip, a null list stays null and an
         * empty list stays empty, because writeTypedList marks a null list with -1.
         */
        public List<SubProductsBean> getSub_products() {
            return sub_products;
        }

        public List<OtherProductsBean> getOther_products() {
            return other_products;
        }

        public List<BranchBean> getBranch() {
            return branch;
        }

        public List<BranchBean> getSelection_branch() {
            return selection_branch;
        }

        public int getRadix() {
            return radix;
        }

        public String getGroup_promo() {
            return group_promo;
        }

        public String getGroup_promo_link() {
            return group_promo_link;
        }

        public AvailableInfo getAvailable_info() {
            return available_info;
        }

        public CitizenTravelInfoBean getCitizen_travel_info() {
            return citizen_travel_info;
        }

        public ServiceFeeBean getService_fee() {
            return service_fee;
        }

        public ElectronicCreditNotesBean getElectronic_credit_notes() {
            return electronic_credit_notes;
        }

        /**
         * Rebuilds the bean by reading the 49 values writeToParcel writes, in the same order. A
         * Parcel keeps no field names, so each read takes whatever bytes come next, and moving one
         * line here without its partner in writeToParcel shifts every later field. For example, if
         * product_name were read before product_id, readString would take product_id's int as the
         * string's length, and all following reads would land on the wrong data.
         */
        protected ProductInfoBean(Parcel in) {
            product_id = in.readInt();
            product_name = in.readString();
            price = in.readInt();
            org_price = in.readInt();
            // readDouble takes 8 bytes to match writeDouble. A readInt here would take only 4,
            // leaving the other half to be read as order_no and misaligning everything after it.
            discount = in.readDouble();
            order_no = in.readInt();
            remain_no = in.readInt();
            display = in.readInt();
            display_flag = in.readInt();
            publish_date = in.readString();
            expiry_date = in.readString();
            order_status = in.readString();
            usage_minute = in.readInt();
            order_status_description = in.readString();
            fine_print_html = in.readString();
            fine_print_no_reserve = in.readInt();
            ticket_use_rule_html = in.readString();
            is_general_product = in.readInt();
            shipments = in.readInt();
            extra = in.readInt();
            spot_id = in.readInt();
            spot_name = in.readString();
            multi_price = in.readInt();
            extra_labels = in.readString();
            inventory = in.readInt();
            delivery = in.readInt();
            tk_type = in.readInt();
            accept_payment_flag = in.readInt();
            pre_buy_no = in.readInt();
            is_promo = in.readInt();
            // readParcelable reads the class name that writeParcelable stored, loads it through
            // the given class loader and calls that class's CREATOR; a null that writeParcelable
            // wrote comes back as null.
            promo_data = in.readParcelable(PromoDataBean.class.getClassLoader());
            invoice = in.readInt();
            travel = in.readInt();
            sp_flag = in.readInt();
            freight_terms = in.readInt();
            intro_url = in.readString();
            // createStringArrayList returns null for a list written as null and otherwise a new
            // ArrayList; for example ["A", "B"] round-trips as a two-element ArrayList.
            highlights = in.createStringArrayList();
            fine_print_labels = in.createStringArrayList();
            // createTypedArrayList reads the count, then a presence marker for each element,
            // calling SubProductsBean.CREATOR when one is present; null elements come back as null
            // entries.
            sub_products = in.createTypedArrayList(SubProductsBean.CREATOR);
            other_products = in.createTypedArrayList(OtherProductsBean.CREATOR);
            // branch is read before selection_branch. Both use BranchBean.CREATOR, so swapping
            // these two reads would raise no error and would silently swap the two branch lists.
            branch = in.createTypedArrayList(BranchBean.CREATOR);
            selection_branch = in.createTypedArrayList(BranchBean.CREATOR);
            radix = in.readInt();
            group_promo = in.readString();
            group_promo_link = in.readString();
            // The bean ends with four nested beans. Because writeParcelable stores each class
            // name, a reordered pair here would be rebuilt as the wrong class and fail with a
            // ClassCastException at the assignment, rather than swapping silently.
            available_info = in.readParcelable(AvailableInfo.class.getClassLoader());
            citizen_travel_info = in.readParcelable(CitizenTravelInfoBean.class.getClassLoader());
            service_fee = in.readParcelable(ServiceFeeBean.class.getClassLoader());
            electronic_credit_notes = in.readParcelable(ElectronicCreditNotesBean.class.getClassLoader());
        }

        /**
         * Writes the 49 values in the order the Parcel constructor reads them; a field added here
         * needs a matching read at the same position there, or the fields after it shift. flags is
         * passed on to each nested writeParcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(product_id);
            dest.writeString(product_name);
            dest.writeInt(price);
            dest.writeInt(org_price);
            dest.writeDouble(discount);
            dest.writeInt(order_no);
            dest.writeInt(remain_no);
            dest.writeInt(display);
            dest.writeInt(display_flag);
            dest.writeString(publish_date);
            dest.writeString(expiry_date);
            dest.writeString(order_status);
            dest.writeInt(usage_minute);
            dest.writeString(order_status_description);
            dest.writeString(fine_print_html);
            dest.writeInt(fine_print_no_reserve);
            dest.writeString(ticket_use_rule_html);
            dest.writeInt(is_general_product);
            dest.writeInt(shipments);
            dest.writeInt(extra);
            dest.writeInt(spot_id);
            dest.writeString(spot_name);
            dest.writeInt(multi_price);
            dest.writeString(extra_labels);
            dest.writeInt(inventory);
            dest.writeInt(delivery);
            dest.writeInt(tk_type);
            dest.writeInt(accept_payment_flag);
            dest.writeInt(pre_buy_no);
            dest.writeInt(is_promo);
            // writeParcelable writes a null marker when promo_data is unset, so a bean without
            // promo data still parcels without error and reads back with promo_data null.
            dest.writeParcelable(promo_data, flags);
            dest.writeInt(invoice);
            dest.writeInt(travel);
            dest.writeInt(sp_flag);
            dest.writeInt(freight_terms);
            dest.writeString(intro_url);
            // writeStringList writes -1 for a null list, which createStringArrayList turns back
            // into null.
            dest.writeStringList(highlights);
            dest.writeStringList(fine_print_labels);
            // writeTypedList writes the size, or -1 for a null list, then each element behind a
            // presence marker through that element's own writeToParcel. A layout error inside
            // SubProductsBean therefore misaligns everything written after this list as well.
            dest.writeTypedList(sub_products);
            dest.writeTypedList(other_products);
            dest.writeTypedList(branch);
            dest.writeTypedList(selection_branch);
            dest.writeInt(radix);
            dest.writeString(group_promo);
            dest.writeString(group_promo_link);
            dest.writeParcelable(available_info, flags);
            dest.writeParcelable(citizen_travel_info, flags);
            dest.writeParcelable(service_fee, flags);
            dest.writeParcelable(electronic_credit_notes, flags);
        }

        /**
         * 0 declares that the contents hold no file descriptors, which holds here since every
         * field is a number, string, list or nested bean; each nested bean returns 0 the same way.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel finds this by the exact name CREATOR, so it has to stay public static final under
         * that name. The unqualified Creator type is Parcelable.Creator, reached through the
         * implemented interface.
         */
        public static final Creator<ProductInfoBean> CREATOR = new Creator<ProductInfoBean>() {
            @Override
            public ProductInfoBean createFromParcel(Parcel in) {
                return new ProductInfoBean(in);
            }

            @Override
            public ProductInfoBean[] newArray(int size) {
                // Supplies a typed array of the requested size for Parcel methods that rebuild
                // arrays rather than lists; its slots start as null.
                return new ProductInfoBean[size];
            }
        };

        /**
         * Promo details held under ProductInfoBean.promo_data. promote_price is a String, so it is
         * kept as text rather than as a number.
         */
        public static class PromoDataBean implements Parcelable {
            private int promote_type;
            private String promote_text;
            private String promote_price;
            private String promote_url;

            public PromoDataBean() {
            }

            public int getPromote_type() {
                return promote_type;
            }

            public String getPromote_text() {
                return promote_text;
            }

            public String getPromote_price() {
                return promote_price;
            }

            public String getPromote_url() {
                return promote_url;
            }

            /**
             * Reads one int and then three strings. Because the strings are adjacent and of the
             * same type, swapping two of these reads would raise no error: promote_text and
             * promote_price would simply trade values.
             */
            protected PromoDataBean(Parcel in) {
                promote_type = in.readInt();
                promote_text = in.readString();
                promote_price = in.readString();
                promote_url = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(promote_type);
                dest.writeString(promote_text);
                dest.writeString(promote_price);
                dest.writeString(promote_url);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PromoDataBean> CREATOR = new Creator<PromoDataBean>() {
                @Override
                public PromoDataBean createFromParcel(Parcel in) {
                    return new PromoDataBean(in);
                }

                @Override
                public PromoDataBean[] newArray(int size) {
                    return new PromoDataBean[size];
                }
            };
        }

        /**
         * Twelve fields, all int apart from sp_name and the float sp_avg_price. Its
         * store_pickup_max is held per entry, apart from the outer RsStoreInfo field of that name.
         */
        public static class SubProductsBean implements Parcelable {
            private int sp_id;
            private String sp_name;
            private int sp_price;
            private int sp_org_price;
            private float sp_avg_price;
            private int sp_max_order_no;
            private int sp_order_no;
            private int sp_pre_buy_no;
            private int sp_pickup_bflag;
            private int store_pickup_max;
            private int sp_radix;
            private int sp_usage_minute;

            public SubProductsBean() {
            }

            public int getSp_id() {
                return sp_id;
            }

            public String getSp_name() {
                return sp_name;
            }

            public int getSp_price() {
                return sp_price;
            }

            public int getSp_org_price() {
                return sp_org_price;
            }

            /**
             * sp_avg_price is the only float in this bean, so it can hold a fraction such as
             * 123.5, which the int prices cannot.
             */
            public float getSp_avg_price() {
                return sp_avg_price;
            }

            public int getSp_max_order_no() {
                return sp_max_order_no;
            }

            public int getSp_order_no() {
                return sp_order_no;
            }

            public int getSp_pre_buy_no() {
                return sp_pre_buy_no;
            }

            public int getSp_pickup_bflag() {
                return sp_pickup_bflag;
            }

            public int getStore_pickup_max() {
                return store_pickup_max;
            }

            public int getSp_radix() {
                return sp_radix;
            }

            public int getSp_usage_minute() {
                return sp_usage_minute;
            }

            /**
             * Matches writeToParcel field for field: sp_id, then sp_name, then the ten numeric
             * values in declaration order.
             */
            protected SubProductsBean(Parcel in) {
                sp_id = in.readInt();
                sp_name = in.readString();
                sp_price = in.readInt();
                sp_org_price = in.readInt();
                // readFloat pairs with writeFloat. A float and an int both take 4 bytes, so a
                // mistaken readInt here would not shift later fields but would return the raw
                // bits; for example, 1.0f would be read as 1065353216.
                sp_avg_price = in.readFloat();
                sp_max_order_no = in.readInt();
                sp_order_no = in.readInt();
                sp_pre_buy_no = in.readInt();
                sp_pickup_bflag = in.readInt();
                store_pickup_max = in.readInt();
                sp_radix = in.readInt();
                sp_usage_minute = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(sp_id);
                dest.writeString(sp_name);
                dest.writeInt(sp_price);
                dest.writeInt(sp_org_price);
                dest.writeFloat(sp_avg_price);
                dest.writeInt(sp_max_order_no);
                dest.writeInt(sp_order_no);
                dest.writeInt(sp_pre_buy_no);
                dest.writeInt(sp_pickup_bflag);
                dest.writeInt(store_pickup_max);
                dest.writeInt(sp_radix);
                dest.writeInt(sp_usage_minute);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ProductInfoBean's createTypedArrayList uses this to rebuild sub_products, so that
             * read depends on it keeping this name.
             */
            public static final Creator<SubProductsBean> CREATOR = new Creator<SubProductsBean>() {
                @Override
                public SubProductsBean createFromParcel(Parcel in) {
                    return new SubProductsBean(in);
                }

                @Override
                public SubProductsBean[] newArray(int size) {
                    return new SubProductsBean[size];
                }
            };
        }

        /**
         * Eight fields; discount here is a float, unlike the double in ProductInfoBean, and each
         * entry carries its own AvailableInfo.
         */
        public static class OtherProductsBean implements Parcelable {
            private int product_id;
            private String app_sub_product_name;
            private String img;
            private int price;
            private int org_price;
            private int multi_price;
            private float discount;
            private AvailableInfo available_info;

            public OtherProductsBean() {
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getApp_sub_product_name() {
                return app_sub_product_name;
            }

            public String getImg() {
                return img;
            }

            public int getPrice() {
                return price;
            }

            public int getOrg_price() {
                return org_price;
            }

            public int getMulti_price() {
                return multi_price;
            }

            public float getDiscount() {
                return discount;
            }

            public AvailableInfo getAvailable_info() {
                return available_info;
            }

            /**
             * Reads product_id, the name and img strings, three int prices, the float discount and
             * then the nested AvailableInfo, matching writeToParcel exactly.
             */
            protected OtherProductsBean(Parcel in) {
                product_id = in.readInt();
                app_sub_product_name = in.readString();
                img = in.readString();
                price = in.readInt();
                org_price = in.readInt();
                multi_price = in.readInt();
                discount = in.readFloat();
                available_info = in.readParcelable(AvailableInfo.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(product_id);
                dest.writeString(app_sub_product_name);
                dest.writeString(img);
                dest.writeInt(price);
                dest.writeInt(org_price);
                dest.writeInt(multi_price);
                // writeFloat matches the readFloat in the Parcel constructor, so changing discount
                // to a double means changing both calls together.
                dest.writeFloat(discount);
                dest.writeParcelable(available_info, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<OtherProductsBean> CREATOR = new Creator<OtherProductsBean>() {
                @Override
                public OtherProductsBean createFromParcel(Parcel in) {
                    return new OtherProductsBean(in);
                }

                @Override
                public OtherProductsBean[] newArray(int size) {
                    return new OtherProductsBean[size];
                }
            };
        }

        /**
         * Branch record with 23 fields: mostly strings, plus coordinates, order counts and two
         * nested beans. In this file it fills both branch lists on ProductInfoBean.
         */
        public static class BranchBean implements Parcelable {
            private int branch_id;
            private int group_id;
            private String branch_name;
            private String branch_phone;
            private String branch_address;
            private String branch_business_hours;
            private String prohibits;
            private String credit_card;
            private String service_charge;
            private String closed_statement;
            private String line_id;
            private String website_link;
            private String facebook_url;
            private String other_notice;
            private String last_order_time;
            /**
             * lat and lng are doubles parceled at full precision. An unset pair reads 0.0, 0.0,
             * which is a real coordinate, so the value alone does not show that no location was
             * set.
             */
            private double lat;
            private double lng;
            private int max_order_no;
            private int order_no;
            private int available_booking;
            private int is_rstogo_store;
            private AvailableInfo available_info;
            private ReportTo report_to;

            public BranchBean() {
            }

            public int getBranch_id() {
                return branch_id;
            }

            public int getGroup_id() {
                return group_id;
            }

            public String getBranch_name() {
                return branch_name;
            }

            public String getBranch_phone() {
                return branch_phone;
            }

            public String getBranch_address() {
                return branch_address;
            }

            public String getBranch_business_hours() {
                return branch_business_hours;
            }

            public String getProhibits() {
                return prohibits;
            }

            public String getCredit_card() {
                return credit_card;
            }

            public String getService_charge() {
                return service_charge;
            }

            public String getClosed_statement() {
                return closed_statement;
            }

            public String getLine_id() {
                return line_id;
            }

            public String getWebsite_link() {
                return website_link;
            }

            public String getFacebook_url() {
                return facebook_url;
            }

            public String getOther_notice() {
                return other_notice;
            }

            public String getLast_order_time() {
                return last_order_time;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public int getMax_order_no() {
                return max_order_no;
            }

            public int getOrder_no() {
                return order_no;
            }

            public int getAvailable_booking() {
                return available_booking;
            }

            public int getIs_rstogo_store() {
                return is_rstogo_store;
            }

            /**
             * Alias of getIs_rstogo_store; it returns the same int.
             */
            public int is_rstogo_store() {
                return is_rstogo_store;
            }

            public AvailableInfo getAvailable_info() {
                return available_info;
            }

            public ReportTo getReport_to() {
                return report_to;
            }

            /**
             * Thirteen strings sit back to back between group_id and lat, so a misplaced read
             * among them raises nothing and just moves text, for example putting branch_phone into
             * branch_address.
             */
            protected BranchBean(Parcel in) {
                branch_id = in.readInt();
                group_id = in.readInt();
                branch_name = in.readString();
                branch_phone = in.readString();
                branch_address = in.readString();
                branch_business_hours = in.readString();
                prohibits = in.readString();
                credit_card = in.readString();
                service_charge = in.readString();
                closed_statement = in.readString();
                line_id = in.readString();
                website_link = in.readString();
                facebook_url = in.readString();
                other_notice = in.readString();
                last_order_time = in.readString();
                // lat is read before lng, as they are written; swapping just these two reads would
                // transpose every branch's coordinates with no error.
                lat = in.readDouble();
                lng = in.readDouble();
                max_order_no = in.readInt();
                order_no = in.readInt();
                available_booking = in.readInt();
                is_rstogo_store = in.readInt();
                available_info = in.readParcelable(AvailableInfo.class.getClassLoader());
                // report_to comes last; a branch without one writes a null marker and reads back
                // null.
                report_to = in.readParcelable(ReportTo.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(branch_id);
                dest.writeInt(group_id);
                dest.writeString(branch_name);
                dest.writeString(branch_phone);
                dest.writeString(branch_address);
                dest.writeString(branch_business_hours);
                dest.writeString(prohibits);
                dest.writeString(credit_card);
                dest.writeString(service_charge);
                dest.writeString(closed_statement);
                dest.writeString(line_id);
                dest.writeString(website_link);
                dest.writeString(facebook_url);
                dest.writeString(other_notice);
                dest.writeString(last_order_time);
                dest.writeDouble(lat);
                dest.writeDouble(lng);
                dest.writeInt(max_order_no);
                dest.writeInt(order_no);
                dest.writeInt(available_booking);
                dest.writeInt(is_rstogo_store);
                dest.writeParcelable(available_info, flags);
                dest.writeParcelable(report_to, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ProductInfoBean uses this one CREATOR to read both branch and selection_branch.
             */
            public static final Creator<BranchBean> CREATOR = new Creator<BranchBean>() {
                @Override
                public BranchBean createFromParcel(Parcel in) {
                    return new BranchBean(in);
                }

                @Override
                public BranchBean[] newArray(int size) {
                    return new BranchBean[size];
                }
            };

            /**
             * Nested per branch, so each BranchBean carries its own title, sub_title and action
             * strings, or a null report_to.
             */
            public static class ReportTo implements Parcelable {
                private String title;
                private String sub_title;
                private String action;

                public ReportTo() {
                }

                public String getTitle() {
                    return title;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public String getAction() {
                    return action;
                }

                /**
                 * Three strings in a row, so a swapped read would exchange values silently, for
                 * example title and sub_title.
                 */
                protected ReportTo(Parcel in) {
                    title = in.readString();
                    sub_title = in.readString();
                    action = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(title);
                    dest.writeString(sub_title);
                    dest.writeString(action);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<ReportTo> CREATOR = new Creator<ReportTo>() {
                    @Override
                    public ReportTo createFromParcel(Parcel in) {
                        return new ReportTo(in);
                    }

                    @Override
                    public ReportTo[] newArray(int size) {
                        return new ReportTo[size];
                    }
                };
            }
        }

        /**
         * Two fields held under ProductInfoBean.citizen_travel_info: a message string and an int
         * flag kept as the raw number.
         */
        public static class CitizenTravelInfoBean implements Parcelable {
            private String alert_msg;
            private int citizen_travel_accept_payment_flag;

            public CitizenTravelInfoBean() {
            }

            public String getAlert_msg() {
                return alert_msg;
            }

            public int getCitizen_travel_accept_payment_flag() {
                return citizen_travel_accept_payment_flag;
            }

            /**
             * Reads alert_msg before the flag, as writeToParcel writes them. Reading the int first
             * would take the string's length prefix as the flag, so a four-character message would
             * yield a flag of 4.
             */
            protected CitizenTravelInfoBean(Parcel in) {
                alert_msg = in.readString();
                citizen_travel_accept_payment_flag = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(alert_msg);
                dest.writeInt(citizen_travel_accept_payment_flag);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CitizenTravelInfoBean> CREATOR = new Creator<CitizenTravelInfoBean>() {
                @Override
                public CitizenTravelInfoBean createFromParcel(Parcel in) {
                    return new CitizenTravelInfoBean(in);
                }

                @Override
                public CitizenTravelInfoBean[] newArray(int size) {
                    return new CitizenTravelInfoBean[size];
                }
            };
        }

        /**
         * enable is an int, not a boolean, and nothing here links it to message, so message can be
         * set while enable is 0.
         */
        public static class ElectronicCreditNotesBean implements Parcelable {
            private int enable;
            private String message;

            public ElectronicCreditNotesBean() {
            }

            public int getEnable() {
                return enable;
            }

            public String getMessage() {
                return message;
            }

            /**
             * Reads enable and then message, the order writeToParcel uses.
             */
            protected ElectronicCreditNotesBean(Parcel in) {
                enable = in.readInt();
                message = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(enable);
                dest.writeString(message);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ElectronicCreditNotesBean> CREATOR = new Creator<ElectronicCreditNotesBean>() {
                @Override
                public ElectronicCreditNotesBean createFromParcel(Parcel in) {
                    return new ElectronicCreditNotesBean(in);
                }

                @Override
                public ElectronicCreditNotesBean[] newArray(int size) {
                    return new ElectronicCreditNotesBean[size];
                }
            };
        }
    }

    /**
     * Rating summary plus entries. The same type backs both ratings and recentRatings, and each
     * instance parcels its own two lists.
     */
    public static class RatingsBean implements Parcelable {
        /**
         * avg_score is a double, while each ListBean.rating is a float; nothing here recomputes
         * avg_score from the list, so the two can disagree.
         */
        private double avg_score;
        private int rating_total_count;
        private String feature;
        private String ranking;
        private List<ScoreCatListBean> score_cat_list;
        private List<ListBean> list;

        public RatingsBean() {
        }

        public double getAvg_score() {
            return avg_score;
        }

        public int getRating_total_count() {
            return rating_total_count;
        }

        public String getFeature() {
            return feature;
        }

        public String getRanking() {
            return ranking;
        }

        public List<ScoreCatListBean> getScore_cat_list() {
            return score_cat_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Reads the two numbers, then the two strings, then the two typed lists, in
         * writeToParcel's order.
         */
        protected RatingsBean(Parcel in) {
            avg_score = in.readDouble();
            rating_total_count = in.readInt();
            feature = in.readString();
            ranking = in.readString();
            // The two lists are read back to back with different CREATORs. Reading them in swapped
            // order would decode ScoreCatListBean bytes as ListBean fields and misalign the rest
            // of the parcel.
            score_cat_list = in.createTypedArrayList(ScoreCatListBean.CREATOR);
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(avg_score);
            dest.writeInt(rating_total_count);
            dest.writeString(feature);
            dest.writeString(ranking);
            dest.writeTypedList(score_cat_list);
            dest.writeTypedList(list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RatingsBean> CREATOR = new Creator<RatingsBean>() {
            @Override
            public RatingsBean createFromParcel(Parcel in) {
                return new RatingsBean(in);
            }

            @Override
            public RatingsBean[] newArray(int size) {
                return new RatingsBean[size];
            }
        };

        /**
         * One score bucket: score is text, so a value like "4" stays a string, and count is an int
         * beside it.
         */
        public static class ScoreCatListBean implements Parcelable {
            private String score;
            private int count;

            public ScoreCatListBean() {
            }

            public String getScore() {
                return score;
            }

            public int getCount() {
                return count;
            }

            /**
             * A null score round-trips as null through writeString and readString; count has no
             * null state and defaults to 0.
             */
            protected ScoreCatListBean(Parcel in) {
                score = in.readString();
                count = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(score);
                dest.writeInt(count);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ScoreCatListBean> CREATOR = new Creator<ScoreCatListBean>() {
                @Override
                public ScoreCatListBean createFromParcel(Parcel in) {
                    return new ScoreCatListBean(in);
                }

                @Override
                public ScoreCatListBean[] newArray(int size) {
                    return new ScoreCatListBean[size];
                }
            };
        }

        /**
         * One rating entry with eight fields. It is the only class in this file with a public
         * constructor that takes field values.
         */
        public static class ListBean implements Parcelable {
            private String name;
            private String feedback;
            private String date;
            private float rating;
            private String feature;
            private String type;
            private String reply;
            private String sp_name;

            public ListBean() {
            }

            /**
             * rating is taken as an int and stored as a float, so this constructor can only create
             * whole ratings: passing 4 stores 4.0f. A value such as 4.5 can only arrive through
             * the Parcel constructor or code outside this class.
             */
            public ListBean(String name, String feedback, String date, int rating, String feature, String type,
                            String reply, String sp_name) {
                this.name = name;
                this.feedback = feedback;
                this.date = date;
                this.rating = rating;
                this.feature = feature;
                this.type = type;
                this.reply = reply;
                this.sp_name = sp_name;
            }

            public String getName() {
                return name;
            }

            public String getFeedback() {
                return feedback;
            }

            public String getDate() {
                return date;
            }

            public float getRating() {
                return rating;
            }

            public String getFeature() {
                return feature;
            }

            public String getType() {
                return type;
            }

            public String getReply() {
                return reply;
            }

            public String getSp_name() {
                return sp_name;
            }

            /**
             * Seven strings surround one float, so any two strings read out of order would trade
             * values silently, for example name and feedback.
             */
            protected ListBean(Parcel in) {
                name = in.readString();
                feedback = in.readString();
                date = in.readString();
                rating = in.readFloat();
                feature = in.readString();
                type = in.readString();
                reply = in.readString();
                sp_name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(feedback);
                dest.writeString(date);
                dest.writeFloat(rating);
                dest.writeString(feature);
                dest.writeString(type);
                dest.writeString(reply);
                dest.writeString(sp_name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * RatingsBean uses this to rebuild its list field from a parcel.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }

    /**
     * Fee settings: a name, a ratio, two int limits and a description. Nothing in this file
     * computes a fee from them, and ProductInfoBean reaches this class through its service_fee
     * field.
     */
    public static class ServiceFeeBean implements Parcelable {
        private String item_name;
        /**
         * ratio is a double parceled with writeDouble; the limits are ints, so they hold no
         * fraction.
         */
        private double ratio;
        private int lower_limit;
        private int upper_limit;
        private String description;

        public ServiceFeeBean() {
        }

        public String getItem_name() {
            return item_name;
        }

        public double getRatio() {
            return ratio;
        }

        public int getLower_limit() {
            return lower_limit;
        }

        public int getUpper_limit() {
            return upper_limit;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Reads item_name, ratio, both limits and description in the written order. lower_limit
         * comes before upper_limit, and swapping those two reads would transpose them without
         * error.
         */
        protected ServiceFeeBean(Parcel in) {
            item_name = in.readString();
            ratio = in.readDouble();
            lower_limit = in.readInt();
            upper_limit = in.readInt();
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(item_name);
            dest.writeDouble(ratio);
            dest.writeInt(lower_limit);
            dest.writeInt(upper_limit);
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ServiceFeeBean> CREATOR = new Creator<ServiceFeeBean>() {
            @Override
            public ServiceFeeBean createFromParcel(Parcel in) {
                return new ServiceFeeBean(in);
            }

            @Override
            public ServiceFeeBean[] newArray(int size) {
                return new ServiceFeeBean[size];
            }
        };
    }

    /**
     * Groups two promo strings with the payment and takeaway beans; either bean can be null on its
     * own, and writeParcelable carries that null through.
     */
    public static class PayBean implements Parcelable {
        private String pay_promo;
        private String pay_promo_link;
        private PaymentBean payment;
        private TakeawayBean takeaway;

        public PayBean() {
        }

        public String getPay_promo() {
            return pay_promo;
        }

        public String getPay_promo_link() {
            return pay_promo_link;
        }

        public PaymentBean getPayment() {
            return payment;
        }

        public TakeawayBean getTakeaway() {
            return takeaway;
        }

        /**
         * Reads the two strings first, then payment and takeaway, each resolved through its own
         * class loader and CREATOR.
         */
        protected PayBean(Parcel in) {
            pay_promo = in.readString();
            pay_promo_link = in.readString();
            payment = in.readParcelable(PaymentBean.class.getClassLoader());
            takeaway = in.readParcelable(TakeawayBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pay_promo);
            dest.writeString(pay_promo_link);
            dest.writeParcelable(payment, flags);
            dest.writeParcelable(takeaway, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
            @Override
            public PayBean createFromParcel(Parcel in) {
                return new PayBean(in);
            }

            @Override
            public PayBean[] newArray(int size) {
                return new PayBean[size];
            }
        };

        /**
         * Payment details: two strings, a special-discount bean, a list of activities and an int
         * branch id.
         */
        public static class PaymentBean implements Parcelable {
            private String pay_discount;
            private String discount_notice;
            private SpecialDiscountPointBean special_discount_point;
            private List<ActivitiesBean> activities;
            /**
             * Declared last and parceled last. Its getter being listed first has no effect, since
             * parcel order follows only the read and write calls.
             */
            private int mbranch_id;

            public PaymentBean() {
            }

            public int getMbranch_id() {
                return mbranch_id;
            }

            public String getPay_discount() {
                return pay_discount;
            }

            public String getDiscount_notice() {
                return discount_notice;
            }

            public SpecialDiscountPointBean getSpecial_discount_point() {
                return special_discount_point;
            }

            public List<ActivitiesBean> getActivities() {
                return activities;
            }

            /**
             * The order is two strings, one nested bean, one typed list, then mbranch_id. Adding a
             * field anywhere but the end of both methods moves mbranch_id's position in the
             * parcel.
             */
            protected PaymentBean(Parcel in) {
                pay_discount = in.readString();
                discount_notice = in.readString();
                special_discount_point = in.readParcelable(SpecialDiscountPointBean.class.getClassLoader());
                // A null activities list reads back as null, not as an empty list.
                activities = in.createTypedArrayList(ActivitiesBean.CREATOR);
                mbranch_id = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(pay_discount);
                dest.writeString(discount_notice);
                dest.writeParcelable(special_discount_point, flags);
                dest.writeTypedList(activities);
                dest.writeInt(mbranch_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PaymentBean> CREATOR = new Creator<PaymentBean>() {
                @Override
                public PaymentBean createFromParcel(Parcel in) {
                    return new PaymentBean(in);
                }

                @Override
                public PaymentBean[] newArray(int size) {
                    return new PaymentBean[size];
                }
            };

            /**
             * A title and action pair held in PaymentBean.activities.
             */
            public static class ActivitiesBean implements Parcelable {
                private String title;
                private String action;

                public ActivitiesBean() {
                }

                public String getTitle() {
                    return title;
                }

                public String getAction() {
                    return action;
                }

                protected ActivitiesBean(Parcel in) {
                    title = in.readString();
                    action = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(title);
                    dest.writeString(action);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<ActivitiesBean> CREATOR = new Creator<ActivitiesBean>() {
                    @Override
                    public ActivitiesBean createFromParcel(Parcel in) {
                        return new ActivitiesBean(in);
                    }

                    @Override
                    public ActivitiesBean[] newArray(int size) {
                        return new ActivitiesBean[size];
                    }
                };
            }

            /**
             * Title, period and action strings; period stays text, so nothing here parses or
             * checks it.
             */
            public static class SpecialDiscountPointBean implements Parcelable {
                private String title;
                private String period;
                private String action;

                public SpecialDiscountPointBean() {
                }

                public String getTitle() {
                    return title;
                }

                public String getPeriod() {
                    return period;
                }

                public String getAction() {
                    return action;
                }

                /**
                 * Three strings read in the written order; swapping the period and action reads
                 * would exchange their values silently.
                 */
                protected SpecialDiscountPointBean(Parcel in) {
                    title = in.readString();
                    period = in.readString();
                    action = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(title);
                    dest.writeString(period);
                    dest.writeString(action);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<SpecialDiscountPointBean> CREATOR = new Creator<SpecialDiscountPointBean>() {
                    @Override
                    public SpecialDiscountPointBean createFromParcel(Parcel in) {
                        return new SpecialDiscountPointBean(in);
                    }

                    @Override
                    public SpecialDiscountPointBean[] newArray(int size) {
                        return new SpecialDiscountPointBean[size];
                    }
                };
            }
        }

        /**
         * branch_phone and spot_name here are this bean's own fields, separate from
         * BranchBean.branch_phone and ProductInfoBean.spot_name.
         */
        public static class TakeawayBean implements Parcelable {
            private String takeaway_discount;
            private String branch_phone;
            private String spot_name;
            private String extend_info;
            private String chef_msg;
            /**
             * Typed as ArrayList, so the ArrayList from createStringArrayList is assigned without
             * a cast; getMenu_img returns that same list.
             */
            private ArrayList<String> menu_img;

            public TakeawayBean() {
            }

            public String getTakeaway_discount() {
                return takeaway_discount;
            }

            public String getBranch_phone() {
                return branch_phone;
            }

            public String getSpot_name() {
                return spot_name;
            }

            public String getExtend_info() {
                return extend_info;
            }

            public String getChef_msg() {
                return chef_msg;
            }

            public ArrayList<String> getMenu_img() {
                return menu_img;
            }

            protected TakeawayBean(Parcel in) {
                takeaway_discount = in.readString();
                branch_phone = in.readString();
                spot_name = in.readString();
                extend_info = in.readString();
                chef_msg = in.readString();
                // A null menu_img reads back as null, and an empty one as an empty list.
                menu_img = in.createStringArrayList();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(takeaway_discount);
                dest.writeString(branch_phone);
                dest.writeString(spot_name);
                dest.writeString(extend_info);
                dest.writeString(chef_msg);
                dest.writeStringList(menu_img);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TakeawayBean> CREATOR = new Creator<TakeawayBean>() {
                @Override
                public TakeawayBean createFromParcel(Parcel in) {
                    return new TakeawayBean(in);
                }

                @Override
                public TakeawayBean[] newArray(int size) {
                    return new TakeawayBean[size];
                }
            };
        }
    }

    /**
     * Nine fields: contact and hours strings, link strings, a tag list and an image list that is
     * separate from the outer RsStoreInfo.img.
     */
    public static class StoreInfoBean implements Parcelable {
        private String branch_address;
        private String branch_phone;
        private String business_hour;
        private String extend_info;
        private List<ExtendTagBean> extend_tag;
        private String website_url;
        private String facebook_url;
        private String blogger_url;
        private List<String> img;

        public StoreInfoBean() {
        }

        public String getBranch_address() {
            return branch_address;
        }

        public String getBranch_phone() {
            return branch_phone;
        }

        public String getBusiness_hour() {
            return business_hour;
        }

        public String getExtend_info() {
            return extend_info;
        }

        public List<ExtendTagBean> getExtend_tag() {
            return extend_tag;
        }

        public String getWebsite_url() {
            return website_url;
        }

        public String getFacebook_url() {
            return facebook_url;
        }

        public String getBlogger_url() {
            return blogger_url;
        }

        public List<String> getImg() {
            return img;
        }

        /**
         * extend_tag sits in the middle of the strings, so moving its read or write in one method
         * alone would misalign the three link strings and img that follow it.
         */
        protected StoreInfoBean(Parcel in) {
            branch_address = in.readString();
            branch_phone = in.readString();
            business_hour = in.readString();
            extend_info = in.readString();
            extend_tag = in.createTypedArrayList(ExtendTagBean.CREATOR);
            website_url = in.readString();
            facebook_url = in.readString();
            blogger_url = in.readString();
            img = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(branch_address);
            dest.writeString(branch_phone);
            dest.writeString(business_hour);
            dest.writeString(extend_info);
            dest.writeTypedList(extend_tag);
            dest.writeString(website_url);
            dest.writeString(facebook_url);
            dest.writeString(blogger_url);
            dest.writeStringList(img);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StoreInfoBean> CREATOR = new Creator<StoreInfoBean>() {
            @Override
            public StoreInfoBean createFromParcel(Parcel in) {
                return new StoreInfoBean(in);
            }

            @Override
            public StoreInfoBean[] newArray(int size) {
                return new StoreInfoBean[size];
            }
        };

        /**
         * A single-field tag, so its parcel holds just that one string, or the null marker when
         * tag_name is unset.
         */
        public static class ExtendTagBean implements Parcelable {
            private String tag_name;

            public ExtendTagBean() {
            }

            public String getTag_name() {
                return tag_name;
            }

            protected ExtendTagBean(Parcel in) {
                tag_name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(tag_name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * StoreInfoBean's createTypedArrayList uses this to rebuild extend_tag.
             */
            public static final Creator<ExtendTagBean> CREATOR = new Creator<ExtendTagBean>() {
                @Override
                public ExtendTagBean createFromParcel(Parcel in) {
                    return new ExtendTagBean(in);
                }

                @Override
                public ExtendTagBean[] newArray(int size) {
                    return new ExtendTagBean[size];
                }
            };
        }
    }
}
