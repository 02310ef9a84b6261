/*
 * Turns the page's JSON settings into a VdiConfig whose public fields the fragment reads for site,
 * user id and URLs.
 */
package com.rensavex.ui.vdi;

import org.json.JSONException;
import org.json.JSONObject;

public class VdiConfig {

  public String openId;
  public String site;
  public String siteDsp;
  public String appId;
  public String waUrl;
  public String baseUrl;

  /**
   * getString makes "daId" and "site" required and throws JSONException if either is absent, while
   * optString turns missing optional keys into empty strings.
   */
  public static VdiConfig fromJson(JSONObject jsonObject) throws JSONException {
    String openId = jsonObject.getString("daId");
    String appId = jsonObject.optString("appId");
    String siteDsp = jsonObject.optString("siteDsp","");
    String site = jsonObject.getString("site");
    String baseUrl = jsonObject.optString("baseUrl");
    jsonObject.optString("consentMsg");
    String waUrl = jsonObject.optString("waUrl");

    VdiConfig config = new VdiConfig();
    config.appId = appId;
    config.openId = openId;
    config.site = site;
    config.baseUrl = baseUrl;
    config.siteDsp = siteDsp;
    config.waUrl = waUrl;
    return config;
  }
}
