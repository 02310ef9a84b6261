// Stand-in backend for the app: push registration and push opening (the push service's registration id
// bound to the device, the user's notification switch), the messages the server pushes and the
// server-driven action that records a pushed message as opened and leads to its target
// (/action/doRequest in the app). A registration keeps the device and environment headers the
// request came with.
package standin.backend;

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

    /** A device's push registration. */
    public static final class Registration {
        public final String deviceToken;
        public final String clientId;
        public final long registeredAt;
        /** Headers the registration came with: the environment (as sent, URL-encoded JSON) and the risk black box. */
        public final String environmentInfo;
        public final String environmentInfoV2;
        public final String blackBox;

        Registration(String deviceToken, String clientId, Call call) {
            this.deviceToken = deviceToken;
            this.clientId = clientId;
            this.registeredAt = System.currentTimeMillis();
            this.environmentInfo = call.header("YQG-PLATFORM-ENVIRONMENT-INFO");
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
    }

    /** What the push side of the server keeps. */
    public static final class Push {
        /** Registrations by device token (a new registration id replaces the old). */
        public final Map<String, Registration> registrations = new ConcurrentHashMap<>();
        /** Users who switched notifications on, with how many times. */
        public final Map<String, Integer> openPushByUser = new ConcurrentHashMap<>();
        public final Map<String, Message> messages = new ConcurrentHashMap<>();
        private final AtomicLong nextMessageId = new AtomicLong(1);
    }

    public static Push push(State state) {
        return state.area(Push.class, Push::new);
    }

    /**
     * Pushes a message to a registered device (what an operator's campaign does); the push service
     * carries it to the app. Returns null when the device has no registration.
     */
    public static Message send(State state, String deviceToken, String title, String content, String targetUrl) {
        Push push = push(state);
        if (!push.registrations.containsKey(deviceToken)) {
            return null;
        }
        Message message = new Message("m" + push.nextMessageId.getAndIncrement(), deviceToken, title, content, targetUrl);
        push.messages.put(message.id, message);
        return message;
    }

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/initPush", PUBLIC, call -> initPush(call));
        router.route("api/loan/openPush", LOGIN, call -> openPush(call));
        router.route(OPEN_MESSAGE_PATH, PUBLIC, call -> openMessage(call));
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
        push(call.state).registrations.put(deviceToken, new Registration(deviceToken, clientId, call));
        return Reply.ok();
    }

    /** The logged-in user switched notifications on. */
    private static Reply openPush(Call call) {
        push(call.state).openPushByUser.merge(call.user().id, 1, Integer::sum);
        return Reply.ok();
    }

    /** {messageId}: records the opening and answers the message's target as redirectUrl. */
    private static Reply openMessage(Call call) {
        String messageId = call.param("messageId");
        Message message = messageId == null ? null : push(call.state).messages.get(messageId);
        if (message == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "消息不存在或已过期");
        }
        State.User user = call.user();
        String deviceToken = call.deviceToken();
        message.openedBy.add(user != null ? user.id : deviceToken != null ? deviceToken : "");
        return Reply.ok(Json.obj("redirectUrl", message.targetUrl));
    }
}
