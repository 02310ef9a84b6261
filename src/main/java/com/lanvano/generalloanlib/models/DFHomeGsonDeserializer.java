/*
 * Turns a home-feed JSON object into the matching DFHomeBaseVO subclass by reading its type member
 * and then running a fresh Gson on the same element with that subclass. The first switch maps the
 * type string to an index, and the second builds the object for that index.
 */
package com.lanvano.generalloanlib.models;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DFHomeGsonDeserializer implements JsonDeserializer<DFHomeBaseVO> {
    // Picks the concrete subclass from the "type" field
    @Override // com.google.gson.JsonDeserializer
    public DFHomeBaseVO deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // If the type member is missing, get returns null and getAsString throws a
        // NullPointerException.
        String asString = jsonElement.getAsJsonObject().get("type").getAsString();
        asString.hashCode();
        // 65535 is the no-match index. Each case sets an index from 0 to 4 only after equals
        // confirms the exact, case-sensitive string, so "ad", or a different string with the same
        // hash, keeps 65535 and ends in the default branch.
        char index = 65535;
        switch (asString.hashCode()) {
            case 2083:
                if (asString.equals(DFHomeBaseVO.TYPE_AD)) {
                    index = 0;
                    break;
                }
                break;
            case 2571565:
                if (asString.equals(DFHomeBaseVO.TYPE_TEXT)) {
                    index = 1;
                    break;
                }
                break;
            case 408508623:
                if (asString.equals(DFHomeBaseVO.TYPE_PRODUCT)) {
                    index = 2;
                    break;
                }
                break;
            case 1951953708:
                if (asString.equals(DFHomeBaseVO.TYPE_BANNER)) {
                    index = 3;
                    break;
                }
                break;
            case 1996005113:
                if (asString.equals(DFHomeBaseVO.TYPE_CREDIT)) {
                    index = 4;
                    break;
                }
                break;
        }
        // An unrecognised type yields null rather than an exception.
        switch (index) {
            case 0:
                return (DFHomeAdVO) new Gson().fromJson(jsonElement, DFHomeAdVO.class);
            case 1:
                return (DFHomeTextVO) new Gson().fromJson(jsonElement, DFHomeTextVO.class);
            case 2:
                return (DFHomeProductVO) new Gson().fromJson(jsonElement, DFHomeProductVO.class);
            case 3:
                return (DFHomeBannerVO) new Gson().fromJson(jsonElement, DFHomeBannerVO.class);
            case 4:
                return (DFHomeCreditVO) new Gson().fromJson(jsonElement, DFHomeCreditVO.class);
            default:
                return null;
        }
    }
}
