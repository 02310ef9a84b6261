// Stand-in for EasyHttp (com.hjq.http): how a request's parameters are sent (form or JSON body).
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {
    BodyType getBodyType();
}
