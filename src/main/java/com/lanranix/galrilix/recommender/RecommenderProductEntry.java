/*
 * Mutable data record for one recommended product, with public fields for channel, city, store,
 * price, status and rating data. Payment acceptance is packed into accept_payment_flag and read
 * through four bit-test methods. The record can be copied across a Parcel: writeToParcel writes
 * every field, including the private view_type, and CREATOR reads them back in exactly the same
 * order, so the two lists must change together. Instances come only from getEmptyInstance, from
 * the lazily created shared getInstance, or from CREATOR, because the constructor is private.
 */
package com.lanranix.galrilix.recommender;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanranix.galrilix.modal.BranchEntry;
import com.lanranix.galrilix.modal.SubProductEntry;

import java.util.ArrayList;

public class RecommenderProductEntry implements Parcelable {
    public int cur_tab_channel_id = 0;
    public int channel_id = 0;
    public int channel    = 0;
    public int ch = 0;
    /**
     * This has an empty-string initializer, unlike most String fields here, so a fresh entry shows
     * empty text rather than null in toString and in parcels.
     */
    public String channel_name = "";
    public int ch_id = 0;
    public int city_id;// The city ID
    /**
     * String fields without an initializer stay null until set, and Parcel carries that null
     * through writeString and readString.
     */
    public String city_name;// The city name and alias
    public int store_id;// The store ID
    public String store_name_alias;// The store name and alias
    public int product_id;// The product ID
    public String multi_price;// Price of multiple item
    public int display;
    public String product_name;// The name of product
    public int product_type;
    public int price;// The product price
    public int org_price;// The product original price
    public double discount;// The product discount
    public int pre_buy_no;
    public int invoice;
    public boolean delivery;// is delivery or not
    public boolean travel;// Is it a travel product
    public boolean sp_flag;
    public String publish_date;// The product publish date
    public String order_status;// Product order status
    public String order_status_description;// Order status description
    public String fine_print_labels;// Fine print labels
    public int order_no;
    public String highlights;// Highlights
    public String img_url;// Product image url
    /**
     * Parceled with writeSerializable, so every BranchEntry in the list must be Serializable or
     * writing throws; reading produces a newly deserialized list, not the sender's objects.
     */
    public ArrayList<BranchEntry> branch;
    public int instant_id;// Product instant id
    /**
     * Boxed Boolean: writeToParcel unboxes it, so a null here throws when the entry is parceled.
     */
    public Boolean is_instant_deal = false;// is instant deal
    public boolean promo = false;// the promo flag
    public boolean promo_data;
    public int limit_payment_type = 0;// the limit payment type
    public int icon_display_state = 0;
    public double store_rating_score = 0;
    public int store_rating_people = 0;
    /**
     * Parceled the same way as branch, so SubProductEntry elements must be Serializable too.
     */
    public ArrayList<SubProductEntry> sub_products;
    public boolean shipments = false;
    public int extra = 0;
    public boolean inventory = false;
    public int radix = 0;
    public int tk_type = 0;
    public int spot_id = 0;
    public String spot_name = "";
    public int freight_terms = 0;

    public String fine_print_html = "";// Fine Print html
    public int is_open_push = 0;
    public int is_check_fav = 0;
    public int is_alert_add_to_fav = 0;
    public int exchange_flag;
    public int give_maji_coin;
    /**
     * Bit 0x01 is credit card, 0x02 ATM, 0x04 bonus and 0x08 is read by acceptPcode; the value 0
     * makes every accept method return true.
     */
    public int accept_payment_flag;// accepted payment methods, see accept* methods
    public String jiutuan_label = "";
    public String date_offshelft;
    public String long_sale;
    public int store_rating_count;
    public String spot;
    public int  sold_no;
    public int  accumulated_order_no;

