/*
 * Builds one Gson lazily through a holder class, the first time getGson is called.
 */
package com.selberio.statistics.infrastructure;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonManager {

    public static Gson getGson() {
        return GsonHolder.gson;
    }

    private static class GsonHolder{
        /**
         * With HTML escaping off, characters such as < and = are written literally in JSON.
         */
        private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    }
}
