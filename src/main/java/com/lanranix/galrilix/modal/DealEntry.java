/*
 * Holds one deal or purchased-ticket record parsed from a JSON object, with prices, dates, store
 * data, nested tickets, branches, images, and optional payment, refund and shipment details.
 * getNewInstance is the parsing entry point: it builds a fresh entry, fills it through fillData,
 * and returns null when any step throws. A separate static slot holds one shared entry, which
 * getInstance reads, creating an empty one on first use, and setInstance replaces.
 */
package com.lanranix.galrilix.modal;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealEntry implements Serializable {

	public final static String Log_Tag = DealEntry.class.getSimpleName();

	public String city_en_name = "";
	public int city_id = 0;
	public String city_name = "";
	public int store_id = 0;
	public String store_name = "";
	public int product_id = 0;
	public String product_name = "";
	public int product_type = 0;
	public int org_price = 0;
	public int price = 0;
	public double discount = 0.0;;
	public int order_no = 0;
	public int distance_meter = 0;
	public int distance_time = 0;
	public int ticket_amount = 0;
	public String ticket_expire_date= "";
	public String ticket_start_date= "";
	public String sp_name = "";
	public int is_open_booking = 0;
	/**
	 * Defaults to 1 here, but a parsed entry takes 0 when ticket_display is absent.
	 */
	public int is_ticket_display = 1;
	public int reservation = 0;
	public int type = 0;
	public int ticket_business_hours = 0;
	public String ticket_business_message = "";
	public double store_rating_score = 0.0;
	public int store_rating_people = 0;
	public int inventory = 0;
	/**
	 * Parsed entries default to 1 when the key is missing, unlike the 0 set here.
	 */
	public int radix = 0;
	public int purchase_id = 0;
	public long bill_no = 0;
	public String mobile_phone = "";
	public String[] fine_print_labels;
	public String fine_print_html = "";
	public int is_onsale;
	public ArrayList<TicketEntry> ticket = new ArrayList<TicketEntry>();
	public ArrayList<String> highlights = new ArrayList<String>();
	public ArrayList<String> img = new ArrayList<String>();
	public ArrayList<BranchEntry> branch = new ArrayList<BranchEntry>();
	
	public Boolean isInstantDeal = false; 
	public int is_promo = 0;
	public String promo_text = "";
		
	/**
	 * Values for the type field, which comes from the caller's argument in getNewInstance rather
	 * than from the JSON.
	 */
	public static final int TYPE_ON_THE_WAY = 0;
	public static final int TYPE_UNUSED = 1;
	public static final int TYPE_REFUND = 2;
	public static final int TYPE_HISTORY = 3;
	public static final int TYPE_UNSUCCESSFUL = 4; //未成功
	public static final int TYPE_HISTORY_LABEL = 5;
	public int exchange_flag; //是否可轉讓：0 否 1 是, default:0
	public PurchaseDetailEntry purchase_detail; //付款及訂單資訊, default: null
	public PaymentEntry payment; //付款資訊, default: null
	public String paid_ts; //付款日期
	public ArrayList<RefundInfoEntry> refund_info = new ArrayList<RefundInfoEntry>(); //退款資訊
	public ShipmentStatusEntry shipment_status; //寄送現況, default: null

	/**
	 * Not set by parsing; callers fill it.
	 */
	public String labelName;//標籤名稱
	
	/**
	 * Private, so entries come only from getNewInstance or getInstance; the values it sets repeat
	 * the field initializers.
	 */
	private DealEntry() {
		inventory = 0;
		purchase_id = 0;
		bill_no = 0;

		exchange_flag = 0; 
		purchase_detail = null;
		payment = null;
		refund_info = new ArrayList<RefundInfoEntry>();
		shipment_status = null;
	}
	
	/**
	 * Copies every known key from jobj; a null jobj leaves the defaults except type and
	 * isInstantDeal. Missing ints and strings become 0 and empty, while missing doubles such as
	 * discount and store_rating_score become NaN.
	 */
	private void fillData(JSONObject jobj, int type, Boolean instant) {
		isInstantDeal = instant;
		this.type = type;
		if (jobj != null) {
			city_id = jobj.optInt("city_id");
			city_name = jobj.optString("city_name");
			city_en_name = jobj.optString("city_en_name");
			store_id = jobj.optInt("store_id");
			store_name = jobj.optString("store_name");
			product_id = jobj.optInt("product_id");
			product_name = jobj.optString("product_name");
			product_type = jobj.optInt("product_type");
			price = jobj.optInt("price");
			org_price = jobj.optInt("org_price");
			discount = jobj.optDouble("discount");
			order_no = jobj.optInt("order_no");
			distance_meter = jobj.optInt("distance_meter");
			distance_time = jobj.optInt("distance_time");
			ticket_amount = jobj.optInt("ticket_amount");
			ticket_start_date = jobj.optString("ticket_start_date");
			// The JSON key here is ticket_expiry_date, and for is_ticket_display it is
			// ticket_display.
			ticket_expire_date = jobj.optString("ticket_expiry_date");
			is_promo = jobj.optInt("is_promo");
			promo_text = jobj.optString("promo_text");
			ticket_business_hours = jobj.optInt("ticket_business_hours");
			ticket_business_message = jobj.optString("ticket_business_message");
			sp_name = jobj.optString("sp_name");
			is_open_booking = jobj.optInt("is_open_booking");
			is_ticket_display = jobj.optInt("ticket_display");
			reservation = jobj.optInt("reservation");
			store_rating_score = jobj.optDouble("store_rating_score");
			store_rating_people = jobj.optInt("store_rating_people");
			inventory = jobj.optInt("inventory", 0);
			radix = jobj.optInt("radix", 1);
			purchase_id = jobj.optInt("purchase_id", 0);
			bill_no = jobj.optLong("bill_no", 0);
			mobile_phone = jobj.optString("mobile_phone", "");
			fine_print_html = jobj.optString("fine_print_html", "");
			is_onsale = jobj.optInt("is_onsale");
			// fine_print_labels, ticket, highlights, img and branch must be present as arrays. A
			// missing one gives null, the length call throws, and getNewInstance returns null for
			// the whole entry.
			JSONArray json = jobj.optJSONArray("fine_print_labels");
			int count = json.length();
			// An empty array leaves fine_print_labels null rather than a zero-length array.
			if ((count > 0))
			{
				fine_print_labels = new String[count];
				for (int i = 0; i < count; i++){
					fine_print_labels[i] = json.optString(i);
				}
			}
			// Each list is cleared before adding, so it holds only this JSON's items.
			ticket.clear();
			json = jobj.optJSONArray("ticket");
			for (int i = 0; i < json.length(); i++) {
				TicketEntry ticket_entry;
				ticket_entry = TicketEntry.getNewInstance(json.optJSONObject(i));
				ticket.add(ticket_entry);
			}
			highlights.clear();
			json = jobj.optJSONArray("highlights");
			for (int i = 0; i < json.length(); i++) {
				String highlights_string;
				highlights_string = json.optString(i);
				highlights.add(highlights_string);
			}
			img.clear();
			json = jobj.optJSONArray("img");
			for (int i = 0; i < json.length(); i++) {
				String img_string;
				img_string = json.optString(i);
				img.add(img_string);
			}
			branch.clear();
			json = jobj.optJSONArray("branch");
			for (int i = 0; i < json.length(); i++) {
				BranchEntry branch_entry;
				branch_entry = BranchEntry.getNewInstance(json.optJSONObject(i));
				branch.add(branch_entry);
			}

			exchange_flag = jobj.optInt("exchange_flag", 0);
			// purchase_detail, payment, refund_info and shipment_status are optional and are
			// checked for null; absent ones stay null or empty.
			JSONObject pjobj = jobj.optJSONObject("purchase_detail");
			if (pjobj != null) {
				purchase_detail = PurchaseDetailEntry.getNewInstance(pjobj);	
			}
			JSONObject paymentjobj = jobj.optJSONObject("payment");
			if (paymentjobj != null) {
				payment = PaymentEntry.getNewInstance(paymentjobj);	
			}
			paid_ts = jobj.optString("paid_ts");
			JSONArray refund_json = jobj.optJSONArray("refund_info");
			if (refund_json != null) {
				for (int i=0; i< refund_json.length(); i++) {
					refund_info.add(RefundInfoEntry.getNewInstance(refund_json.optJSONObject(i)));	
				}
			}
			JSONObject sjobj = jobj.optJSONObject("shipment_status");
			if (sjobj != null) {
				shipment_status = ShipmentStatusEntry.getNewInstance(sjobj);	
			}
		}
	}
	
	/**
	 * Shared entry, public so callers can also read or replace it directly.
	 */
	public static DealEntry instance = null;

	public static DealEntry getInstance() {
		if (instance == null)
			instance = new DealEntry();
		
		return instance;
	}
	
	/**
	 * Logs the message and returns null instead of throwing when parsing fails.
	 */
	public static DealEntry getNewInstance(JSONObject jobj, int type, Boolean instant){
		DealEntry entry;
		
		try {
			entry = new DealEntry();		
			entry.fillData(jobj, type, instant);
		} catch (Exception e) {
			Log.e(Log_Tag, "getNewInstance() Exception = "+e.getMessage());
			entry =  null;
		}
		
		return entry;
	}

	/**
	 * Stores entry, null included, as the shared instance and returns it.
	 */
	public static DealEntry setInstance(DealEntry entry){
		try {
			instance = entry;			
		} catch (Exception e) {
			Log.d(Log_Tag, "setInstance() Exception = "+ e.getMessage());
			entry =  null;
		}
		
		return entry;
	}

	/**
	 * Lists most fields but leaves out is_onsale, purchase_detail, payment, paid_ts, refund_info
	 * and shipment_status; a null fine_print_labels prints as null.
	 */
	@Override
	public String toString() {
		return "DealEntry [city_en_name=" + city_en_name + ", city_id="
				+ city_id + ", city_name=" + city_name + ", store_id="
				+ store_id + ", store_name=" + store_name + ", product_id="
				+ product_id + ", product_name=" + product_name
				+ ", product_type=" + product_type + ", org_price=" + org_price
				+ ", price=" + price + ", discount=" + discount
				+ ", order_no=" + order_no + ", distance_meter="
				+ distance_meter + ", distance_time=" + distance_time
				+ ", ticket_amount=" + ticket_amount + ", ticket_expire_date="
				+ ticket_expire_date + ", ticket_start_date="
				+ ticket_start_date + ", sp_name=" + sp_name
				+ ", is_open_booking=" + is_open_booking + ", is_ticket_display="
				+ is_ticket_display + ", reservation=" + reservation
				+ ", branch=" + branch + ", highlights=" + highlights
				+ ", img=" + img + ", ticket=" + ticket + ", isInstantDeal="
				+ isInstantDeal + ", is_promo=" + is_promo + ", promo_text="
				+ promo_text + ", type=" + type + ", ticket_business_hours="
				+ ticket_business_hours + ", ticket_business_message="
				+ ticket_business_message + ", store_rating_score="
				+ store_rating_score + ", store_rating_people="
				+ store_rating_people + ", inventory=" + inventory + ", radix=" + radix +
				", purchase_id=" + purchase_id + ", bill_no=" + bill_no +
				", mobile_phone=" + mobile_phone + ", fine_print_labels=" + Arrays.toString(fine_print_labels) +
				", fine_print_html=" + fine_print_html + ", exchange_flag=" + exchange_flag +
				", labelName=" + labelName + "]";
	}

	
	
}
