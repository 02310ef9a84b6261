/*
 * Titled repayment breakdown whose RepayExpandDetail entries are grouped into rows, a list of
 * lists.
 */
package com.lanvano.generalloanlib.models;

import java.util.List;

public class RepayExpandInfo {
    public String title;
    public List<List<RepayExpandDetail>> expandList;
}
