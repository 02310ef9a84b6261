// Stand-in backend for the app: the in-house statistics collector (sampling decision, event batches,
// error and metrics logs). Paths are relative to the statistics base URL, which is this server too.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.backend.Router.Access.PUBLIC;

public final class StatisticsEndpoints implements Area {

    /** Share of sample ids whose events are collected (1.0 = all). */
    static final double SAMPLE_RATE = 1.0;
    /** Upload period and batch size a sampled client uses, and how often it asks again. */
    static final int UPLOAD_INTERVAL_SECONDS = 90;
    static final int MAX_EVENT_COUNT = 50;
    static final int SAMPLE_INTERVAL_SECONDS = 600;

    /** What the collector has received. */
    public static final class Received {
        public final Map<String, Boolean> sampled = new ConcurrentHashMap<>();
        public final List<JsonObject> events = new CopyOnWriteArrayList<>();
        public final List<JsonObject> logs = new CopyOnWriteArrayList<>();
    }

    @Override
    public void register(Router router, State state) {
        router.route("sample/v2", PUBLIC, call -> sample(call));
        router.route("uploadEvents/v2", PUBLIC, call -> uploadEvents(call));
        router.route("logMetrics", PUBLIC, call -> logMetrics(call));
    }

    static Received received(State state) {
        return state.area(Received.class, Received::new);
    }

    /** Gives a new client a sample id and decides once per id whether its events are collected. */
    private static Reply sample(Call call) {
        String sampleId = call.param("sampleId");
        if (sampleId == null || sampleId.isEmpty()) {
            sampleId = UUID.randomUUID().toString();
        }
        String id = sampleId;
        boolean sampled = received(call.state).sampled.computeIfAbsent(id,
                k -> (k.hashCode() & 0x7fffffff) % 10000 < SAMPLE_RATE * 10000);
        return Reply.ok(Json.obj(
                "sampleId", id,
                "sampled", sampled,
                "intervalSeconds", UPLOAD_INTERVAL_SECONDS,
                "threshold", MAX_EVENT_COUNT,
                "sampleIntervalSeconds", SAMPLE_INTERVAL_SECONDS));
    }

    /** A batch {"events":[{...},...]}; appId and country come with the request. */
    private static Reply uploadEvents(Call call) {
        JsonElement events = call.jsonParam("events");
        if (events == null || !events.isJsonArray() || events.getAsJsonArray().size() == 0) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少埋点事件");
        }
        JsonArray batch = events.getAsJsonArray();
        for (JsonElement event : batch) {
            if (!event.isJsonObject()) {
                return Reply.fail(Codes.INVALID_PARAMETER, "埋点事件格式错误");
            }
        }
        Received received = received(call.state);
        for (JsonElement event : batch) {
            JsonObject stored = event.getAsJsonObject().deepCopy();
            stored.addProperty("_appId", call.param("appId"));
            stored.addProperty("_country", call.param("country"));
            stored.addProperty("_receivedAt", System.currentTimeMillis());
            received.events.add(stored);
        }
        return Reply.ok();
    }

    /** {"level": "ERROR"|..., "logs": [...]}. */
    private static Reply logMetrics(Call call) {
        String level = call.param("level");
        JsonElement logs = call.jsonParam("logs");
        if (level == null || level.isEmpty() || logs == null || !logs.isJsonArray()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "日志格式错误");
        }
        for (JsonElement log : logs.getAsJsonArray()) {
            received(call.state).logs.add(Json.obj("level", level, "log", log, "receivedAt", System.currentTimeMillis()));
        }
        return Reply.ok();
    }
}
