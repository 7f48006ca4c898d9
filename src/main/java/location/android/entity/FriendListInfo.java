/*
 * Holds one contact as strings: a combined name as well as separate first and last names, email,
 * mobile number, status, profile picture URL and points. item and IsSuccess let an instance wrap a
 * list of contacts. FriendsInfoAdapter reads only name and profilepic from each element.
 */
package location.android.entity;

import java.util.ArrayList;

public class FriendListInfo {

	private ArrayList<FriendListInfo> item;
	private boolean IsSuccess;
	private String id;
	private String name;
	private String fname;
	private String lname;
	private String email;
	private String mobileno;
	private String status;
	/**
	 * FriendsInfoAdapter passes this URL to the image loader; a null or empty value shows the
	 * placeholder icon.
	 */
	private String profilepic;
	/**
	 * Points are kept as text, so any caller doing arithmetic must parse them itself.
	 */
	private String points;

	public ArrayList<FriendListInfo> getItem() {
		return item;
	}
	public void setItem(ArrayList<FriendListInfo> item) {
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getProfilepic() {
		return profilepic;
	}
	public void setProfilepic(String profilepic) {
		this.profilepic = profilepic;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
}
