// Stand-in backend for the app: one user's loan ledger (kept on the user through State.User.data):
// the credit line, the loan products and their pricing, the orders with their instalments, the
// repayments made against them, and the user's coupons. The loan, repayment and home areas all
// read and change it; everything the app shows about a loan is computed from it.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

public final class LoanBook {

    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    static final long DAY = 24L * 3600 * 1000;
    /** Monthly interest on the principal still owed: 1.5% (18% a year, simple). */
    public static final BigDecimal MONTHLY_RATE = new BigDecimal("0.015");
    public static final String ANNUAL_RATE_TEXT = "18.00%";
    /** Terms (months) the user can borrow for; each is a product. */
    public static final int[] TERMS = {3, 6, 12};
    /** The product (by its term) that comes with credit insurance, at this monthly share of the principal. */
    public static final int INSURED_TERMS = 6;
    static final BigDecimal INSURANCE_MONTHLY_RATE = new BigDecimal("0.003");
    /** Principal steps: amounts are whole hundreds. */
    static final BigDecimal STEP = new BigDecimal("100");
    /** Loan uses the app offers (value is what the order records). */
    public static final String[][] LOAN_USES = {
            {"日常消费", "DAILY_CONSUMPTION"}, {"装修", "DECORATION"}, {"教育", "EDUCATION"},
            {"旅游", "TRAVEL"}, {"医疗", "MEDICAL"}, {"数码产品", "DIGITAL_PRODUCTS"}};

    private static final AtomicLong NEXT_ID = new AtomicLong(880001);

    static String nextId(String prefix) {
        return prefix + NEXT_ID.getAndIncrement();
    }

    public static String productId(int terms) {
        return "CASH_" + terms + "M";
    }

    /** The term of a product id, or 0 when no product has that id. */
    public static int termsOf(String productId) {
        for (int terms : TERMS) {
            if (productId(terms).equals(productId)) {
                return terms;
            }
        }
        return 0;
    }

    public static boolean isLoanUse(String value) {
        for (String[] use : LOAN_USES) {
            if (use[1].equals(value)) {
                return true;
            }
        }
        return false;
    }

    // ---- money ----

    static BigDecimal cents(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** An amount for the app: 0 for nothing (the app compares with BigDecimal.ZERO), else two decimals. */
    public static BigDecimal money(BigDecimal v) {
        return v.signum() == 0 ? BigDecimal.ZERO : cents(v);
    }

    public static String yuan(BigDecimal v) {
        return "¥" + cents(v).toPlainString();
    }

    public static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    static long addMonths(long millis, int months) {
        Calendar c = Calendar.getInstance(ZONE, Locale.CHINA);
        c.setTimeInMillis(millis);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance(ZONE, Locale.CHINA);
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Whole days from today to the day of the given time (negative once it has passed). */
    static int daysUntil(long millis, long now) {
        return (int) Math.floorDiv(startOfDay(millis) - startOfDay(now), DAY);
    }

    // ---- repayment schedule ----

    /** One instalment of an order (or of a trial, before an order exists). */
    public static final class Instalment {
        public final String id;
        public final int index;
        public final int terms;
        public final BigDecimal principal;
        public final BigDecimal interest;
        /** Interest the order's coupon took off this instalment. */
        public final BigDecimal couponCut;
        public final long billingDate;
        public BigDecimal repaid = BigDecimal.ZERO;
        public Long timeCompleted;
        /** Set while a repayment of it waits at the depository. */
        public boolean processing;

        Instalment(String id, int index, int terms, BigDecimal principal, BigDecimal interest, BigDecimal couponCut, long billingDate) {
            this.id = id;
            this.index = index;
            this.terms = terms;
            this.principal = principal;
            this.interest = interest;
            this.couponCut = couponCut;
            this.billingDate = billingDate;
        }

        public BigDecimal due() {
            return principal.add(interest).subtract(couponCut);
        }

        public BigDecimal owed() {
            return due().subtract(repaid);
        }

        public boolean paid() {
            return owed().signum() <= 0;
        }

        /** Interest not yet paid (what a repayment coupon may take off). */
        public BigDecimal interestOwed() {
            BigDecimal interestDue = interest.subtract(couponCut);
            BigDecimal paidOnInterest = repaid.min(interestDue);
            return interestDue.subtract(paidOnInterest);
        }
    }

    /**
     * Equal principal: each month repays principal / terms (the last one the rest) plus the
     * monthly rate on what is still owed. A coupon cut comes off the interest, first instalment first.
     */
    public static List<Instalment> schedule(BigDecimal principal, int terms, BigDecimal couponCut, long start, boolean withIds) {
        List<Instalment> plan = new ArrayList<>();
        BigDecimal base = principal.divide(BigDecimal.valueOf(terms), 2, RoundingMode.DOWN);
        BigDecimal remaining = principal;
        BigDecimal cutLeft = couponCut;
        for (int i = 1; i <= terms; i++) {
            BigDecimal part = i == terms ? remaining : base;
            BigDecimal interest = cents(remaining.multiply(MONTHLY_RATE));
            BigDecimal cut = cutLeft.min(interest);
            cutLeft = cutLeft.subtract(cut);
            plan.add(new Instalment(withIds ? nextId("IN") : null, i, terms, part, interest, cut, addMonths(start, i)));
            remaining = remaining.subtract(part);
        }
        return plan;
    }

    public static BigDecimal totalInterest(List<Instalment> plan) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Instalment i : plan) {
            sum = sum.add(i.interest);
        }
        return sum;
    }

