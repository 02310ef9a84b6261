/*
 * Response body with three scope strings and a map from keys to lists of forbidden permission
 * names.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 接口描述: 根据scope专区获取合规要求的权限列表，全量列表
 *
 */

public class ComplianceConfigResponse extends YqdBaseResponse {
    public Body body;

    /**
     * Body and Scope are non-static inner classes, so each instance holds a reference to its
     * enclosing response.
     */
    public class Body {
        public Scope scope;
        public HashMap<String, ArrayList<String>> forbiddenPermissions;
    }

    public class Scope {
        public String envV1Scope;
        public String envV2Scope;
        public String uaScope;
    }
}
