// Stand-in for Geetest OneLogin: the click callback of a view added to the authorization page.
package com.geetest.onelogin.listener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
