/*
 * Response whose body is a list of education options.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.CommonOption;

import java.util.List;

public class EducationResponse extends YqdBaseResponse {
    public List<CommonOption> body;
}
