/*
 * Holds a store position with its customer id, name, address and subcategory image URL. item and
 * IsSuccess let one instance wrap a list of stores. Latitude and longitude are doubles, unlike the
 * string coordinates in RecommendationEntity.
 */
package location.android.entity;

import java.util.ArrayList;

public class StoreLocation {

	private ArrayList<StoreLocation> item;
	private boolean IsSuccess;
	/**
	 * Defaults to 0.0 when unset, which is a valid coordinate, so a missing position looks like
	 * (0, 0).
	 */
	private double latitude;
	private double longitude;
	private String custid;
	private String name;
	private String address;
	private String subcategoryimageurl;

	public ArrayList<StoreLocation> getItem() {
		return item;
	}
	public void setItem(ArrayList<StoreLocation> item) {
		this.item = item;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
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
	public String getCustid() {
		return custid;
	}
	public void setCustid(String custid) {
		this.custid = custid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSubcategoryimageurl() {
		return subcategoryimageurl;
	}
	public void setSubcategoryimageurl(String subcategoryimageurl) {
		this.subcategoryimageurl = subcategoryimageurl;
	}
}
