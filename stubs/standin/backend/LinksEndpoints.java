// Stand-in backend for the app: push registration and push opening (the push service's registration id
// bound to the device, the user's notification switch), the messages the server pushes and the
// server-driven action that records a pushed message as opened and leads to its target
// (/action/doRequest in the app); what pages have the app upload from the phone (phone book, text
// messages, call log, installed apps), kept per user; the background contact upload, which keeps the
// device and environment headers the app sends with such calls (Private-Data: All).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class LinksEndpoints implements Area {

    /** Path of the server-driven action that opens a pushed message (routePath of /action/doRequest). */
    public static final String OPEN_MESSAGE_PATH = "api/loan/push/openMessage";
    /** The app's application id, which the push payload's tap intent names. */
    static final String APP_PACKAGE = "com.lanvano.zebraloan";

    /** A device's push registration. */
    public static final class Registration {
        public final String deviceToken;
        public final String clientId;
        public final long registeredAt;

        public Registration(String deviceToken, String clientId) {
            this.deviceToken = deviceToken;
            this.clientId = clientId;
            this.registeredAt = System.currentTimeMillis();
        }
    }

    /** A device's report of itself: the headers a Private-Data call came with. */
    public static final class DeviceReport {
        public final String userId;
        public final String deviceToken;
        /** YQG-PLATFORM-ENVIRONMENT-INFO, decoded from its URL encoding (JSON text). */
        public final String environmentInfo;
        /** YQG-PLATFORM-ENVIRONMENT-INFO-V2, as sent. */
        public final String environmentInfoV2;
        public final String blackBox;
        public final long at = System.currentTimeMillis();

        DeviceReport(String userId, Call call) {
            String env = call.header("YQG-PLATFORM-ENVIRONMENT-INFO");
            this.userId = userId;
            this.deviceToken = call.header("YQG-PLATFORM-DEVICE-TOKEN");
            this.environmentInfo = env == null ? null : URLDecoder.decode(env, StandardCharsets.UTF_8);
            this.environmentInfoV2 = call.header("YQG-PLATFORM-ENVIRONMENT-INFO-V2");
            this.blackBox = call.header("blackbox");
        }
    }

    /** A message the server pushed: its text and the link it leads to. */
    public static final class Message {
        public final String id;
        public final String deviceToken;
        public final String title;
        public final String content;
        public final String targetUrl;
        /** Devices or users that opened it, in order. */
        public final List<String> openedBy = new CopyOnWriteArrayList<>();

        Message(String id, String deviceToken, String title, String content, String targetUrl) {
            this.id = id;
            this.deviceToken = deviceToken;
            this.title = title;
            this.content = content;
            this.targetUrl = targetUrl;
        }

        /**
         * The payload the push service hands the app (its custom message's extra): a MIXED
         * notification whose tap starts the app's link entry with the link to open (pushData).
         */
        public String extra() {
            String pushData = Json.obj("type", "OPEN_WEB_LINK", "destination", targetUrl).toString();
            String tap = "intent:#Intent;component=" + APP_PACKAGE + "/com.lanvano.banana.activities.YqdSchemeHandlerActivity;"
                    + "S.pushData=" + URLEncoder.encode(pushData, StandardCharsets.UTF_8).replace("+", "%20") + ";end";
            return Json.obj("type", "MIXED", "imageUrl", "", "title", title, "content", content,
                    "intent", Json.obj("url", tap)).toString();
        }
    }

    /** What this area of the server keeps. */
    public static final class Links {
        /** Registrations by device token (a new registration id replaces the old). */
        public final Map<String, Registration> registrations = new ConcurrentHashMap<>();
        /** Users who switched notifications on, with how many times. */
        public final Map<String, Integer> openPushByUser = new ConcurrentHashMap<>();
        public final Map<String, Message> messages = new ConcurrentHashMap<>();
        /** Background contact uploads, each with the device's report, in order. */
        public final List<DeviceReport> contactUploads = new CopyOnWriteArrayList<>();
        private final AtomicLong nextMessageId = new AtomicLong(1);
    }

    /** What a user's phone gave: each kind as its latest upload, one JSON object an item. */
    public static final class PhoneData {
        public final Map<String, List<JsonObject>> byKind = new ConcurrentHashMap<>();
        public final Map<String, Integer> uploads = new ConcurrentHashMap<>();
        /** The device's report (headers) of the latest upload. */
        public volatile DeviceReport lastReport;
    }

    /** Upload path, the body's array and the field each item must hold. */
    private static final String[][] PHONE_DATA = {
            {"api/loan/uploadPhoneContacts", "contacts", "phoneNumber"},
            {"api/loan/uploadSms", "sms", "address"},
            {"api/loan/uploadCallLogs", "callLogs", "number"},
            {"api/loan/uploadAppList", "apps", "appPackage"}};

    public static PhoneData phoneData(State.User user) {
        return user.data(PhoneData.class, PhoneData::new);
    }

    public static Links links(State state) {
        return state.area(Links.class, Links::new);
    }

    /**
     * Pushes a message to a registered device (what an operator's campaign does); the push service
     * carries it to the app. Returns null when the device has no registration.
     */
    public static Message send(State state, String deviceToken, String title, String content, String targetUrl) {
        Links links = links(state);
        if (!links.registrations.containsKey(deviceToken)) {
            return null;
        }
        Message message = new Message("m" + links.nextMessageId.getAndIncrement(), deviceToken, title, content, targetUrl);
        links.messages.put(message.id, message);
        return message;
    }

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/initPush", PUBLIC, call -> initPush(call));
        router.route("api/loan/openPush", LOGIN, call -> openPush(call));
        router.route(OPEN_MESSAGE_PATH, PUBLIC, call -> openMessage(call));
        router.route("api/loan/uploadContactInfoBackground", LOGIN, call -> uploadContactInfoBackground(call));
        for (String[] kind : PHONE_DATA) {
            router.route(kind[0], LOGIN, call -> uploadPhoneData(call, kind[1], kind[2]));
        }
    }

    /** {clientId: the push service's registration id, deviceToken}. */
    private static Reply initPush(Call call) {
        String clientId = call.param("clientId");
        String deviceToken = call.param("deviceToken");
        if (clientId == null || clientId.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少推送注册 ID");
        }
        if (deviceToken == null || deviceToken.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少设备标识");
        }
        call.state.device(deviceToken).lastSeen = System.currentTimeMillis();
        links(call.state).registrations.put(deviceToken, new Registration(deviceToken, clientId));
        return Reply.ok();
    }

    /** The logged-in user switched notifications on. */
    private static Reply openPush(Call call) {
        links(call.state).openPushByUser.merge(call.user().id, 1, Integer::sum);
        return Reply.ok();
    }

    /** {messageId}: records the opening and answers the message's target as redirectUrl. */
    private static Reply openMessage(Call call) {
        String messageId = call.param("messageId");
        Message message = messageId == null ? null : links(call.state).messages.get(messageId);
        if (message == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "消息不存在或已过期");
        }
        State.User user = call.user();
        String deviceToken = call.deviceToken();
        message.openedBy.add(user != null ? user.id : deviceToken != null ? deviceToken : "");
        return Reply.ok(Json.obj("redirectUrl", message.targetUrl));
    }

    /** {kind: [{...}, ...]}: every item an object holding the kind's key field; replaces the last upload. */
    private static Reply uploadPhoneData(Call call, String kind, String keyField) {
        JsonElement items = call.jsonParam(kind);
        if (items == null || !items.isJsonArray()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少上传数据");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : items.getAsJsonArray()) {
            if (!item.isJsonObject() || !item.getAsJsonObject().has(keyField)
                    || item.getAsJsonObject().get(keyField).isJsonNull()) {
                return Reply.fail(Codes.INVALID_PARAMETER, "上传数据格式错误");
            }
            list.add(item.getAsJsonObject());
        }
        PhoneData data = phoneData(call.user());
        data.lastReport = new DeviceReport(call.user().id, call);
        data.byKind.put(kind, list);
        data.uploads.merge(kind, 1, Integer::sum);
        return Reply.ok(Json.obj("count", list.size()));
    }

    /** No body: the request itself, with the device's headers, is what the server keeps. */
    private static Reply uploadContactInfoBackground(Call call) {
        DeviceReport report = new DeviceReport(call.user().id, call);
        if (report.deviceToken == null || report.deviceToken.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少设备标识");
        }
        links(call.state).contactUploads.add(report);
        return Reply.ok();
    }
}
