// Stand-in backend for the app: the in-memory state every area shares (users, userToken sessions,
// devices, configuration tables). An area keeps its own tables through area(...) and its per-user
// data through User.data(...), so that adding an area touches no other file.
package standin.backend;

import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

public final class State {

    /** Base URL the server answers on ("http://127.0.0.1:PORT/"), set by StandInServer.start. */
    public volatile String baseUrl;

    /** General configuration, key to string value (getSelectConfigInfo); values are often JSON text. */
    public final Map<String, String> config = new ConcurrentHashMap<>();
    /** Loan-market (braavos) configuration by key (config/getByKeys). */
    public final Map<String, JsonElement> braavosConfig = new ConcurrentHashMap<>();
    /** Experiment name to the group every device is in. */
    public final Map<String, String> experiments = new ConcurrentHashMap<>();
    /** Devices by YQG-PLATFORM-DEVICE-TOKEN / deviceToken. */
    public final Map<String, Device> devices = new ConcurrentHashMap<>();

    public final Users users = new Users();
    public final Sessions sessions = new Sessions();

    private final Map<Class<?>, Object> areaData = new ConcurrentHashMap<>();

    /** The area's own table of the given type, made by create on first use. */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type, Supplier<T> create) {
        return (T) areaData.computeIfAbsent(type, k -> create.get());
    }

    public static final class Device {
        public final String deviceToken;
        public final long firstSeen;
        public volatile long lastSeen;
        public volatile int opens;
        public volatile String phoneMarker;
        public volatile String phoneModel;
        public volatile String operationSys;
        public volatile String operationSysVersion;
        public volatile String build;
        public volatile String networkType;

        Device(String deviceToken, long now) {
            this.deviceToken = deviceToken;
            this.firstSeen = now;
            this.lastSeen = now;
        }
    }

    public Device device(String deviceToken) {
        return devices.computeIfAbsent(deviceToken, t -> new Device(t, System.currentTimeMillis()));
    }

    public static final class User {
        public final String id;
        public volatile String mobileNumber;
        public final long createdAt;
        private final Map<Class<?>, Object> data = new ConcurrentHashMap<>();

        User(String id, String mobileNumber, long createdAt) {
            this.id = id;
            this.mobileNumber = mobileNumber;
            this.createdAt = createdAt;
        }

        /** This user's record of an area's own type, made by create on first use. */
        @SuppressWarnings("unchecked")
        public <T> T data(Class<T> type, Supplier<T> create) {
            return (T) data.computeIfAbsent(type, k -> create.get());
        }
    }

    public static final class Users {
        private final AtomicLong nextId = new AtomicLong(100001);
        private final Map<String, User> byId = new ConcurrentHashMap<>();
        private final Map<String, User> byMobile = new ConcurrentHashMap<>();

        /** The user registered under mobileNumber, registering it if new. */
        public User register(String mobileNumber) {
            return byMobile.computeIfAbsent(mobileNumber, m -> {
                User u = new User(String.valueOf(nextId.getAndIncrement()), m, System.currentTimeMillis());
                byId.put(u.id, u);
                return u;
            });
        }

        public User byId(String id) {
            return id == null ? null : byId.get(id);
        }

        public User byMobile(String mobileNumber) {
            return mobileNumber == null ? null : byMobile.get(mobileNumber);
        }

        /** Moves the user to a new log-in number (the old one is free again). */
        public synchronized void changeMobile(User user, String mobileNumber) {
            byMobile.remove(user.mobileNumber, user);
            user.mobileNumber = mobileNumber;
            byMobile.put(mobileNumber, user);
        }

        /** Every registered user. */
        public Collection<User> all() {
            return byId.values();
        }
    }

    public static final class Session {
        public final String token;
        public final String userId;
        public final long expiresAt;

        Session(String token, String userId, long expiresAt) {
            this.token = token;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** userToken sessions. The cookie carries the token; the server keeps who it belongs to. */
    public static final class Sessions {
        /** Lifetime of a session and of its cookie (Max-Age), 30 days. */
        public static final long MAX_AGE_SECONDS = 30L * 24 * 3600;
        private final SecureRandom random = new SecureRandom();
        private final Map<String, Session> byToken = new ConcurrentHashMap<>();

        public Session open(User user) {
            byte[] bytes = new byte[24];
            random.nextBytes(bytes);
            StringBuilder token = new StringBuilder();
            for (byte b : bytes) {
                token.append(String.format("%02x", b));
            }
            Session s = new Session(token.toString(), user.id, System.currentTimeMillis() + MAX_AGE_SECONDS * 1000);
            byToken.put(s.token, s);
            return s;
        }

        /** The live session of a token, or null when unknown or expired. */
        public Session find(String token) {
            if (token == null || token.isEmpty()) {
                return null;
            }
            Session s = byToken.get(token);
            if (s != null && s.expiresAt < System.currentTimeMillis()) {
                byToken.remove(token);
                return null;
            }
            return s;
        }

        public void close(String token) {
            if (token != null) {
                byToken.remove(token);
            }
        }

        /** Ends every session of the user (the account is closed). */
        public void closeAll(String userId) {
            byToken.values().removeIf(s -> s.userId.equals(userId));
        }
    }
}
