/*
 * Holds one customer profile response: a message, follower, check-in and point counts kept as
 * strings, a float rating and a url. The item field holds another instance of the same class, so a
 * profile can be wrapped inside an outer object and reached through getItems.
 */
package location.android.entity;

public class CustomerProfileEntity {
	
	/**
	 * Null until setItems is called; getItems and setItems use a plural name for this single
	 * nested object.
	 */
	private CustomerProfileEntity item;
	private String message;
	private String followers;
	/**
	 * Kept as a String like the other counts, so callers must parse it before doing arithmetic.
	 */
	private String checkincount;
	private String remainingpoints;
	private String transer_point;
	/**
	 * A primitive float, so an unset rating reads as 0.0 rather than null.
	 */
	private float rating;
	private String url;
	
	
	public String getFollowers() {
		return followers;
	}
	public void setFollowers(String followers) {
		this.followers = followers;
	}
	public String getCheckincount() {
		return checkincount;
	}
	public void setCheckincount(String checkincount) {
		this.checkincount = checkincount;
	}
	public String getRemainingpoints() {
		return remainingpoints;
	}
	public void setRemainingpoints(String remainingpoints) {
		this.remainingpoints = remainingpoints;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public CustomerProfileEntity getItems() {
		return item;
	}
	public void setItems(CustomerProfileEntity items) {
		this.item = items;
	}
	public String getTranser_point() {
		return transer_point;
	}
	public void setTranser_point(String transer_point) {
		this.transer_point = transer_point;
	}
	public float getRating() {
		return rating;
	}
	public void setRating(float rating) {
		this.rating = rating;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
