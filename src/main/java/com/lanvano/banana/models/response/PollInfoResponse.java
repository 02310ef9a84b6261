/*
 * Response model that reuses the home response's poll info type as its body and is declared
 * Serializable.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.io.Serializable;

public class PollInfoResponse extends YqdBaseResponse implements Serializable{

    public BananaHomeResponse.PollInfo body;
}
