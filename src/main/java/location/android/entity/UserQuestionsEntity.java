/*
 * Holds a user question with its message, reply, shop name, customer id and the asker's names.
 * item wraps a list of questions, and replies holds further objects of the same type attached to
 * one question.
 */
package location.android.entity;

import java.util.ArrayList;

public class UserQuestionsEntity {

	private ArrayList<UserQuestionsEntity> item;
	/**
	 * The flag is spelled IsSucess, with accessors isIsSucess and setIsSucess, unlike the
	 * IsSuccess used by the sibling entities, so code written against that name does not compile
	 * here.
	 */
	private boolean IsSucess;
	/**
	 * Each element is itself a UserQuestionsEntity, so a reply can hold its own replies list.
	 */
	private ArrayList<UserQuestionsEntity> replies;
	private String id;
	private String message;
	private String reply;
	private String shop_name;
	private String customerid;
	private String fname;
	private String lname;

	public ArrayList<UserQuestionsEntity> getItem() {
		return item;
	}
	public void setItem(ArrayList<UserQuestionsEntity> item) {
		this.item = item;
	}
	public boolean isIsSucess() {
		return IsSucess;
	}
	public void setIsSucess(boolean isSucess) {
		IsSucess = isSucess;
	}
	public ArrayList<UserQuestionsEntity> getReplies() {
		return replies;
	}
	public void setReplies(ArrayList<UserQuestionsEntity> replies) {
		this.replies = replies;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getReply() {
		return reply;
	}
	public void setReply(String reply) {
		this.reply = reply;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getCustomerid() {
		return customerid;
	}
	public void setCustomerid(String customerid) {
		this.customerid = customerid;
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
}
