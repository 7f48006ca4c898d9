/*
 * Holds a broadcast message with its sender's names, a reply, a coupon code, a shop name, an image
 * URL and a category, all as strings. The item list holds more objects of the same type, so one
 * instance with item and IsSuccess can wrap a whole response while each element carries one
 * message. Setters store values without checks, and anything unset stays null, or false for the
 * flag.
 */
package location.android.entity;

import java.util.ArrayList;

public class BroadCastMessageEntity {

	/**
	 * Elements are themselves BroadCastMessageEntity objects; their own item fields are normally
	 * left null.
	 */
	private ArrayList<BroadCastMessageEntity> item;
	private boolean IsSuccess;
	private String id;
	private String fname;
	private String lname;
	private String message;
	private String reply;
	private String coupon_code;
	private String shopname;
	private String imageurl;
	private String category;

	public ArrayList<BroadCastMessageEntity> getItem() {
		return item;
	}
	public void setItem(ArrayList<BroadCastMessageEntity> item) {
		this.item = item;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	/**
	 * The parameter isSuccess differs from the field IsSuccess only in case, which is why the
	 * assignment works without this.
	 */
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFname() {
		return fname;
	}
	public void setFname(String fname) {
		this.fname = fname;
	}
	public String getLname() {
		return lname;
	}
	public void setLname(String lname) {
		this.lname = lname;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getReply() {
		return reply;
	}
	public void setReply(String reply) {
		this.reply = reply;
	}
	public String getCoupon_code() {
		return coupon_code;
	}
	public void setCoupon_code(String coupon_code) {
		this.coupon_code = coupon_code;
	}
	public String getShopname() {
		return shopname;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
}
