/*
 * Turns the arguments of WebView error callbacks into WebViewErrorParams records. Each of the four
 * static factories sets the FbLogReporter error category and takes the page URL from the WebView.
 * It then copies whatever resource URL, code and description its error type carries. Every factory
 * catches any exception inside its body and returns the record as filled so far, so callers always
 * get a non-null object even when a getter fails.
 */
package tech.almerix.android.browser.extension.utils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import tech.almerix.android.browser.blankMonitor.WebViewErrorParams;
import tech.almerix.android.browser.utils.FbLogReporter;

public class WebViewErrorParamsCreateUtils {

    /**
     * Used for generic load errors; the integer code is stored as its decimal string, so -2
     * becomes "-2".
     */
    public static WebViewErrorParams createCommonErrorParams(WebView view, int errorCode, String description, String failingUrl){
        WebViewErrorParams params = new WebViewErrorParams();
        try {
            params.slsErrorCode = FbLogReporter.ErrorCode.WEB_COMMON;
            // If view is null this throws before the other fields are set, and the catch returns
            // params with only slsErrorCode filled.
            params.url = view.getUrl();
            params.resourceUrl = failingUrl;
            params.errorCode = String.valueOf(errorCode);
            params.errorDesc = description;
        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    }

    public static WebViewErrorParams createSslErrorParams(WebView view, SslError error){
        WebViewErrorParams params = new WebViewErrorParams();
        try {
            params.slsErrorCode = FbLogReporter.ErrorCode.WEB_SSL;
            params.url = view.getUrl();
            // A null error leaves resourceUrl and errorCode unset; SSL errors never get an
            // errorDesc here.
            if(error != null) {
                params.resourceUrl = error.getUrl();
                params.errorCode = String.valueOf(error.getPrimaryError());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    }


    public static WebViewErrorParams createResourceErrorParams(WebView view, WebResourceRequest request, WebResourceError error){
        WebViewErrorParams params = new WebViewErrorParams();
        try {
            params.slsErrorCode = FbLogReporter.ErrorCode.WEB_COMMON;
            params.url = view.getUrl();
            if(request != null) {
                // Any exception on this line also skips the error fields below, because they share
                // one try block.
                params.resourceUrl = request.getUrl().toString();
            }
            if(error != null) {
                params.errorCode = String.valueOf(error.getErrorCode());
                params.errorDesc = error.getDescription().toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    }

    public static WebViewErrorParams createHttpErrorParams(WebView view, WebResourceRequest request, WebResourceResponse errorResponse){
        WebViewErrorParams params = new WebViewErrorParams();
        try {
            params.slsErrorCode = FbLogReporter.ErrorCode.WEB_HTTP;
            params.url = view.getUrl();
            if(request != null) {
                params.resourceUrl = request.getUrl().toString();
            }
            if(errorResponse != null) {
                // HTTP status as a string (404 becomes "404"), with the response's reason phrase
                // as the description.
                params.errorCode = String.valueOf(errorResponse.getStatusCode());
                params.errorDesc = errorResponse.getReasonPhrase();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    }
}
