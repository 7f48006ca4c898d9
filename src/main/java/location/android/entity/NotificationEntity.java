/*
 * One class serves both as a list wrapper, through item and IsSuccess, and as a single
 * notification, through tracked_id, message, updateddate and view_status. Each element of item is
 * itself a NotificationEntity, so its own list fields normally stay unset.
 */
package location.android.entity;

import java.util.ArrayList;

public class NotificationEntity {
	
	/**
	 * Null until setItem is called, so callers need to check for null before looping over it.
	 */
	private ArrayList<NotificationEntity> item;
	/**
	 * A primitive boolean that reads false until it is set.
	 */
	private boolean IsSuccess;
	private String tracked_id;
	private String message;
	private String updateddate;
	private String view_status;
	
	
	public ArrayList<NotificationEntity> getItem() {
		return item;
	}
	public void setItem(ArrayList<NotificationEntity> item) {
		this.item = item;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public String getTracked_id() {
		return tracked_id;
	}
	public void setTracked_id(String tracked_id) {
		this.tracked_id = tracked_id;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getUpdateddate() {
		return updateddate;
	}
	public void setUpdateddate(String updateddate) {
		this.updateddate = updateddate;
	}
	public String getView_status() {
		return view_status;
	}
	public void setView_status(String view_status) {
		this.view_status = view_status;
	}
	
	

}
