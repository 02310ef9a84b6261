/*
 * Describes the response to a domain-list fetch: the status fields from ResponseStatus plus a body
 * whose backupHost holds the DomainList.
 */
package com.caldevio.android.networklib.domain.model;

import java.io.Serializable;

public class FetchDomainResponse extends ResponseStatus implements Serializable {

    /**
     * Body: 响应体
     */
    public Body body;

    /**
     * Body: 响应体
     */
    public class Body implements Serializable {

        /**
         * 请求获取到的域名列表
         */
        public DomainList backupHost;

    }
}
