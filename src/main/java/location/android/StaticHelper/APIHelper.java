/*
 * Builds GET request URLs for the service's API as strings and sends nothing. Each builder joins
 * the shared base URL, the fixed requestName= prefix, a request name and then any &key=value pairs
 * in a fixed order. All but Login take the request name from a RequestNames constant's spelling,
 * so renaming a constant changes the URL. Some values are percent-encoded with URLEncoder and the
 * rest are appended as given, so callers must pass those already URL-safe.
 */
package location.android.StaticHelper;

import java.net.URLEncoder;

public class APIHelper {

	/**
	 * Static and mutable, so each URL built after SetAPIInfo uses the new base. The value must end
	 * so that requestName= can follow directly, as the default's trailing question mark allows.
	 */
	private static String baseUrl = "http://service.example/eXploreAPI/api?";
	/**
	 * Each URL has one query start, so extra parameters are joined with ampersands.
	 */
	private static String requestStart = "requestName=";

	/**
	 * Replaces the base for the whole process; URLs already built keep the old one.
	 */
	public static void SetAPIInfo(String url){
		
		baseUrl = url;
	}

	/**
	 * Returns the base in use now, as last set.
	 */
	public static String GetAPIInfo(){
		
		
		return (baseUrl);
	}
	
	/**
	 * Gives the base followed by requestName=upload, with no further parameters.
	 */
	public static String uploadProfileImage() {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.upload.toString());

