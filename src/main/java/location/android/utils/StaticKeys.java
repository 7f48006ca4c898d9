/*
 * Holds shared static constants: a profile image string key and an integer request code.
 */
package location.android.utils;

public class StaticKeys {
    public final static String profileimage="ProfileImage";



    ////////////Request_Code//////////////

    public static final int Request_Code_Shopping_Gallery = 5;

}
