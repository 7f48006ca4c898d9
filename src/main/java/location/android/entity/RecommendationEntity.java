/*
 * Holds a recommendation: who made it, the message, the shop name, a subcategory image URL and the
 * shop's latitude and longitude as strings. item and IsSuccess let one instance wrap a list of
 * recommendations.
 */
package location.android.entity;

import java.util.ArrayList;

public class RecommendationEntity {

	private ArrayList<RecommendationEntity> item;
	private boolean IsSuccess;
	private String name;
	private String message;
	private String shop_name;
	private String subcategoryimageurl;
	/**
	 * Stored as text, unlike the double coordinates in StoreLocation and SearchCustomerEntity, so
	 * callers must parse these before computing distances.
	 */
	private String lat;
	private String lng;

	public ArrayList<RecommendationEntity> getItem() {
		return item;
	}
	public void setItem(ArrayList<RecommendationEntity> item) {
		this.item = item;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getSubcategoryimageurl() {
		return subcategoryimageurl;
	}
	public void setSubcategoryimageurl(String subcategoryimageurl) {
		this.subcategoryimageurl = subcategoryimageurl;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
}
