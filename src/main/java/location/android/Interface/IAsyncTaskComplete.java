/*
 * Callback for a finished task that passes the result stream and the name of the process that
 * produced it.
 */
package location.android.Interface;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public interface IAsyncTaskComplete {
	void onTaskCompleted(InputStream in, String processName) throws FileNotFoundException, IOException;

}
