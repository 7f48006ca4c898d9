/*
 * Holds a gallery product's id, name, price and image id as strings; item and IsSuccess let one
 * instance wrap the whole list.
 */
package location.android.entity;

import java.util.ArrayList;

public class ShoppingGalleryEntity {

	private ArrayList<ShoppingGalleryEntity> item;
	private boolean IsSuccess;
	private String id;
	private String name;
	/**
	 * Price is text, so it keeps whatever format it arrived in and any arithmetic needs parsing
	 * first.
	 */
	private String price;
	private String imageid;

	public ArrayList<ShoppingGalleryEntity> getItem() {
		return item;
	}
	public void setItem(ArrayList<ShoppingGalleryEntity> item) {
		this.item = item;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getImageid() {
		return imageid;
	}
	public void setImageid(String imageid) {
		this.imageid = imageid;
	}
}
