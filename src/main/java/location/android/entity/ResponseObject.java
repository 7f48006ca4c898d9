/*
 * Generic response envelope holding a success flag, a message, an untyped list payload and one
 * LoginEntity item.
 */
package location.android.entity;

public class ResponseObject {

	/**
	 * Declared as Object, so callers must cast it to the concrete collection type they expect.
	 */
	private Object List;
	private LoginEntity item;
	private boolean IsSuccess;
	private String message;
	
	public Object getList() {
		return List;
	}
	public void setList(Object list) {
		List = list;
	}
	public LoginEntity getItem() {
		return item;
	}
	public void setItem(LoginEntity item) {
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
	
	
}
