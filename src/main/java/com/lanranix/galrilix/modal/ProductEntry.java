/*
 * Holds every field of one product listing and fills it in one of three ways. It can copy from an
 * instant-deal entry, copy from another ProductEntry, or parse an action query string into a
 * minimal entry with an image URL and expiry date. getInstance hands out one shared object, while
 * getEmptyInstance gives a fresh one. Neither fillData resets the fields it does not assign, so
 * the shared object keeps leftovers from earlier fills. Helper checks read the accept_payment_flag
 * bit mask, the banner case and the OTP and coupon-discount flags.
 */
package com.lanranix.galrilix.modal;

import android.net.Uri;

import com.lanranix.galrilix.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ProductEntry{
	public int cur_tab_channel_id =0;
	public int channel_id = 0;
	public String channel_name = "";
	public int ch_id = 0;
	public int city_id;
	public String city_name;
	public int store_id;
	public String store_name;
	public int product_id;
	public int multi_price;
	public int display;
	public String product_name;
	public int product_type;
	public int price;
	public int org_price;
	public double discount;
	public int pre_buy_no;
	public int invoice;
	public int delivery;
	public int travel;
	public int sp_flag;
	public String publish_date;
	public String expiry_date;
	public String order_status;
	public String order_status_description;
	public String[] fine_print_labels;
	public int order_no;
	public ArrayList<String> highlights;
	public ArrayList<String> img;
	public ArrayList<BranchEntry> branch;
	public int instant_id;
	/**
	 * Set true only by the instant-deal fill and false by the ProductEntry fill.
	 */
	public Boolean is_instant_deal = false;
	public int is_promo;
	public PromoData promo_data;
	public int limit_payment_type;
	public int icon_display_state;
	public double store_rating_score;
	public int store_rating_people;
	public ArrayList<SubProductEntry> sub_products;
	public int shipments;
	public int shipments_days;
	public int extra;
	public int inventory;
	public int radix;
	public int tk_type;
	public int spot_id;;
	public String spot_name = "";
	public int freight_terms;
	public String fine_print_html = "";
	public int is_open_push;
	public int is_check_fav;
	public int is_alert_add_to_fav;
	public int exchange_flag;
	public int give_maji_coin;
	/**
	 * Bit mask read by acceptCreditCard, acceptATM, acceptBonus and acceptPcode; 0 means all four
	 * are accepted.
	 */
	public int accept_payment_flag;
	public String jiutuan_label = "";
	public int delivery_charge;
	public int delivery_fee;
	public String extra_labels;
	public int is_otp;
	public int is_coupon_discount;
	public String app_sub_product_name;
	public String remain_no;
	public int display_flag;
	public String looking_cnt;
	public ProductEntry[] other_products;

	/**
	 * Gives these fields their starting values; the rest keep Java defaults or their initializers.
	 */
	private ProductEntry(){
		icon_display_state = 0;
		store_rating_score = 0;
		store_rating_people = 0;
		exchange_flag = 0;
		give_maji_coin = 0;
		accept_payment_flag = 0;
		extra_labels = "";
		is_otp = 0;
		is_coupon_discount = 0;
		looking_cnt = "";
	}
	
	/**
	 * Prints most fields for logging; app_sub_product_name, remain_no, display_flag, looking_cnt
	 * and other_products are not printed.
	 */
	@Override
	public String toString() {
		return "ProductEntry [cur_tab_channel_id=" + cur_tab_channel_id + ", channel_id=" + channel_id
				+ ", channel_name=" + channel_name + ", ch_id=" + ch_id + ", city_id=" + city_id + ", city_name=" + city_name
				+ ", store_id=" + store_id + ", store_name=" + store_name + ", product_id=" + product_id + ", multi_price="
				+ multi_price + ", display=" + display + ", product_name=" + product_name + ", product_type="
				+ product_type + ", price=" + price + ", org_price=" + org_price + ", discount=" + discount
				+ ", pre_buy_no=" + pre_buy_no + ", invoice=" + invoice + ", delivery=" + delivery + ", travel=" + travel
				+ ", sp_flag=" + sp_flag + ", publish_date=" + publish_date + ", expiry_date=" + expiry_date
				+ ", order_status=" + order_status + ", order_status_description=" + order_status_description
				+ ", fine_print_labels=" + Arrays.toString(fine_print_labels) + ", order_no=" + order_no + ", highlights="
				+ highlights + ", img=" + img + ", branch=" + branch + ", instant_id=" + instant_id + ", is_instant_deal="
				+ is_instant_deal + ", is_promo=" + is_promo + ", promo_data=" + promo_data 
				+ ", limit_payment_type=" + limit_payment_type + ", icon_display_state=" + icon_display_state
				+ ", store_rating_score=" + store_rating_score + ", store_rating_people=" + store_rating_people
				+ ", sub_products=" + sub_products +", shipments="+shipments
				+ ", extra="+extra+", inventory=" + inventory+ ", radix=" + radix+ ", tk_type=" + tk_type
				+ ", spot_id=" + spot_id + ", spot_name=" + spot_name + ", freight_terms=" + freight_terms+ ", fine_print_html=" + fine_print_html
				+ ", is_open_push=" + is_open_push + ", is_check_fav=" + is_check_fav + ", is_alert_add_to_fav=" + is_alert_add_to_fav
				+", exchange_flag="+exchange_flag+", give_maji_coin=" + give_maji_coin +", accept_payment_flag=" + accept_payment_flag
				+", jiutuan_label=" + jiutuan_label +", delivery_charge=" + delivery_charge + ", delivery_fee=" + delivery_fee
				+", extra_labels=" + extra_labels
				+", is_otp=" + is_otp
				+", is_coupon_discount "+is_coupon_discount
				+", shipments_days "+shipments_days
				+ "]";
	}

	/**
	 * Backs getInstance; getEmptyInstance bypasses it.
	 */
	private static ProductEntry instance = null;
	public static ProductEntry getEmptyInstance(){
		return new ProductEntry();
	}
	/**
	 * Created on first use and never reset, so every getInstance caller sees the same mutable
	 * object.
	 */
	public static ProductEntry getInstance(){
		if (instance == null){
			instance = new ProductEntry();
		}
		return instance;
	}
	
	/**
	 * The source's highlights, img and branch must be non-null, since they are iterated directly.
	 * Fields an instant deal lacks get fixed values: product_type -1, delivery and inventory 0,
	 * radix 1, is_alert_add_to_fav 0. Fields not assigned here, such as fine_print_labels,
	 * shipments or tk_type, keep their previous values.
	 */
	public void fillData(InstantDealEntry instantdealdata){
		this.is_alert_add_to_fav = 0;
		this.channel_id = instantdealdata.channel_id;
		this.instant_id = instantdealdata.instant_id;
		this.is_instant_deal = true;
		this.is_promo = instantdealdata.is_promo;
		this.promo_data = instantdealdata.promo_data;
		
		this.city_id = instantdealdata.city_id;
		this.city_name = instantdealdata.city_name;
		this.store_id = instantdealdata.store_id;
		this.store_name = instantdealdata.store_name;
		
		this.product_id = instantdealdata.product_id;
		this.product_name = instantdealdata.product_name;
		this.product_type = -1;
		this.price = instantdealdata.price;
		this.org_price = instantdealdata.org_price;
		this.discount = instantdealdata.discount;
		this.pre_buy_no = instantdealdata.pre_buy_no;
		this.delivery = 0;
		this.publish_date = instantdealdata.publish_date;
		this.expiry_date = instantdealdata.expiry_date;
		this.order_status = instantdealdata.order_status;
		this.order_status_description = instantdealdata.order_status_description;
		this.order_no = instantdealdata.order_no;
		this.invoice = instantdealdata.invoice;
		// Lists are rebuilt as new ArrayLists, so adding to or removing from the source list later
		// does not touch this entry; the elements themselves are shared.
		this.highlights = new ArrayList<String>();
		this.inventory = 0;
		this.radix = 1;
				
		for(int i = 0 ; i < instantdealdata.highlights.size() ; i++){
			this.highlights.add(instantdealdata.highlights.get(i));
		}
		
		this.img = new ArrayList<String>();
		for(int i = 0 ; i < instantdealdata.img.size() ; i++){
			this.img.add(instantdealdata.img.get(i));
		}
		
		this.branch = new ArrayList<BranchEntry>();
		for(int i = 0 ; i < instantdealdata.branch.size() ; i++){
			BranchEntry branchData = instantdealdata.branch.get(i);		
			// Each branch goes through BranchEntry.getNewInstance instead of being added as the
			// same object.
			BranchEntry branch = BranchEntry.getNewInstance(branchData);

			this.branch.add(branch);
		}

		this.sp_flag = instantdealdata.sp_flag;

		// When the source has no sub-products, the previous list is kept rather than cleared.
		if (instantdealdata.sub_products != null ) {
			this.sub_products = new ArrayList<SubProductEntry>();
			this.sub_products.addAll(instantdealdata.sub_products);
		}
	}
	
	/**
	 * Copies the listing field by field, and null lists in the source become empty lists here.
	 * fine_print_labels, promo_data and other_products are assigned by reference, so both entries
	 * share them. is_open_push, is_check_fav and is_alert_add_to_fav are not copied and keep their
	 * prior values.
	 */
	public void fillData(ProductEntry productData){
		this.cur_tab_channel_id = productData.cur_tab_channel_id;
		this.is_instant_deal = false;
		this.instant_id = 0;
		this.channel_id = productData.channel_id;
		this.ch_id = productData.ch_id;
		this.city_id = productData.city_id;
		this.city_name = productData.city_name;
		this.store_id = productData.store_id;
		this.store_name = productData.store_name;
		this.product_id = productData.product_id;
		this.product_name = productData.product_name;
		this.product_type = productData.product_type;
		this.price = productData.price;
		this.org_price = productData.org_price;
		this.discount = productData.discount;
		this.pre_buy_no = productData.pre_buy_no;
		this.delivery = productData.delivery;
		
		this.publish_date = productData.publish_date;
		this.expiry_date = productData.expiry_date;
		this.order_status = productData.order_status;
		this.order_status_description = productData.order_status_description;
		this.fine_print_labels = productData.fine_print_labels;
		this.order_no = productData.order_no;
		
		this.invoice = productData.invoice;
		this.is_promo = productData.is_promo;
		this.multi_price = productData.multi_price;	
		this.display = productData.display;
		this.promo_data = productData.promo_data;
		this.travel = productData.travel;
		this.delivery_charge = productData.delivery_charge;
		this.delivery_fee = productData.delivery_fee;

		this.highlights = new ArrayList<String>();
		if (productData.highlights != null) {
			for(int i = 0 ; i < productData.highlights.size() ; i++){
				this.highlights.add(productData.highlights.get(i));
			}		
		}
			
		
		this.img = new ArrayList<String>();
		if (productData.img != null) {
			for(int i = 0 ; i < productData.img.size() ; i++){
				this.img.add(productData.img.get(i));
			}
		}

		this.branch = new ArrayList<BranchEntry>();
		if (productData.branch != null) {
			for(int i = 0 ; i < productData.branch.size() ; i++){
				BranchEntry branchData = productData.branch.get(i);		
				BranchEntry branch = BranchEntry.getNewInstance(branchData);

				this.branch.add(branch);
			}
		}

		this.sp_flag = productData.sp_flag;

		// Unlike in the instant-deal fill, sub_products is always replaced, with an empty list
		// when the source has none.
		this.sub_products = new ArrayList<SubProductEntry>();
		if (productData.sub_products != null ) {
			this.sub_products.addAll(productData.sub_products);
		}

		this.shipments = productData.shipments;
		this.shipments_days = productData.shipments_days;
		this.extra = productData.extra;
		this.limit_payment_type = productData.limit_payment_type;
		this.icon_display_state = productData.icon_display_state;
		this.store_rating_score = productData.store_rating_score;
		this.store_rating_people = productData.store_rating_people;
		this.inventory = productData.inventory;
		this.radix = productData.radix;
		this.tk_type = productData.tk_type;
		this.spot_id = productData.spot_id;
		this.spot_name = productData.spot_name;
		this.freight_terms = productData.freight_terms;
		this.fine_print_html = productData.fine_print_html;
		this.exchange_flag = productData.exchange_flag;
		this.give_maji_coin = productData.give_maji_coin;
		this.accept_payment_flag = productData.accept_payment_flag;
		this.jiutuan_label = productData.jiutuan_label;
		this.extra_labels = productData.extra_labels;
		this.is_otp = productData.is_otp;
		this.is_coupon_discount = productData.is_coupon_discount;
		this.app_sub_product_name = productData.app_sub_product_name;
		this.remain_no = productData.remain_no;
		this.display_flag = productData.display_flag;	
		this.looking_cnt = productData.looking_cnt;
		this.other_products = productData.other_products;
	}

	/**
	 * Returns null when pid is missing or empty. Otherwise only the fields below are filled, with
	 * tk_type defaulting to 1, other numbers to 0 and strings to "".
	 */
	public static ProductEntry getProductEntryByAction(String product_data_action) {
		ProductEntry productData = new ProductEntry();

		// The bare query string, e.g. "pid=123&name=x", is put behind a scheme and host so that
		// Uri can parse its parameters.
		Uri uri = Uri.parse("shopapp://action?"+product_data_action);

		if(StringUtils.isEmpty(uri.getQueryParameter("pid"))){
			productData = null;
		} else {
			String store_name = uri.getQueryParameter("name");
			String spot_name = uri.getQueryParameter("spot");
			String city_id = uri.getQueryParameter("city_id");
			String isopenpush = uri.getQueryParameter("isopenpush");
			String checkfav = uri.getQueryParameter("checkfav");
			String tkType = uri.getQueryParameter("tkType");
			String order_status = uri.getQueryParameter("order_status");
			String expire_time = uri.getQueryParameter("expire_time");
			String price = uri.getQueryParameter("price");
			String org_price = uri.getQueryParameter("org_price");

			String publish_date = null;


			productData.product_id = StringUtils.toInt(uri.getQueryParameter("pid"));
			productData.img = new ArrayList<String>(1);
			int product_id = productData.product_id;
			String product_id_str= String.valueOf(productData.product_id);
			int len = product_id_str.length();
			// For ids of three digits or fewer this yields an empty string, which is why the next
			// line uses the id itself in that case.
			product_id_str = product_id_str.substring(len > 3 ? len-3 : len, len);
			// image folder is the last three digits of the product id
			int folder_name = len > 3 ? Integer.parseInt(product_id_str) : product_id;
			// Worked examples: pid 123456 gives folder 456, pid 1005 gives "005" parsed to 5, and
			// pid 42 gives folder 42; the id appears twice more in the path.
			productData.img.add(com.lanranix.galrilix.api.ApiClient.hostOf(String.format("http://pic.shopapp.example/products/%d/%d/%d_1_r.jpg", folder_name, product_id, product_id)));
			// Name and spot are passed through StringUtils.decode, and absent ones become "".
			productData.spot_name = StringUtils.isEmpty(spot_name) ? "" : StringUtils.decode(spot_name);
			productData.store_name = StringUtils.isEmpty(store_name) ? "" : StringUtils.decode(store_name);
			productData.order_status = StringUtils.isEmpty(order_status) ? "" : order_status;
			productData.city_id = StringUtils.isEmpty(city_id) ? 0 : StringUtils.toInt(city_id);
			productData.tk_type = StringUtils.isEmpty(tkType) ? 1 : StringUtils.toInt(tkType);
			productData.is_open_push = StringUtils.isEmpty(isopenpush) ? 0 : StringUtils.toInt(isopenpush);
			productData.is_check_fav = StringUtils.isEmpty(checkfav) ? 0 : StringUtils.toInt(checkfav);
			productData.price = StringUtils.isEmpty(price) ? 0 : StringUtils.toInt(price);
			productData.org_price = StringUtils.isEmpty(org_price) ? 0 : StringUtils.toInt(org_price);

			if(! StringUtils.isEmpty(expire_time) ) {
				long dateTimeLong = StringUtils.toLong(expire_time);
				// expire_time is in seconds; multiplying by 1000 gives the milliseconds Date
				// expects, and the format uses the device's default time zone.
				dateTimeLong *= 1000;
				publish_date = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(dateTimeLong));
			}

			// The formatted date goes to expiry_date, which stays null when expire_time is absent;
			// the publish_date field is never set here.
			productData.expiry_date = publish_date;
		}

		return productData;
	}
	
	/**
	 * A banner is an entry with no real product id (0 or below) whose promo data carries a
	 * non-empty banner image.
	 */
	public boolean isBanner(){
		return ((product_id <= 0) && (promo_data != null) && (promo_data.promote_banner_info != null) && (promo_data.promote_banner_info.getImg() != null && !promo_data.promote_banner_info.getImg().equals("")));
	}
	
	/**
	 * Bit 0 is credit card, bit 1 ATM, bit 2 bonus and bit 3 pcode. For example, flag 6 (binary
	 * 110) accepts ATM and bonus but not credit card or pcode, while 0 accepts all four.
	 */
	public boolean acceptCreditCard(){
		return (accept_payment_flag == 0 || (accept_payment_flag & 1) > 0);
	}

	public boolean acceptATM(){
		// Shift binds tighter than &, so this tests bit 1 (value 2).
		return (accept_payment_flag == 0 || (accept_payment_flag & 1 << 1) > 0);
	}

	public boolean acceptBonus(){
		return (accept_payment_flag == 0 || (accept_payment_flag & 1 << 2) > 0);
	}

	public boolean acceptPcode(){
		return (accept_payment_flag == 0 || (accept_payment_flag & 1 << 3) > 0);
	}

	/**
	 * Only the value 1 counts as true; 2 or any other value is false.
	 */
	public boolean isOtp(){
		return (is_otp == 1) ? true : false;
	}

	public boolean isCouponDisount(){
		return (is_coupon_discount == 1) ? true : false;
	}
}
