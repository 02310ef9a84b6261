/*
 * Response whose body holds the user's group type string.
 */
package com.lanvano.generalloanlib.models.response;

public class UserStatInfoResponse extends YqdBaseResponse {
  public UserStatInfo body;

  public static class UserStatInfo {
    public String group_type;
  }
}
