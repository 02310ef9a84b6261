// Stand-in for the drarato identity-card SDK's log reporting (a vendor cloud, not served): the pool
// report tasks run on and the listener they are given.
package app.nfc.sdk.datapoint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataPointClient {
    public static final ExecutorService threadPool = Executors.newSingleThreadExecutor();

    private DataPointClient() {
    }

    /** Told how a report went; the app's code needs no answer, so every method has a default. */
    public interface DataPointListener {
        default void onSuccess(String response) {
        }

        default void onFailed(String reason) {
        }
    }
}