    /**
     * Returns a new entry on every call, with only the field initializers and constructor values
     * set, unlike the shared entry from getInstance.
     */
    public static RecommenderProductEntry getEmptyInstance() {
        return new RecommenderProductEntry();
    }

    /**
     * Shared entry created on the first getInstance call and returned to every later caller, so
     * field changes made through one caller are seen by all.
     */
    private static RecommenderProductEntry instance = null;
    public static RecommenderProductEntry getInstance() {
        if (instance == null) {
            instance = new RecommenderProductEntry();
        }
        return instance;
    }

    /**
     * Private, so other classes get entries only through the two static factories or CREATOR; the
     * zeros assigned here match the fields' defaults.
     */
    private RecommenderProductEntry() {
        icon_display_state = 0;
        store_rating_score = 0;
        store_rating_people = 0;
        exchange_flag = 0;
        give_maji_coin = 0;
        accept_payment_flag = 0;
    }

    /**
     * Lists every field in one bracketed string, with the private view_type at the end.
     */
    @Override
    public String toString() {
        return "RecommenderProductEntry [cur_tab_channel_id=" + cur_tab_channel_id + ", channel_id=" + channel_id + ", channel=" + channel + ", ch=" + ch
                + ", channel_name=" + channel_name + ", ch_id=" + ch_id
                + ", city_id=" + city_id + ", city_name=" + city_name + ", store_id=" + store_id + ", store_name_alias=" + store_name_alias
                + ", product_id=" + product_id + ", multi_price=" + multi_price + ", display=" + display + ", product_name=" + product_name
                + ", product_type=" + product_type + ", price=" + price + ", org_price=" + org_price
                + ", discount=" + discount + ", pre_buy_no=" + pre_buy_no + ", invoice=" + invoice
                + ", delivery=" + delivery + ", travel=" + travel + ", sp_flag=" + sp_flag
                + ", publish_date=" + publish_date + ", order_status=" + order_status + ", order_status_description=" + order_status_description
                + ", fine_print_labels=" + fine_print_labels + ", order_no=" + order_no + ", highlights=" + highlights
                + ", img_url=" + img_url + ", branch=" + branch + ", instant_id=" + instant_id
                + ", is_instant_deal=" + is_instant_deal + ", promo=" + promo
                + ", promo_data=" + promo_data + ", limit_payment_type=" + limit_payment_type  + ", icon_display_state=" + icon_display_state
                + ", store_rating_score=" + store_rating_score + ", store_rating_people=" + store_rating_people + ", sub_products=" + sub_products
                + ", shipments=" + shipments
                + ", extra=" + extra + ", inventory=" + inventory + ", radix=" + radix
                + ", tk_type=" + tk_type + ", spot_id=" + spot_id + ", spot_name=" + spot_name
                + ", freight_terms=" + freight_terms + ", fine_print_html=" + fine_print_html + ", is_open_push=" + is_open_push
                + ", is_check_fav=" + is_check_fav + ", is_alert_add_to_fav=" + is_alert_add_to_fav
                + ", exchange_flag=" + exchange_flag + ", give_maji_coin=" + give_maji_coin + ", accept_payment_flag=" + accept_payment_flag
                + ", jiutuan_label=" + jiutuan_label + ", date_offshelft=" + date_offshelft
                + ", long_sale=" + long_sale + ", store_rating_count=" + store_rating_count + ", spot=" + spot
                + ", sold_no=" + sold_no + ", accumulated_order_no=" + accumulated_order_no
                + ", view_type=" + view_type
                + "]";
    }

    /**
     * Each bit test returns true when the flag is 0 or its bit is set. Example: with flag 5 (0x01
     * | 0x04), 5 & 0x01 = 1, so credit card is accepted, while 5 & 0x02 = 0, so ATM is rejected.
     */
    public boolean acceptCreditCard() {
        return accept_payment_flag == 0 || ((accept_payment_flag & 0x01) > 0);
    }

