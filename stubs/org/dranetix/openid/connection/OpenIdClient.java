// Stand-in for the vendor OpenID client whose service connection ships in src (org.dranetix.openid): it holds
// what OpenIdServiceConnection hands it, the bound OEM service's interface and the lock a waiting thread sleeps on.
package org.dranetix.openid.connection;

import org.dranetix.openid.aidl.OpenIdInterface;

public class OpenIdClient {
    public volatile OpenIdInterface openId;
    public final Object lock = new Object();
}
