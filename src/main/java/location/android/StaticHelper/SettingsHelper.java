/*
 * Keeps the signed-in user's session, profile and UI flags in static fields, so every part of the
 * process reads and writes one shared copy through the static getters and setters. loadSettings
 * and loadCustomerSettings fill those fields from a SharedPreferences the caller passes in, each
 * covering a different set of keys. writeValue goes the other way, storing one key in the
 * "LocationPrefs" file without touching the fields. Until a load method runs, each field holds its
 * Java default or the initializer shown, so callers need to load before reading.
 */
package location.android.StaticHelper;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsHelper {

	/**
	 * Name of the preferences file that writeValue opens; the load methods read whatever
	 * SharedPreferences they are handed, so they see these values only if the caller opened this
	 * same file.
	 */
	public static final String PrefsName = "LocationPrefs";

	private static boolean IsViewed;
	private static String ssapi_base_url;
	/**
	 * Starts false and is overwritten from the "login" key by either loader, with false again when
	 * that key is absent.
	 */
	private static boolean login_status = false;
	private static String macAddress;
	/**
	 * The two loaders fill this from different keys: loadSettings reads "uid" and
	 * loadCustomerSettings reads "token", so the value depends on which loader ran last.
	 */
	private static String token;
	private static String fname;
	private static String lname;
	private static String email;
	private static String mobileno;
	private static String gender;
	private static String fb_id;
	private static String dob;	
	private static boolean fb_login_status = false;
	private static boolean IsTutorial;
	private static String userid;
	/**
	 * Both loaders fall back to the string "0" when "user_type" is missing, so after a load this
	 * is never null for an absent key.
	 */
	private static String user_type;
	/**
	 * Only loadCustomerSettings assigns this, from the "message" key; loadSettings leaves any
	 * earlier value in place.
	 */
	private static String message;
	private static String shop_name;
	private static String contact_number;
	private static String facebook_comments;
	private static String likes;
	/**
	 * Filled by loadCustomerSettings from key "profileimage", while profileimagepath below comes
	 * from "ProfileImage" in loadSettings; preference keys are case-sensitive, so these are
	 * separate entries.
	 */
	private static String profileimage;
	private static String profileimagepath;
	private static String about;
	private static String images;
	private static String checkin;
	private static String remainingpoints;
	/**
	 * Loaded from the key "categoryid", not "category".
	 */
	private static String category;
	/**
	 * Starts as an empty string, and both loaders use "" as their default for "regid", so an unset
	 * id reads as empty rather than null.
	 */
	private static String gcm_regid = "";
	private static boolean notification;
	private static boolean sidebar;
	private static boolean isSeenCustomerScreenTut = false;
	private static boolean isSeenUserHomeScreen = false;

	/**
	 * Every member is static, so an instance carries no state of its own.
	 */
	public SettingsHelper() {

	}

	

	public static String getGender() {
		return gender;
	}

	public static void setGender(String gender) {
		SettingsHelper.gender = gender;
	}

	public static String getEmail() {
		return email;
	}

	public static void setEmail(String email) {
		SettingsHelper.email = email;
	}

	public static String getMobileno() {
		return mobileno;
	}

	public static void setMobileno(String mobileno) {
		SettingsHelper.mobileno = mobileno;
	}

	public static String getFname() {
		return fname;
	}

	public static void setFname(String fname) {
		SettingsHelper.fname = fname;
	}

	public static String getLname() {
		return lname;
	}

	public static void setLname(String lname) {
		SettingsHelper.lname = lname;
	}

	public static String getSsapi_base_url() {
		return ssapi_base_url;
	}

	public static void setSsapi_base_url(String ssapi_base_url) {
		SettingsHelper.ssapi_base_url = ssapi_base_url;
	}
	
	public static boolean getLogin_status() {
		return login_status;
	}

	public static void setLogin_status(boolean login_status) {
		SettingsHelper.login_status = login_status;
	}

	public static String getMacAddress() {
		return macAddress;
	}

	public static void setMacAddress(String macAddress) {
		SettingsHelper.macAddress = macAddress;
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		SettingsHelper.token = token;
	}

	public static String getFb_id() {
		return fb_id;
	}

	public static void setFb_id(String fb_id) {
		SettingsHelper.fb_id = fb_id;
	}

	public static String getDob() {
		return dob;
	}

	public static void setDob(String dob) {
		SettingsHelper.dob = dob;
	}
	
	public static boolean isFb_login_status() {
		return fb_login_status;
	}

	public static void setFb_login_status(boolean fb_login_status) {
		SettingsHelper.fb_login_status = fb_login_status;
	}

	
	// Returns the user type.
    public static String getUser_type() {
		return user_type;
	}

	public static String getUserid() {
		return userid;
	}

	public static void setUserid(String userid) {
		SettingsHelper.userid = userid;
	}

	public static void setUser_type(String user_type) {
		SettingsHelper.user_type = user_type;
	}

	public static String getShop_name() {
		return shop_name;
	}

	public static void setShop_name(String shop_name) {
		SettingsHelper.shop_name = shop_name;
	}

	public static String getContact_number() {
		return contact_number;
	}

	public static void setContact_number(String contact_number) {
		SettingsHelper.contact_number = contact_number;
	}

	public static String getFacebook_comments() {
		return facebook_comments;
	}

	public static void setFacebook_comments(String facebook_comments) {
		SettingsHelper.facebook_comments = facebook_comments;
	}

	public static String getLikes() {
		return likes;
	}

	public static void setLikes(String likes) {
		SettingsHelper.likes = likes;
	}

	public static String getProfileimage() {
		return profileimage;
	}

	public static void setProfileimage(String profileimage) {
		SettingsHelper.profileimage = profileimage;
	}

	public static String getAbout() {
		return about;
	}

	public static void setAbout(String about) {
		SettingsHelper.about = about;
	}

	public static String getImages() {
		return images;
	}

	public static void setImages(String images) {
		SettingsHelper.images = images;
	}

	public static String getCheckin() {
		return checkin;
	}

	public static void setCheckin(String checkin) {
		SettingsHelper.checkin = checkin;
	}

	public static String getRemainingpoints() {
		return remainingpoints;
	}

	public static void setRemainingpoints(String remainingpoints) {
		SettingsHelper.remainingpoints = remainingpoints;
	}

	public static String getCategory() {
		return category;
	}

	public static void setCategory(String category) {
		SettingsHelper.category = category;
	}

	public static boolean isIsViewed() {
		return IsViewed;
	}

	public static void setIsViewed(boolean isViewed) {
		IsViewed = isViewed;
	}
	
	public static boolean isIsTutorial() {
		return IsTutorial;
	}

	public static void setIsTutorial(boolean isTutorial) {
		IsTutorial = isTutorial;
	}
	
	// this method is for load settings.
	public static void loadSettings(SharedPreferences prefs) {
		setIsViewed(prefs.getBoolean("IsViewed", false));
		// Java evaluates APIHelper.GetAPIInfo() before getString runs, so it is called on every
		// load, even when "ssapi_base_url" is stored and its result is discarded.
		setSsapi_base_url(prefs.getString("ssapi_base_url", APIHelper.GetAPIInfo()));
		setLogin_status(prefs.getBoolean("login", false));
		setUserid(prefs.getString("userid", null));
		setFname(prefs.getString("fname", null));
		setLname(prefs.getString("lname", null));
		setToken(prefs.getString("uid", null));
		setEmail(prefs.getString("email", null));
		setGender(prefs.getString("gender", null));
		setMobileno(prefs.getString("mobileno", null));
		setFb_id(prefs.getString("fb_id", null));
		setDob(prefs.getString("dob", null));
		setFb_login_status(prefs.getBoolean("fb_login_status", false));
		setUser_type(prefs.getString("user_type" , "0"));
		setIsTutorial(prefs.getBoolean("tutorial_status", false));
		setGcm_regid(prefs.getString("regid", ""));
		setNotification(prefs.getBoolean("notify", false));
		setSidebar(prefs.getBoolean("sidebar", false));
		// The stored keys differ from the field names: the home-screen flag is read from
		// "isSeenUserHomeTut".
		setSeenCustomerScreenTut(prefs.getBoolean("isSeenCustomerScreenTut", false));
		setSeenUserHomeScreen(prefs.getBoolean("isSeenUserHomeTut", false));
		setProfileimagepath(prefs.getString("ProfileImage", null));
		
	}
    
    // this method is for write setting.
	public static void writeValue(Context context,String Key,Object Value) {
		SharedPreferences settings = context.getSharedPreferences(PrefsName, 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		if(Value instanceof Integer)
		{
			prefEditor.putInt(Key, (Integer)Value);
		}
		else if(Value instanceof String)
		{
			prefEditor.putString(Key, Value.toString());
		}
		else if(Value instanceof Boolean){
			prefEditor.putBoolean(Key, (Boolean)Value);
		}
		
		// commit writes synchronously on the calling thread, and its boolean result is ignored, so
		// a failed write goes unnoticed here.
		prefEditor.commit();
	}
	
	/**
	 * Loads the customer-side set of keys into the same static fields. It does not set fname,
	 * lname, the tutorial, notification, sidebar or seen-screen flags, or profileimagepath, so
	 * those keep their previous values.
	 */
	public static void loadCustomerSettings(SharedPreferences prefs)
	{
		setIsViewed(prefs.getBoolean("IsViewed", false));
		setSsapi_base_url(prefs.getString("ssapi_base_url", APIHelper.GetAPIInfo()));
		setLogin_status(prefs.getBoolean("login", false));
		setUserid(prefs.getString("userid", null));
        setShop_name(prefs.getString("shop_name", null));
		setToken(prefs.getString("token", null));
		setEmail(prefs.getString("email", null));
		setGender(prefs.getString("gender", null));
		setMobileno(prefs.getString("mobileno", null));
		setFb_id(prefs.getString("fb_id", null));
		setDob(prefs.getString("dob", null));
		setFb_login_status(prefs.getBoolean("fb_login_status", false));
		setUser_type(prefs.getString("user_type" , "0"));
		setAbout(prefs.getString("about" , null));
		setLikes(prefs.getString("likes", null));
		setImages(prefs.getString("images", null));
		setCheckin(prefs.getString("checkin" , null));
		setRemainingpoints(prefs.getString("remainingpoints", null));
		setFacebook_comments(prefs.getString("facebook_comments", null));
		setProfileimage(prefs.getString("profileimage", null));
		setCategory(prefs.getString("categoryid", null));
		setMessage(prefs.getString("message" , null));
		setGcm_regid(prefs.getString("regid", ""));
	}

	public static String getGcm_regid() {
		return gcm_regid;
	}

	public static void setGcm_regid(String gcm_regid) {
		SettingsHelper.gcm_regid = gcm_regid;
	}

	public static boolean isNotification() {
		return notification;
	}

	public static void setNotification(boolean notification) {
		SettingsHelper.notification = notification;
	}

	public static boolean isSidebar() {
		return sidebar;
	}

	public static void setSidebar(boolean sidebar) {
		SettingsHelper.sidebar = sidebar;
	}

	public static String getMessage() {
		return message;
	}

	public static void setMessage(String message) {
		SettingsHelper.message = message;
	}

	public static boolean isSeenCustomerScreenTut() {
		return isSeenCustomerScreenTut;
	}

	public static void setSeenCustomerScreenTut(boolean isSeenCustomerScreenTut) {
		SettingsHelper.isSeenCustomerScreenTut = isSeenCustomerScreenTut;
	}



	public static boolean isSeenUserHomeScreen() {
		return isSeenUserHomeScreen;
	}



	public static void setSeenUserHomeScreen(boolean isSeenUserHomeScreen) {
		SettingsHelper.isSeenUserHomeScreen = isSeenUserHomeScreen;
	}



	public static String getProfileimagepath() {
		return profileimagepath;
	}



	public static void setProfileimagepath(String profileimagepath) {
		SettingsHelper.profileimagepath = profileimagepath;
	}
	
	
}
