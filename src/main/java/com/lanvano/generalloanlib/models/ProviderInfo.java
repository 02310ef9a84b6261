/*
 * Pairs one provider tip string with its list of ProviderDetail entries.
 */
package com.lanvano.generalloanlib.models;

import java.util.List;

public class ProviderInfo {
    public String providerTip;
    public List<ProviderDetail> providerDetails;
}
