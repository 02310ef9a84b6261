// Stand-in for the drarato identity-card SDK's log upload (a vendor cloud, not served): the report
// is not sent anywhere; the listener hears that the log service is not available.
package app.datapoint;

import app.nfc.sdk.datapoint.DataPointClient;

public class HttpRequestTask implements Runnable {
    private final DataPointClient.DataPointListener listener;

    public HttpRequestTask(String url, String method, String body, DataPointClient.DataPointListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onFailed("log service not available");
    }
}
