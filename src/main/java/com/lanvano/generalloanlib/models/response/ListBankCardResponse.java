/*
 * Response whose body holds the user's bank accounts.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.BaseLoanBankCard;

import java.util.ArrayList;

public class ListBankCardResponse extends YqdBaseResponse{

    public class BankCardList{
        /**
         * Starts as an empty list, so a new BankCardList never has a null list before it is
         * assigned.
         */
        public ArrayList<BaseLoanBankCard> bankAccounts = new ArrayList<>();
    }

    public BankCardList body;
}