    // ---- coupons ----

    public enum CouponStatus { AVAILABLE, CONSUMED, EXPIRED }

    /** A cash coupon: takes cut yuan off the interest of a loan, or of a repayment. */
    public static final class Coupon {
        public final String id;
        public final String title;
        public final BigDecimal cut;
        /** Smallest principal (loan) or repayment the coupon applies to. */
        public final BigDecimal base;
        public final long validStart;
        public final long validEnd;
        public CouponStatus status = CouponStatus.AVAILABLE;
        /** The order or repayment that used it. */
        public String usedBy;

        Coupon(String id, String title, BigDecimal cut, BigDecimal base, long validStart, long validEnd) {
            this.id = id;
            this.title = title;
            this.cut = cut;
            this.base = base;
            this.validStart = validStart;
            this.validEnd = validEnd;
        }

        public boolean usable(long now) {
            return status == CouponStatus.AVAILABLE && now >= validStart && now < validEnd;
        }

        public String rule() {
            return "满" + base.stripTrailingZeros().toPlainString() + "元可用，减免利息" + cut.stripTrailingZeros().toPlainString() + "元";
        }

        /** The coupon as the app's CouponItemInfo (cash coupon, template code C). */
        public JsonObject toItemInfo() {
            return Json.obj(
                    "id", id,
                    "timeValidStart", validStart,
                    "timeValidEnd", validEnd,
                    "title", title,
                    "template", Json.obj(
                            "loanCouponType", "C",
                            "typeName", "减息券",
                            "ruleTip", rule(),
                            "ruleDetail", Json.obj("cut", cut, "base", base)));
        }

        /** How the coupon-selection dialog names a coupon: {"couponId": id}. */
        public JsonObject mark() {
            return Json.obj("couponId", id);
        }
    }

    // ---- orders and repayments ----

    public enum OrderStatus { PROCESSING, SUCCEEDED, FAILED }

    public static final class Order {
        public final String id;
        public final BigDecimal principal;
        public final int terms;
        public final String productId;
        public final String loanUse;
        public final BankCardBook.Card card;
        public final Coupon coupon;
        public final long timeCreated;
        public OrderStatus status;
        public Long timePayout;
        public final List<Instalment> instalments;

