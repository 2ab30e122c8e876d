/*
 * Holds one instant deal as public fields filled in by other code, and offers a process-wide
 * shared entry that is created lazily and can be replaced. fillData turns this object into a copy
 * of another. Scalars and strings are assigned directly. The five list fields get new ArrayLists
 * holding the same elements, while promo_data and ipeen end up pointing at the same objects as the
 * source's.
 */
package com.lanranix.galrilix.modal;

import java.util.ArrayList;

public class InstantDealEntry {
    public int channel_id;
    public String channel_name;
    public String ticket_start_date;
    public String ticket_expiry_date;
    public int instant_id;
    public int tag_id;
    public String tag_name;
    public int max_order_no;
    public int distance_meter;
    public int distance_time;
    public int is_promo;
    public PromoData promo_data;
    public int city_id;
    public String city_name;
    public String city_en_name;
    public int store_id;
    public String store_name;
    public int product_id;
    public String product_name;
    public int price;
    public int org_price;
    public double discount;
    public int pre_buy_no;
    public String publish_date;
    public String expiry_date;
    public String order_status;
    public String order_status_description;
    public int order_no;
    public int invoice;
    public ArrayList<String> highlights;
    public ArrayList<String> fine_print;
    public ArrayList<String> img;
    public ArrayList<BranchEntry> branch;
    public int sp_flag;
    public ArrayList<SubProductEntry> sub_products;
    public IpeenEntry ipeen;
    public int ticket_business_hours;
    public String ticket_business_message;
    public double store_rating_score;
    public int store_rating_people;

	
	/**
	 * Shared entry returned by getInstance; it is null until first requested or after
	 * setInstance(null).
	 */
	private static InstantDealEntry instance = null;
	
	/**
	 * Only these strings start empty; every other String, list and object field stays null, so
	 * readers must check them for null.
	 */
	public InstantDealEntry(){
		expiry_date = "";
		ticket_start_date = "";
		ticket_expiry_date = "";
		order_no = 0;
		max_order_no = 0;
        ticket_business_hours = 0;
        ticket_business_message = "";
        store_rating_score = 0;
        store_rating_people = 0;
	}
	
	/**
	 * Always returns a new object that is not the shared entry, unlike getInstance.
	 */
	public static InstantDealEntry getEmptyInstance(){
		return new InstantDealEntry();
	}
	
	/**
	 * Creates the shared entry on the first call and returns that same object until setInstance
	 * replaces it; after setInstance(null), the next call builds a fresh empty one.
	 */
	public static InstantDealEntry getInstance(){
		if(instance == null)
			instance = new InstantDealEntry();
		
		return instance;
	}
	public static void setInstance(InstantDealEntry instance){
		InstantDealEntry.instance = instance;
	}


	/**
	 * A null source throws NullPointerException on the first line. A null list in the source
	 * leaves this entry's list as it was rather than clearing it; for example, a source whose img
	 * is null keeps this entry's old images.
	 */
	public void fillData(InstantDealEntry instantDealEntry){
		this.channel_id = instantDealEntry.channel_id;
		this.channel_name = instantDealEntry.channel_name;
		this.ticket_start_date = instantDealEntry.ticket_start_date;
		this.ticket_expiry_date = instantDealEntry.ticket_expiry_date;

        this.instant_id = instantDealEntry.instant_id;
        this.tag_id = instantDealEntry.tag_id;
        this.tag_name = instantDealEntry.tag_name;
		this.max_order_no = instantDealEntry.max_order_no;
        this.distance_meter = instantDealEntry.distance_meter;
        this.distance_time = instantDealEntry.distance_time;
        this.is_promo = instantDealEntry.is_promo;
        // Assigned by reference, so both entries share one PromoData object.
        this.promo_data = instantDealEntry.promo_data;
        this.city_id = instantDealEntry.city_id;
        this.city_name = instantDealEntry.city_name;
        this.city_en_name = instantDealEntry.city_en_name;
        this.store_id = instantDealEntry.store_id;
        this.store_name = instantDealEntry.store_name;
        this.product_id = instantDealEntry.product_id;
        this.product_name = instantDealEntry.product_name;
        this.price = instantDealEntry.price;
        this.org_price = instantDealEntry.org_price;
        this.discount = instantDealEntry.discount;
        this.pre_buy_no = instantDealEntry.pre_buy_no;
        this.publish_date = instantDealEntry.publish_date;
        this.expiry_date = instantDealEntry.expiry_date;
        this.order_status = instantDealEntry.order_status;
        this.order_status_description = instantDealEntry.order_status_description;
        this.order_no = instantDealEntry.order_no;
        this.invoice = instantDealEntry.invoice;
        if (instantDealEntry.highlights != null) {
        	// New lists mean that later adds or removals on either entry do not affect the other,
        	// though the elements themselves are shared.
        	this.highlights = new ArrayList<String>();
    		this.highlights.addAll(instantDealEntry.highlights);
        }
        if (instantDealEntry.fine_print != null) {
        	this.fine_print = new ArrayList<String>();
    		this.fine_print.addAll(instantDealEntry.fine_print);
        }
        if (instantDealEntry.img != null) {
        	this.img = new ArrayList<String>();
    		this.img.addAll(instantDealEntry.img);
        }
        if (instantDealEntry.branch != null) {
        	this.branch = new ArrayList<BranchEntry>();
    		this.branch.addAll(instantDealEntry.branch);
        }
        this.sp_flag = instantDealEntry.sp_flag;
        if (instantDealEntry.sub_products != null) {
        	this.sub_products = new ArrayList<SubProductEntry>();
        	this.sub_products.addAll(instantDealEntry.sub_products);
        }
        this.ipeen = instantDealEntry.ipeen;
        this.ticket_business_hours = instantDealEntry.ticket_business_hours;
        this.ticket_business_message = instantDealEntry.ticket_business_message;
        this.store_rating_score = instantDealEntry.store_rating_score;
        this.store_rating_people = instantDealEntry.store_rating_people;
	}
}
