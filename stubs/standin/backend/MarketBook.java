// Stand-in backend for the app: the loan market ("braavos"), partner products shown inside the app.
// The market's own tables (the product catalogue, who holds which identity number, every order, the
// pending payments) and one user's market file (kept on the user through State.User.data): the
// identity and liveness checks done for the market, the supplement answers per product, the orders
// with their instalments. Everything the market pages show is computed from it.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class MarketBook {

    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    static final long DAY = 24L * 3600 * 1000;
    /** Penalty interest per overdue day on what the instalment owes: 0.05%. */
    static final BigDecimal PENALTY_DAILY_RATE = new BigDecimal("0.0005");
    /** A payment started and not completed is dropped after this long (its instalments are due again). */
    static final long PAYMENT_TTL = 15L * 60 * 1000;

    private static final AtomicLong NEXT_ID = new AtomicLong(610001);

    static String nextId(String prefix) {
        return prefix + NEXT_ID.getAndIncrement();
    }

    /** A partner product of the market. */
    public static final class Product {
        public final int id;
        public final String name;
        public final BigDecimal monthlyRate;
        public final int minAge;
        public final int maxAge;
        /** Whether an order may be settled in full before its last instalment is billed. */
        public final boolean settleEarly;
        /** Supplement fields the product asks for (option/field): addressProvince, addressDetail, yearOfResidence. */
        public final List<String> fields;
        /** Extra questions of the supplement page (option/supplement/V2), in the app's LoanmktSupplementOptions shape. */
        public final JsonArray options;
        /** Contract names by contract type (SUPPLEMENT_INFO, BIND_CARD, CONFIRM, REPAYMENT). */
        public final Map<String, List<String>> contracts;

        Product(int id, String name, String monthlyRate, int minAge, int maxAge, boolean settleEarly,
                List<String> fields, JsonArray options, Map<String, List<String>> contracts) {
            this.id = id;
            this.name = name;
            this.monthlyRate = new BigDecimal(monthlyRate);
            this.minAge = minAge;
            this.maxAge = maxAge;
            this.settleEarly = settleEarly;
            this.fields = fields;
            this.options = options;
            this.contracts = contracts;
        }

        /** The option with the key, or null. */
        JsonObject option(String key) {
            for (int i = 0; i < options.size(); i++) {
                JsonObject o = options.get(i).getAsJsonObject();
                if (key.equals(o.get("key").getAsString())) {
                    return o;
                }
            }
            return null;
        }
    }

    /** The market's own tables. */
    public static final class Market {
        public final Map<Integer, Product> products = new LinkedHashMap<>();
        /** Identity number to the user who verified it for the market. */
        public final Map<String, String> idOwners = new ConcurrentHashMap<>();
        /** Every order, newest last. */
        public final List<Order> orders = Collections.synchronizedList(new ArrayList<>());
        /** Payments by payment number. */
        public final Map<String, Payment> payments = new ConcurrentHashMap<>();

        Market() {
            add(new Product(3001, "青橙借", "0.012", 22, 55, true,
                    List.of("addressProvince", "addressDetail", "yearOfResidence"),
                    Json.arr(List.of(
                            option("EMAIL", "email", "常用邮箱", true, "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$",
                                    "请填写正确的邮箱", null),
                            option("SELECT", "education", "最高学历", true, null, null, new String[][]{
                                    {"HIGH_SCHOOL", "高中及以下"}, {"COLLEGE", "大专"}, {"BACHELOR", "本科"}, {"MASTER", "硕士及以上"}}),
                            option("TEXT", "companyName", "单位名称", false, "^.{2,40}$", "单位名称为2-40个字", null))),
                    Map.of("SUPPLEMENT_INFO", List.of("青橙借个人信息授权书", "青橙借注册须知"),
                            "REPAYMENT", List.of("青橙借借款合同", "青橙借还款协议"))));
            add(new Product(3002, "木棉分期", "0.018", 18, 60, false,
                    List.of(),
                    Json.arr(List.of(
                            option("RADIO", "marriage", "婚姻状况", true, null, null, new String[][]{
                                    {"SINGLE", "未婚"}, {"MARRIED", "已婚"}, {"DIVORCED", "离异"}}))),
                    Map.of("SUPPLEMENT_INFO", List.of("木棉分期信息授权书"),
                            "REPAYMENT", List.of("木棉分期借款合同"))));
        }

        private void add(Product product) {
            products.put(product.id, product);
        }

        public Product product(String productId) {
            try {
                return productId == null ? null : products.get(Integer.parseInt(productId.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public Order order(String orderNo) {
            synchronized (orders) {
                for (Order order : orders) {
                    if (order.orderNo.equals(orderNo)) {
                        return order;
                    }
                }
            }
            return null;
        }
    }

    private static JsonObject option(String type, String key, String desc, boolean required, String regex,
                                     String errorRemind, String[][] labels) {
        JsonObject o = Json.obj("type", type, "key", key, "desc", desc, "required", required,
                "regex", regex, "errorRemind", errorRemind, "defaultRemind", "请" + (labels == null ? "填写" : "选择") + desc);
        if (labels != null) {
            List<JsonObject> list = new ArrayList<>();
            for (String[] label : labels) {
                list.add(Json.obj("code", label[0], "desc", label[1]));
            }
            o.add("labelOptions", Json.arr(list));
        }
        return o;
    }

    public static Market market(State state) {
        return state.area(Market.class, Market::new);
    }

    public static MarketBook of(State.User user) {
        return user.data(MarketBook.class, MarketBook::new);
    }

    /** Liveness tokens handed out (getBizToken), with the time; a token is used once. */
    public final Map<String, Long> bizTokens = new ConcurrentHashMap<>();
    /** The identity checked for the market (null until idLivingInfo passes). */
    public volatile String name;
    public volatile String idNo;
    public volatile String frontImage;
    public volatile String backImage;
    public final List<String> livingImages = Collections.synchronizedList(new ArrayList<>());
    /** Product id to its certified steps (ID_LIVING, SUPPLEMENT). */
    public final Map<Integer, Set<String>> certified = new ConcurrentHashMap<>();
    /** Product id to the supplement answers last sent for it; lastSupplement is the newest of them. */
    public final Map<Integer, JsonObject> supplements = new ConcurrentHashMap<>();
    public volatile JsonObject lastSupplement;

    void certify(int productId, String step) {
        certified.computeIfAbsent(productId, k -> new LinkedHashSet<>()).add(step);
    }

    /** An order of a partner product and its instalments (equal principal, interest on the whole principal). */
    public static final class Order {
        public final String orderNo;
        public final String userId;
        public final String mobileNumber;
        public final Product product;
        public final BigDecimal principal;
        public final long startMillis;
        public final String bankName;
        public final String cardTail;
        public final List<Instalment> instalments = new ArrayList<>();

        Order(String orderNo, State.User user, Product product, BigDecimal principal, int terms, long startMillis,
              String bankName, String cardTail) {
            this.orderNo = orderNo;
            this.userId = user.id;
            this.mobileNumber = user.mobileNumber;
            this.product = product;
            this.principal = principal;
            this.startMillis = startMillis;
            this.bankName = bankName;
            this.cardTail = cardTail;
            BigDecimal each = principal.divide(BigDecimal.valueOf(terms), 2, RoundingMode.DOWN);
            BigDecimal interest = principal.multiply(product.monthlyRate).setScale(2, RoundingMode.HALF_UP);
            for (int period = 1; period <= terms; period++) {
                // The last instalment takes what rounding left over.
                BigDecimal part = period == terms ? principal.subtract(each.multiply(BigDecimal.valueOf(terms - 1))) : each;
                instalments.add(new Instalment(this, period, part, interest, addMonths(startMillis, period - 1),
                        addMonths(startMillis, period)));
            }
        }

        public int terms() {
            return instalments.size();
        }

        public List<Instalment> unpaid() {
            List<Instalment> list = new ArrayList<>();
            for (Instalment i : instalments) {
                if (i.paidAt == null) {
                    list.add(i);
                }
            }
            return list;
        }
    }

    public static final class Instalment {
        public final Order order;
        public final int periodNo;
        public final BigDecimal principal;
        public final BigDecimal interest;
        /** From when the instalment is billed and can be repaid on its own. */
        public final long billMillis;
        public final long dueMillis;
        public volatile Long paidAt;
        public volatile BigDecimal paidPrincipal;
        public volatile BigDecimal paidInterest;
        public volatile BigDecimal paidPenalty;
        /** The payment that is repaying it, while one is pending. */
        public volatile String paymentNo;

        Instalment(Order order, int periodNo, BigDecimal principal, BigDecimal interest, long billMillis, long dueMillis) {
            this.order = order;
            this.periodNo = periodNo;
            this.principal = principal;
            this.interest = interest;
            this.billMillis = billMillis;
            this.dueMillis = dueMillis;
        }

        /** Whole days from today to the due day; negative when overdue. */
        public int remnantDays(long now) {
            return (int) Math.floorDiv(dayStart(dueMillis) - dayStart(now), DAY);
        }

        public BigDecimal penalty(long now) {
            int overdue = -remnantDays(now);
            if (overdue <= 0) {
                return BigDecimal.ZERO.setScale(2);
            }
            return principal.add(interest).multiply(PENALTY_DAILY_RATE).multiply(BigDecimal.valueOf(overdue))
                    .setScale(2, RoundingMode.HALF_UP);
        }

        public boolean billed(long now) {
            return now >= billMillis;
        }

        /** Interest waived when the whole order is settled before this instalment is billed. */
        public BigDecimal reduced(long now, boolean settleAll) {
            return settleAll && !billed(now) ? interest : BigDecimal.ZERO.setScale(2);
        }

        public BigDecimal due(long now, boolean settleAll) {
            return principal.add(interest).add(penalty(now)).subtract(reduced(now, settleAll));
        }
    }

    /** A repayment started by the app; the partner's payment page completes it. */
    public static final class Payment {
        public final String paymentNo;
        public final Order order;
        public final List<Instalment> instalments;
        public final boolean settleAll;
        public final BigDecimal amount;
        public final long createdAt;

        Payment(String paymentNo, Order order, List<Instalment> instalments, boolean settleAll, BigDecimal amount, long createdAt) {
            this.paymentNo = paymentNo;
            this.order = order;
            this.instalments = instalments;
            this.settleAll = settleAll;
            this.amount = amount;
            this.createdAt = createdAt;
        }
    }

    /**
     * Opens an order of a product for the user (what the partner does once it lends): the principal
     * paid out on startMillis to the card, repaid in terms monthly instalments.
     */
    public static Order openOrder(State state, State.User user, int productId, BigDecimal principal, int terms,
                                  long startMillis, String bankName, String cardTail) {
        Market market = market(state);
        Product product = market.products.get(productId);
        if (product == null || terms < 1 || principal.signum() <= 0) {
            throw new IllegalArgumentException("no such product or bad amount/terms");
        }
        Order order = new Order(nextId("MKT"), user, product, principal.setScale(2, RoundingMode.UNNECESSARY), terms,
                startMillis, bankName, cardTail);
        market.orders.add(order);
        return order;
    }

    /** Drops payments left pending longer than PAYMENT_TTL, so their instalments are due again. */
    static void expirePayments(Market market, long now) {
        for (Payment p : market.payments.values()) {
            if (now - p.createdAt > PAYMENT_TTL && market.payments.remove(p.paymentNo) != null) {
                release(p);
            }
        }
    }

    static void release(Payment p) {
        for (Instalment i : p.instalments) {
            if (p.paymentNo.equals(i.paymentNo)) {
                i.paymentNo = null;
            }
        }
    }

    /**
     * Completes a pending payment as the partner's payment service reports it paid: its instalments
     * are repaid at now with the amounts then due. The payment service never reports this by itself
     * here; only a caller of this method (a test) does. False when no such payment is pending.
     */
    public static boolean completePayment(State state, String paymentNo, long now) {
        Market market = market(state);
        Payment p = market.payments.remove(paymentNo);
        if (p == null) {
            return false;
        }
        for (Instalment i : p.instalments) {
            i.paidPenalty = i.penalty(now);
            i.paidInterest = i.interest.subtract(i.reduced(now, p.settleAll));
            i.paidPrincipal = i.principal;
            i.paidAt = now;
            i.paymentNo = null;
        }
        return true;
    }

    static long addMonths(long millis, int months) {
        Calendar c = Calendar.getInstance(ZONE, Locale.CHINA);
        c.setTimeInMillis(millis);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    static long dayStart(long millis) {
        Calendar c = Calendar.getInstance(ZONE, Locale.CHINA);
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static boolean sameMonth(long a, long b) {
        Calendar x = Calendar.getInstance(ZONE, Locale.CHINA);
        x.setTimeInMillis(a);
        Calendar y = Calendar.getInstance(ZONE, Locale.CHINA);
        y.setTimeInMillis(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.MONTH) == y.get(Calendar.MONTH);
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }
}
