/*
 * Holds one user comment: id, the commenter's first name, the comment text and a profile picture
 * URL. item and IsSuccess let an instance wrap the list of comments.
 */
package location.android.entity;

import java.util.ArrayList;

public class UserCommentsEntity {

	private ArrayList<UserCommentsEntity> item;
	private boolean IsSuccess;
	private String id;
	private String fname;
	private String comment;
	/**
	 * A picture URL kept as text, in the same form FriendListInfo uses for profilepic.
	 */
	private String profilepic;

	public ArrayList<UserCommentsEntity> getItem() {
		return item;
	}
	public void setItem(ArrayList<UserCommentsEntity> item) {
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
	public String getFname() {
		return fname;
	}
	public void setFname(String fname) {
		this.fname = fname;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getProfilepic() {
		return profilepic;
	}
	public void setProfilepic(String profilepic) {
		this.profilepic = profilepic;
	}
}
