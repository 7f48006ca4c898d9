/*
 * Holds a nearby-search record in either of two shapes: a results list with a status, or an item
 * list with IsSuccess. Each element carries a name, reference, vicinity, keyword, subcategory name
 * and id, and a geometry of the LocationEntity.Geometry type. Which pair of list and status fields
 * is filled depends on what populated the object; the class itself sets neither.
 */
package location.android.entity;

import java.util.ArrayList;

public class SearchNearbyEntity {

	/**
	 * Paired with status; item below is paired with IsSuccess instead.
	 */
	private ArrayList<SearchNearbyEntity> results;
	private String status;
	private ArrayList<SearchNearbyEntity> item;
	private boolean IsSuccess;
	/**
	 * Reuses LocationEntity's nested type, so the coordinates are read as
	 * getGeometry().getLocation() and arrive as strings.
	 */
	private LocationEntity.Geometry geometry;
	private String name;
	private String reference;
	private String vicinity;
	private String keyword;
	private String subcategory_name;
	private String subcategory_id;

	public ArrayList<SearchNearbyEntity> getResults() {
		return results;
	}
	public void setResults(ArrayList<SearchNearbyEntity> results) {
		this.results = results;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public ArrayList<SearchNearbyEntity> getItem() {
		return item;
	}
	public void setItem(ArrayList<SearchNearbyEntity> item) {
		this.item = item;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public LocationEntity.Geometry getGeometry() {
		return geometry;
	}
	public void setGeometry(LocationEntity.Geometry geometry) {
		this.geometry = geometry;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getReference() {
		return reference;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
	public String getVicinity() {
		return vicinity;
	}
	public void setVicinity(String vicinity) {
		this.vicinity = vicinity;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getSubcategory_name() {
		return subcategory_name;
	}
	public void setSubcategory_name(String subcategory_name) {
		this.subcategory_name = subcategory_name;
	}
	public String getSubcategory_id() {
		return subcategory_id;
	}
	public void setSubcategory_id(String subcategory_id) {
		this.subcategory_id = subcategory_id;
	}
}
