/*
 * A phone number and login time pair whose equality follows the number alone and whose natural
 * order puts the newest date first.
 */
package com.lanvano.generalloanlib.models;

import java.util.Objects;

public class LoginHistory implements Comparable<LoginHistory> {
    public String mobileNumber;
    public long date;

    public LoginHistory(String mobileNumber, long date) {
        this.mobileNumber = mobileNumber;
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoginHistory that = (LoginHistory) o;
        // Only mobileNumber counts, so two entries for one number with different dates are equal;
        // hashCode matches this.
        return Objects.equals(mobileNumber, that.mobileNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mobileNumber);
    }

    //降序排列
    @Override
    public int compareTo(LoginHistory o) {
        // Never returns 0: a later o.date gives 1, placing newer first, and equal dates give -1
        // both ways.
        return o.date > this.date ? 1 : -1;
    }
}
