/*
 * Holds a category's id and name; the item list carries further Category objects, so one instance
 * can wrap a whole list.
 */
package location.android.entity;

import java.util.ArrayList;

public class Category {

	private ArrayList<Category> item;
	private String id;
	private String category_name;

	public ArrayList<Category> getItem() {
		return item;
	}
	public void setItem(ArrayList<Category> item) {
		this.item = item;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
}
