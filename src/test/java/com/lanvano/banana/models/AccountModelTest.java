package com.lanvano.banana.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** The Mine page's rows as the app reads them from the server's account list. */
public class AccountModelTest {

    /** The VIP card and label rows are read as rows of the list, beside the account card. */
    @Test
    public void vipRowsAreAccountRows() {
        AccountListResponse response = new Gson().fromJson("{\"body\":{\"content\":["
                + "{\"type\":\"TYPE_VIP_CARD\",\"title\":\"会员卡\"},"
                + "{\"type\":\"TYPE_VIP_LABEL\",\"content\":\"会员专享\"},"
                + "{\"type\":\"TYPE_ACCOUNT_CARD\"}]}}", AccountListResponse.class);
        int rows = 0;
        for (AccountModel row : response.getBody().getContent()) {
            rows++;
        }
        assertEquals(3, rows);
    }
}
