/*
 * Response model whose body holds one ArrayList of loan products, named as the list shown in a
 * dialog.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class RecommendLoanProductResponse extends YqdBaseResponse{
    public Body body;
    public class Body{
        public ArrayList<LoanProductItem> dialogProductList;
    }
}
