/*
 * Declares an empty class with no fields or methods.
 */
package location.android.AsyncTask;

public class UploadAsyncTask {
}
