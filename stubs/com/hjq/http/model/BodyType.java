// Stand-in for EasyHttp (com.hjq.http): request body formats.
package com.hjq.http.model;

public enum BodyType {
    FORM, JSON
}
