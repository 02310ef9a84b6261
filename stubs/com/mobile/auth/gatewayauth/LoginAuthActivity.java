// Stand-in for Aliyun number authentication: the SDK's authorization page. Plain stand-in: never started here
// (the helper reports the service unavailable first); the app only tests for this class.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
