/*
 * Plain holder of promotion fields; text and URL start empty, banner info null.
 */
package com.lanranix.galrilix.modal;

public class PromoData {
	public int promote_type = 0;
	public String promote_text = "";
	public String promote_url = "";
	public BannerItem promote_banner_info = null;
	public String promote_price;
}
