// Stand-in for EasyHttp (com.hjq.http): a request's path below the server's host.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
