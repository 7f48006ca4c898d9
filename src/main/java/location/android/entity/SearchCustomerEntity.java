/*
 * Holds a shop found by a customer search: name, address, coordinates, counts of visits and likes,
 * the user's points, rating, description, images, a subcategory image and a reference. item,
 * IsSuccess and message let one instance wrap the response. Unlike most entities, id is an int and
 * the coordinates are doubles, so they can go straight into GUIHelper.distance, while the counts
 * and rating stay strings.
 */
package location.android.entity;

import java.util.ArrayList;

public class SearchCustomerEntity {

	private ArrayList<SearchCustomerEntity> item;
	private boolean IsSuccess;
	private String message;
	/**
	 * An int that defaults to 0 when unset, so 0 cannot be told apart from a missing id.
	 */
	private int id;
	private String shopname;
	/**
	 * Doubles default to 0.0 when unset, and (0, 0) is a real position, so an unset shop is not
	 * distinguishable by its coordinates.
	 */
	private double latitude;
	private double longitude;
	private String address;
	private String visits;
	private String user_points;
	private String likes;
	private String rating;
	private String subcategoryimage;
	private String description;
	/**
	 * A single string, even though the name suggests several images; any splitting is left to
	 * callers.
	 */
	private String images;
	private String reference;

	public ArrayList<SearchCustomerEntity> getItem() {
		return item;
	}
	public void setItem(ArrayList<SearchCustomerEntity> item) {
		this.item = item;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getShopname() {
		return shopname;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getVisits() {
		return visits;
	}
	public void setVisits(String visits) {
		this.visits = visits;
	}
	public String getUser_points() {
		return user_points;
	}
	public void setUser_points(String user_points) {
		this.user_points = user_points;
	}
	public String getLikes() {
		return likes;
	}
	public void setLikes(String likes) {
		this.likes = likes;
	}
	public String getRating() {
		return rating;
	}
	public void setRating(String rating) {
		this.rating = rating;
	}
	public String getSubcategoryimage() {
		return subcategoryimage;
	}
	public void setSubcategoryimage(String subcategoryimage) {
		this.subcategoryimage = subcategoryimage;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImages() {
		return images;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public String getReference() {
		return reference;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
}