        Order(String id, BigDecimal principal, int terms, String loanUse, BankCardBook.Card card, Coupon coupon, long now) {
            this.id = id;
            this.principal = principal;
            this.terms = terms;
            this.productId = productId(terms);
            this.loanUse = loanUse;
            this.card = card;
            this.coupon = coupon;
            this.timeCreated = now;
            this.instalments = schedule(principal, terms, coupon == null ? BigDecimal.ZERO : coupon.cut, now, true);
        }

        public boolean settled() {
            for (Instalment i : instalments) {
                if (!i.paid()) {
                    return false;
                }
            }
            return true;
        }

        public List<Instalment> unpaid() {
            List<Instalment> list = new ArrayList<>();
            for (Instalment i : instalments) {
                if (!i.paid()) {
                    list.add(i);
                }
            }
            return list;
        }

        public BigDecimal owed() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Instalment i : instalments) {
                sum = sum.add(i.owed().max(BigDecimal.ZERO));
            }
            return sum;
        }

        /** Principal not yet repaid (what still takes up the credit line). */
        public BigDecimal principalOwed() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Instalment i : instalments) {
                BigDecimal paidOnPrincipal = i.repaid.subtract(i.interest.subtract(i.couponCut)).max(BigDecimal.ZERO);
                sum = sum.add(i.principal.subtract(paidOnPrincipal).max(BigDecimal.ZERO));
            }
            return sum;
        }

        public String displayStatusDesc() {
            switch (status) {
                case PROCESSING: return "借款处理中";
                case FAILED: return "借款失败";
                default: return "借款成功";
            }
        }

        /** NORMAL, OVERDUE or FINISH, as the order detail page reads repayStatus. */
        public String repayStatus(long now) {
            if (settled()) {
                return "FINISH";
            }
            for (Instalment i : unpaid()) {
                if (daysUntil(i.billingDate, now) < 0) {
                    return "OVERDUE";
                }
            }
            return "NORMAL";
        }
    }

    public enum RepaymentStatus { PROCESSING, SUCCEEDED, FAILED }

    /** What one repayment paid on one instalment. */
    public static final class Allocation {
        public final Order order;
        public final Instalment instalment;
        public BigDecimal amount;

        Allocation(Order order, Instalment instalment, BigDecimal amount) {
            this.order = order;
            this.instalment = instalment;
            this.amount = amount;
        }
    }

    public static final class Repayment {
        public final String id;
        /** Unguessable key of the depository page that confirms this repayment. */
        public final String depositoryToken;
        /** Cash paid from the card. */
        public final BigDecimal actualAmount;
        /** Taken off by the coupon. */
        public final BigDecimal couponAmount;
        public final Coupon coupon;
        public final BankCardBook.Card card;
        public final String repayType;
        public final long timeCreated;
        public final List<Allocation> allocations;
        public RepaymentStatus status = RepaymentStatus.PROCESSING;
        public Long timePaid;
        public String failedReason;

        Repayment(String id, String depositoryToken, BigDecimal actualAmount, BigDecimal couponAmount, Coupon coupon,
                  BankCardBook.Card card, String repayType, long now, List<Allocation> allocations) {
            this.id = id;
            this.depositoryToken = depositoryToken;
            this.actualAmount = actualAmount;
            this.couponAmount = couponAmount;
            this.coupon = coupon;
            this.card = card;
            this.repayType = repayType;
            this.timeCreated = now;
            this.allocations = allocations;
        }

        /** What the repayment settles: the card's money and the coupon's together. */
        public BigDecimal amount() {
            return actualAmount.add(couponAmount);
        }

        public String displayStatusDesc() {
            switch (status) {
                case PROCESSING: return "还款处理中";
                case FAILED: return "还款失败";
                default: return "还款成功";
            }
        }
    }

    /** Limits of the credit line, in yuan. */
    public BigDecimal creditLine = new BigDecimal("20000");
    public BigDecimal lowestLimit = new BigDecimal("500");
    public final List<Order> orders = new ArrayList<>();
    public final List<Repayment> repayments = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    /** When a trial last offered the insured product, and how often the user declined its insurance (noInsured). */
    public long insuranceOfferedAt;
    public int insuranceDeclines;
    /** The order the last createOrder made (what the loan result page shows). */
    public Order lastCreated;
    /** Reward for repaying, waiting to be received (yuan), and what has been received. */
    public BigDecimal pendingReward = BigDecimal.ZERO;
    public BigDecimal receivedReward = BigDecimal.ZERO;

    public static LoanBook of(State.User user) {
        return user.data(LoanBook.class, () -> new LoanBook(System.currentTimeMillis()));
    }

    private LoanBook(long now) {
        // Every user starts with two newcomer coupons, valid from today for 30 days.
        long today = startOfDay(now);
        coupons.add(new Coupon(nextId("CP"), "新人减息券", new BigDecimal("20"), new BigDecimal("1000"), today, today + 30 * DAY));
        coupons.add(new Coupon(nextId("CP"), "大额减息券", new BigDecimal("50"), new BigDecimal("5000"), today, today + 30 * DAY));
    }

    /** What the user can still borrow: the line less the principal still owed. */
    public synchronized BigDecimal available() {
        BigDecimal used = BigDecimal.ZERO;
        for (Order o : orders) {
            if (o.status != OrderStatus.FAILED) {
                used = used.add(o.principalOwed());
            }
        }
        return creditLine.subtract(used).max(BigDecimal.ZERO);
    }

    public synchronized Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    public synchronized Repayment repayment(String id) {
        for (Repayment r : repayments) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    public synchronized Coupon coupon(String id) {
        for (Coupon c : coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The instalment and its order, or null when the user has no instalment of that id. */
    public synchronized Allocation instalment(String id) {
        for (Order o : orders) {
            for (Instalment i : o.instalments) {
                if (i.id.equals(id)) {
                    return new Allocation(o, i, BigDecimal.ZERO);
                }
            }
        }
        return null;
    }

    /** The repayment waiting at the depository, or null. */
    public synchronized Repayment pending() {
        for (Repayment r : repayments) {
            if (r.status == RepaymentStatus.PROCESSING) {
                return r;
            }
        }
        return null;
    }

    /** Coupons the user can use now on an amount of at least base, largest cut first. */
    public synchronized List<Coupon> usableCoupons(BigDecimal amount, long now) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.usable(now) && amount.compareTo(c.base) >= 0) {
                list.add(c);
            }
        }
        list.sort((a, b) -> b.cut.compareTo(a.cut));
        return list;
    }

    /** Creates a disbursed order on the card; the coupon (checked by the caller) is used up. */
    public synchronized Order createOrder(BigDecimal principal, int terms, String loanUse, BankCardBook.Card card, Coupon coupon, long now) {
        Order order = new Order(nextId("OD"), principal, terms, loanUse, card, coupon, now);
        if (coupon != null) {
            coupon.status = CouponStatus.CONSUMED;
            coupon.usedBy = order.id;
        }
        // The stand-in's payout is immediate: the money is on the card when the order is made.
        order.status = OrderStatus.SUCCEEDED;
        order.timePayout = now;
        card.lastTimeUsed = now;
        orders.add(0, order);
        lastCreated = order;
        return order;
    }

    /** Starts a repayment of the allocations; it stays PROCESSING until the depository confirms it. */
    public synchronized Repayment startRepayment(List<Allocation> allocations, BigDecimal actualAmount, BigDecimal couponAmount,
                                                 Coupon coupon, BankCardBook.Card card, String repayType, long now) {
        Repayment r = new Repayment(nextId("RP"), java.util.UUID.randomUUID().toString().replace("-", ""),
                actualAmount, couponAmount, coupon, card, repayType, now, allocations);
        if (coupon != null) {
            coupon.status = CouponStatus.CONSUMED;
            coupon.usedBy = r.id;
        }
        for (Allocation a : allocations) {
            a.instalment.processing = true;
        }
        repayments.add(0, r);
        return r;
    }

    /** The depository took the money: the instalments are paid down and the user earns a reward. */
    public synchronized void settle(Repayment r, long now) {
        for (Allocation a : r.allocations) {
            a.instalment.processing = false;
            a.instalment.repaid = a.instalment.repaid.add(a.amount);
            if (a.instalment.paid()) {
                a.instalment.timeCompleted = now;
            }
        }
        r.status = RepaymentStatus.SUCCEEDED;
        r.timePaid = now;
        r.card.lastTimeUsed = now;
        // One percent of the cash repaid, at least 1 yuan, as the repayment reward.
        pendingReward = pendingReward.add(cents(r.actualAmount.multiply(new BigDecimal("0.01"))).max(BigDecimal.ONE));
    }

    /** The repayment did not go through: nothing is paid, and its coupon can be used again. */
    public synchronized void fail(Repayment r, String reason) {
        for (Allocation a : r.allocations) {
            a.instalment.processing = false;
        }
        if (r.coupon != null && r.id.equals(r.coupon.usedBy)) {
            r.coupon.status = CouponStatus.AVAILABLE;
            r.coupon.usedBy = null;
        }
        r.status = RepaymentStatus.FAILED;
        r.failedReason = reason;
    }

    // ---- views the app reads ----

    /** Instalment as the app's LoanInstalmentItemInfo. */
    public static JsonObject instalmentJson(Order o, Instalment i, long now) {
        return Json.obj(
                "orderId", o.id,
                "instalmentId", i.id,
                "owedAmount", money(i.owed().max(BigDecimal.ZERO)),
                "repaidAmount", money(i.repaid),
                "billingDate", i.billingDate,
                "timeCompleted", i.timeCompleted,
                "terms", i.terms,
                "index", i.index,
                "amountDetail", "本金" + yuan(i.principal) + " + 利息" + yuan(i.interest.subtract(i.couponCut)),
                "reducedAmount", money(i.couponCut),
                "repayType", "BY_TERM",
                "plannedPayInPrincipal", money(i.principal),
                "plannedPayInOverdueInterest", BigDecimal.ZERO,
                "plannedPayInPenalty", BigDecimal.ZERO,
                "isProcessing", i.processing,
                "remainDays", daysUntil(i.billingDate, now),
                "popupMsg", "本金" + yuan(i.principal) + "，利息" + yuan(i.interest) + (i.couponCut.signum() > 0 ? "，优惠减免" + yuan(i.couponCut) : ""),
                // Due this month: the bill falls within the coming month, or is overdue.
                "isPlannedPayInMonth", !i.paid() && daysUntil(i.billingDate, now) <= 31);
    }

    /** Order as the app's CashLoanOrderResponse (a row of the order list) / CashLoanOrderInfo. */
    public static JsonObject orderSummaryJson(Order o, long now) {
        List<Instalment> unpaid = o.unpaid();
        Long nextBilling = unpaid.isEmpty() ? null : unpaid.get(0).billingDate;
        return Json.obj(
                "id", o.id,
                "timeCreated", o.timeCreated,
                "actualAmount", money(o.principal),
                "serviceFee", BigDecimal.ZERO,
                "terms", o.terms,
                "principal", money(o.principal),
                "bankAccount", o.card.toJson(),
                "displayStatus", o.status.name(),
                "displayStatusDesc", o.displayStatusDesc(),
                "repayType", "BY_TERM",
                "billingDate", nextBilling,
                "timeDeposited", o.timePayout,
                "loanDays", o.timePayout == null ? null : Math.max(0, -daysUntil(o.timePayout, now)),
                "remainDays", nextBilling == null ? null : daysUntil(nextBilling, now),
                "isCompleted", o.settled());
    }

    public static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
