// Stand-in for the rensavex SDK's event reporting (vendor analytics cloud, not served): writes a report as JSON
// and reads the answer (with Gson, field names as declared).
package com.rensavex.report.wa;

import com.google.gson.Gson;

public class JsonMapper {
    private final Gson gson = new Gson();

    public void writeJson(StringBuilder builder, Object value) {
        builder.append(gson.toJson(value));
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