    public boolean acceptATM() {
        return accept_payment_flag == 0 || ((accept_payment_flag & 0x02) > 0);
    }

    /**
     * With flag 5, 5 & 0x04 = 4 > 0, so bonus is accepted.
     */
    public boolean acceptBonus() {
        return accept_payment_flag == 0 || ((accept_payment_flag & 0x04) > 0);
    }

    /**
     * With flag 5, 5 & 0x08 = 0, so this returns false; with flag 0 it returns true.
     */
    public boolean acceptPcode() {
        return accept_payment_flag == 0 || ((accept_payment_flag & 0x08) > 0);
    }

    /**
     * Declared apart from the public fields and reached through the accessors below; it is still
     * parceled, as the last value written and read.
     */
    private int view_type = 0;

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A value's position in this sequence is its only identity in the parcel. Values are written
     * in field declaration order, with view_type appended last. Any field added here needs a
     * matching read at the same place in createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cur_tab_channel_id);
        dest.writeInt(this.channel_id);
        dest.writeInt(this.channel);
        dest.writeInt(this.ch);
        dest.writeString(this.channel_name);
        dest.writeInt(this.ch_id);
        dest.writeInt(this.city_id);
        dest.writeString(this.city_name);
        dest.writeInt(this.store_id);
        dest.writeString(this.store_name_alias);
        dest.writeInt(this.product_id);
        dest.writeString(this.multi_price);
        dest.writeInt(this.display);
        dest.writeString(this.product_name);
        dest.writeInt(this.product_type);
        dest.writeInt(this.price);
        dest.writeInt(this.org_price);
        dest.writeDouble(this.discount);
        dest.writeInt(this.pre_buy_no);
        dest.writeInt(this.invoice);
        // Booleans are written as the int 1 for true and 0 for false.
        dest.writeInt(this.delivery ? 1 : 0);
        dest.writeInt(this.travel ? 1 : 0);
        dest.writeInt(this.sp_flag ? 1 : 0);
        dest.writeString(this.publish_date);
        dest.writeString(this.order_status);
        dest.writeString(this.order_status_description);
        dest.writeString(this.fine_print_labels);
        dest.writeInt(this.order_no);
        dest.writeString(this.highlights);
        dest.writeString(this.img_url);
        // Serializes the whole list, with its elements, into the parcel.
        dest.writeSerializable(this.branch);
        dest.writeInt(this.instant_id);
        dest.writeInt(this.is_instant_deal ? 1 : 0);
        dest.writeInt(this.promo ? 1 : 0);
        dest.writeInt(this.promo_data ? 1 : 0);
        dest.writeInt(this.limit_payment_type);
        dest.writeInt(this.icon_display_state);
        dest.writeDouble(this.store_rating_score);
        dest.writeInt(this.store_rating_people);
        dest.writeSerializable(this.sub_products);
        dest.writeInt(this.shipments ? 1 : 0);
        dest.writeInt(this.extra);
        dest.writeInt(inventory ? 1 : 0);
        dest.writeInt(this.radix);
        dest.writeInt(this.tk_type);
        dest.writeInt(this.spot_id);
        dest.writeString(this.spot_name);
        dest.writeInt(this.freight_terms);
        dest.writeString(this.fine_print_html);
        dest.writeInt(this.is_open_push);
        dest.writeInt(this.is_check_fav);
        dest.writeInt(this.is_alert_add_to_fav);
        dest.writeInt(this.exchange_flag);
        dest.writeInt(this.give_maji_coin);
        dest.writeInt(this.accept_payment_flag);
        dest.writeString(this.jiutuan_label);
        dest.writeString(this.date_offshelft);
        dest.writeString(this.long_sale);
        dest.writeInt(this.store_rating_count);
        dest.writeString(this.spot);
        dest.writeInt(this.sold_no);
        dest.writeInt(this.accumulated_order_no);
        // Last value written, matching the last read in createFromParcel.
        dest.writeInt(this.view_type);
    }

    /**
     * Rebuilds an entry through the private constructor, reading each value in the order
     * writeToParcel wrote it; a mismatch would shift every later field.
     */
    public static final Parcelable.Creator<RecommenderProductEntry> CREATOR = new Parcelable.Creator() {
        @Override
        public RecommenderProductEntry createFromParcel(Parcel in) {
            RecommenderProductEntry productEntry = new RecommenderProductEntry();
            productEntry.cur_tab_channel_id = in.readInt();
            productEntry.channel_id = in.readInt();
            productEntry.channel = in.readInt();
            productEntry.ch = in.readInt();
            productEntry.channel_name = in.readString();
            productEntry.ch_id = in.readInt();
            productEntry.city_id = in.readInt();
            productEntry.city_name = in.readString();
            productEntry.store_id = in.readInt();
            productEntry.store_name_alias = in.readString();
            productEntry.product_id = in.readInt();
            productEntry.multi_price = in.readString();
            productEntry.display = in.readInt();
            productEntry.product_name = in.readString();
            productEntry.product_type = in.readInt();
            productEntry.price = in.readInt();
            productEntry.org_price = in.readInt();
            productEntry.discount = in.readDouble();
            productEntry.pre_buy_no = in.readInt();
            productEntry.invoice = in.readInt();
            // Any nonzero int reads back as true.
            productEntry.delivery = in.readInt() != 0;
            productEntry.travel = in.readInt() != 0;
            productEntry.sp_flag = in.readInt() != 0;
            productEntry.publish_date = in.readString();
            productEntry.order_status = in.readString();
            productEntry.order_status_description = in.readString();
            productEntry.fine_print_labels = in.readString();
            productEntry.order_no = in.readInt();
            productEntry.highlights = in.readString();
            productEntry.img_url = in.readString();
            // Unchecked cast of the deserialized object, which writeToParcel wrote as the branch
            // list.
            productEntry.branch = (ArrayList<BranchEntry>) in.readSerializable();
            productEntry.instant_id = in.readInt();
            // A primitive boolean is autoboxed into the Boolean field, so a parcel never restores
            // it as null.
            productEntry.is_instant_deal = in.readInt() != 0;
            productEntry.promo = in.readInt() != 0;
            productEntry.promo_data = in.readInt() != 0;
            productEntry.limit_payment_type = in.readInt();
            productEntry.icon_display_state = in.readInt();
            productEntry.store_rating_score = in.readDouble();
            productEntry.store_rating_people = in.readInt();
            productEntry.sub_products = (ArrayList<SubProductEntry>) in.readSerializable();
            productEntry.shipments = in.readInt() != 0;
            productEntry.extra = in.readInt();
            productEntry.inventory = in.readInt() != 0;
            productEntry.radix = in.readInt();
            productEntry.tk_type = in.readInt();
            productEntry.spot_id = in.readInt();
            productEntry.spot_name = in.readString();
            productEntry.freight_terms = in.readInt();
            productEntry.fine_print_html = in.readString();
            productEntry.is_open_push = in.readInt();
            productEntry.is_check_fav = in.readInt();
            productEntry.is_alert_add_to_fav = in.readInt();
            productEntry.exchange_flag = in.readInt();
            productEntry.give_maji_coin = in.readInt();
            productEntry.accept_payment_flag = in.readInt();
            productEntry.jiutuan_label = in.readString();
            productEntry.date_offshelft = in.readString();
            productEntry.long_sale = in.readString();
            productEntry.store_rating_count = in.readInt();
            productEntry.spot = in.readString();
            productEntry.sold_no = in.readInt();
            productEntry.accumulated_order_no = in.readInt();
            productEntry.view_type = in.readInt();
            return productEntry;
        }

        @Override
        public RecommenderProductEntry[] newArray(int size) {
            return new RecommenderProductEntry[size];
        }
    };
}
