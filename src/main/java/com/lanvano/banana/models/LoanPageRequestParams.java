/*
 * Request parameters held as a list of key/value pairs.
 */
package com.lanvano.banana.models;

import java.util.ArrayList;

public class LoanPageRequestParams {

    public ArrayList<Params> params;

    public static class Params {
        public String key;
        public String value;
    }

}
