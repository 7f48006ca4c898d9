/*
 * Declares an empty public class, holding no fields or methods to call.
 */
package location.android.utils;

public class StaticFunctions {
}
