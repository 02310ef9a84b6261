/*
 * Holds unfinished step numbers as boxed Integers, so both the array and its elements may be null.
 * toString prints the array's contents, or "null" when there is no array.
 */
package com.lanvano.banana.models;

import java.util.Arrays;

public class ProfileJumpAuthInfo {

    public Integer[] unfinishedSteps;

    @Override
    public String toString() {
        return "ProfileJumpAuthInfo{" +
                "unfinishedSteps=" + Arrays.toString(unfinishedSteps) +
                '}';
    }
}