		return sb.toString();

	}

	/**
	 * The id is sent under custid, unencoded.
	 */
	public static String uploadCustomerProfileImage(String uid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.uploadcustomerimage.toString());
		sb.append("&custid=");
		sb.append(uid);
		return sb.toString();

	}

	/**
	 * Sends no id, unlike customerGetMessageBox below, which adds custid.
	 */
	public static String UserGetMessageBox() {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.userGetMessageBox.toString());

		return sb.toString();

	}

	public static String customerGetMessageBox(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.customerGetMessageBox.toString());
		sb.append("&custid=");
		sb.append(custid);
		return sb.toString();

	}

	public static String customerAllMessages() {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.customerAllMessages.toString());

		return sb.toString();

	}

	/**
	 * The request name is userAllMessages, while the id still goes under custid.
	 */
	public static String UserGetAllMessage(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.userAllMessages.toString());
		sb.append("&custid=");
		sb.append(custid);

		return sb.toString();

	}

	public static String registerGCM(String id, String uid, String type) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		// Appending the enum directly calls its toString, which gives the same text as the other
		// builders. Example: id a, uid 7, type u gives
		// ...requestName=registerGCM&regId=a&uid=7&user_type=u.
		sb.append(RequestNames.registerGCM);
		sb.append("&regId=");
		sb.append(id);
		sb.append("&uid=");
		sb.append(uid);
		sb.append("&user_type=");
		sb.append(type);
		return sb.toString();

	}

	public static String userSendMessage(String uid, String message) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.userSendMessage.toString());
		sb.append("&custid=");
		sb.append(uid);
		sb.append("&message=");
		// The one-argument encode uses the platform default charset and turns spaces into plus
		// signs, so "hi there" is sent as hi+there.
		sb.append(URLEncoder.encode(message));

		return sb.toString();

	}

	/**
	 * Name and comment are encoded; rating and uid are appended as given.
	 */
	public static String SavePlace(String name, String rating, String comment,
			double latitude, double longitude, String uid) {

		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.savePlaces.toString());
		sb.append("&name=");
		sb.append(URLEncoder.encode(name));
		sb.append("&rating=");
		sb.append(rating);
		sb.append("&comment=");
		sb.append(URLEncoder.encode(comment));
		// Longitude comes before latitude here. Doubles print through Double.toString, so 12.5
		// stays 12.5 and 0.0001 becomes 1.0E-4.
		sb.append("&longitude=");
		sb.append(longitude);
		sb.append("&latitude=");
		sb.append(latitude);
		sb.append("&uid=");
		sb.append(uid);

		return sb.toString();

	}

	public static String GetTaggedPlace(String uid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.GetTaggedPlaces.toString());
		// The uid argument is sent under the token key.
		sb.append("&token=");
		sb.append(uid);

		return sb.toString();

	}

	/**
	 * The id goes under uid here, not custid.
	 */
	public static String GetNotifications(String uid) {

		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.GetNotification.toString());
		sb.append("&uid=");
		sb.append(uid);

		return sb.toString();
	}

	public static String getUserContacts() {

		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getUserContacts.toString());
		return sb.toString();
	}

	public static String GetPersonnelPlaces() {

		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.GetPersonnelPlaces.toString());

		return sb.toString();

	}

	public static String GetSavedPlaces() {

		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getSavedPlaces.toString());

		return sb.toString();

	}

	public static String GetBroadcastMessage() {

		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getBroadcastMessage.toString());

		return sb.toString();

	}

	public static String GetRecommendations() {

		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getRecommendations.toString());

		return sb.toString();

	}

	public static String GetRecommendationContact() {

		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getReccomendationContacts.toString());

		return sb.toString();

	}

	public static String GetSearchKeywords(String keyword) {

		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.searchkeywords.toString());
		sb.append("&keyword=");
		// The keyword is appended as given, so it must already be URL-safe; a raw ampersand in it
		// would start a new parameter.
		sb.append(keyword);
		return sb.toString();

	}

	public static String GetUserMessage(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getUserMessage.toString());
		sb.append("&custid=");
		sb.append(custid);

		return sb.toString();

	}

	public static String GetTopUsers(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getTopUsers.toString());
		sb.append("&custid=");
		sb.append(custid);

		return sb.toString();

	}

	/**
	 * Has the same parameter layout as GetSearch; only the request name differs.
	 */
	public static String GetSearchCustomers(double lat, double lng,
			String category) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.searchCustomers.toString());
		sb.append("&latitude=");
		sb.append(lat);
		sb.append("&longitude=");
		sb.append(lng);
		sb.append("&category=");
		sb.append(category);
		return sb.toString();
	}

	public static String GetSearch(double lat, double lng, String category) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.search.toString());
		sb.append("&latitude=");
		sb.append(lat);
		sb.append("&longitude=");
		sb.append(lng);
		sb.append("&category=");
		sb.append(category);
		return sb.toString();
	}

	/// Subcategory searches

	public static String GetSubcatorySearch(double lat, double lng,
			String subcategory) {

		// Uses the subcat key where the category searches use category.
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.subcategory_search.toString());
		sb.append("&latitude=");
		sb.append(lat);
		sb.append("&longitude=");
		sb.append(lng);
		sb.append("&subcat=");
		sb.append(subcategory);
		return sb.toString();

	}

	/**
	 * The id is sent unencoded under fb_id.
	 */
	public static String GetCustomerFbLogin(String fbid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.customerFbLogin.toString());
		sb.append("&fb_id=");
		sb.append(fbid);
		return sb.toString();
	}

	public static String GetOffersGenerated(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getOffersGenerated.toString());
		sb.append("&custid=");
		sb.append(custid);
		return sb.toString();
	}

	public static String GetAdvertisedMessage(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getAdvertisedMessage.toString());
		sb.append("&custid=");
		sb.append(custid);
		return sb.toString();
	}

	public static String GetCustomerReplyMessage(String custid, String ref_id) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getCustomerReplyMessage.toString());
		sb.append("&custid=");
		sb.append(custid);
		// ref_id is sent under the key id.
		sb.append("&id=");
		sb.append(ref_id);
		return sb.toString();
	}

	public static String GetCustomerProfile(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getCustomerProfile.toString());
		sb.append("&custid=");
		sb.append(custid);
		return sb.toString();
	}

	public static String Login(String mobileno, String password) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		// The request name is a literal here rather than a RequestNames constant. Its trailing
		// ampersand stands in for the leading one that other builders put before each key.
		sb.append("login&");
		// Both values are encoded, so a password like a&b arrives as a%26b and cannot split the
		// query.
		sb.append("mobileno=" + URLEncoder.encode(mobileno) + "&password="
				+ URLEncoder.encode(password));
		return sb.toString();
	}

	public static String GetUserComments(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getUserComments.toString());
		sb.append("&custid=");
		sb.append(custid);

		return sb.toString();

	}

	public static String GetCustomerDetails(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getCustomerDetails.toString());
		sb.append("&custid=");
		sb.append(custid);

		return sb.toString();

	}

	public static String GetAskedQuestions() {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getAskedQuestions.toString());

		return sb.toString();

	}

	/**
	 * No parameters follow the request name.
	 */
	public static String GetOffers() {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getOffers.toString());

		return sb.toString();

	}

	public static String GetGalleryImages(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getGalleryImages.toString());
		sb.append("&custid=");
		sb.append(custid);

		return sb.toString();

	}

	// Get UserShopping Gallery images

	public static String GetUserShoppingGallery(String custid) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.getusershoppinggallery.toString());
		sb.append("&custid=");
		sb.append(custid);

		return sb.toString();

	}

	// Delete a gallery image by id
	public static String DeleteFromGallery(String id) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.deletefromgallery.toString());
		sb.append("&id=");
		sb.append(id);

		return sb.toString();

	}

	/**
	 * Same shape as DeleteFromGallery, but with deletefromshopping as the request name.
	 */
	public static String DeleteFromShoppingGallery(String id) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		sb.append(RequestNames.deletefromshopping.toString());
		sb.append("&id=");
		sb.append(id);

		return sb.toString();

	}

	public static String FlagUserFromCustomer(String custid, String uid,
			String message) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append(requestStart);
		// The request name is reportIssue, the user goes under userid rather than uid, and only
		// the message is encoded.
		sb.append(RequestNames.reportIssue.toString());
		sb.append("&custid=");
		sb.append(custid);
		sb.append("&userid=");
		sb.append(uid);
		sb.append("&comments=");
		sb.append(URLEncoder.encode(message));

		return sb.toString();

	}

	/**
	 * Each constant's name is the exact request name placed in the URL, so spelling and case
	 * matter.
	 */
	public enum RequestNames {

		SavedTaggedPlaces, Register, RegisterFriendsInfo, GetTaggedPlaces, GetNotification, getUserContacts, getReccomendationContacts, GetPersonnelPlaces, getBroadcastMessage, getSavedPlaces, getRecommendations, searchkeywords, sendToCustomers, addRecommendations, searchCustomers, getUserMessage, getTopUsers, addBroadcastMessage, addAdvertise, replyToUser, getOffersGenerated, getAdvertisedMessage, customerFbLogin, makecheckin, getCustomerReplyMessage, getCustomerProfile, updateCustomerProfile, savePlaces, getUserComments, getCustomerDetails, getAskedQuestions, getOffers, search, registerGCM, getGalleryImages, getusershoppinggallery, deletefromgallery, deletefromshopping, forgotpassword, subcategory_search, upload, reportIssue, uploadcustomerimage, userSendMessage, userGetMessageBox, userAllMessages, customerGetMessageBox, customerAllMessages
	}
}
