/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package itech.android.fragments;

public class FragmentTab {
}
