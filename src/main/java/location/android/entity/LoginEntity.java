/*
 * Holds the user returned at login: id, first and last names, token, user type, email, mobile
 * number, fb_id, shop name and category id, all as strings. Unlike the other entities it has no
 * item list and no success flag, so one instance describes exactly one user.
 */
package location.android.entity;

public class LoginEntity {

	private String userid;
	private String fname;
	private String lname;
	/**
	 * The token is stored exactly as received; nothing here checks or expires it.
	 */
	private String token;
	/**
	 * User type is free text; nothing here limits its values.
	 */
	private String user_type;
	private String email;
	private String mobileno;
	private String fb_id;
	private String shop_name;
	private String categoryid;

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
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
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobileno() {
		return mobileno;
	}
	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}
	public String getFb_id() {
		return fb_id;
	}
	public void setFb_id(String fb_id) {
		this.fb_id = fb_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getCategoryid() {
		return categoryid;
	}
	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}
}
