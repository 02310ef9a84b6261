/*
 * Response listing the user's bank cards in body.bankAccounts.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ListBankCardResponse extends YqdBaseResponse {

    public BankCardList body;


    public class BankCardList {
        /**
         * Initialized empty, so it stays non-null unless a null is assigned.
         */
        public List<LoanBankCard> bankAccounts = new ArrayList<>();
    }
}
