// Stand-in backend for the app: the bank cards bound to one user (kept on the user through
// State.User.data). Binding a card (the identity area's authBind) adds it here; the loan and
// repayment areas pay out to and collect from these cards; the bank-card pages list, unbind and
// change the reserved mobile of them.
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class BankCardBook {

    /** Banks the server accepts cards of: bank code to name (the codes of the app's YqdBank). */
    public static final Map<String, String> BANKS = Map.ofEntries(
            Map.entry("ICBC", "工商银行"), Map.entry("ABC", "农业银行"), Map.entry("BOC", "中国银行"),
            Map.entry("CCB", "建设银行"), Map.entry("BOCO", "交通银行"), Map.entry("CMB", "招商银行"),
            Map.entry("PSBC", "邮政储蓄银行"), Map.entry("CNCB", "中信银行"), Map.entry("CEB", "光大银行"),
            Map.entry("HXB", "华夏银行"), Map.entry("CMBC", "民生银行"), Map.entry("CGB", "广东发展银行"),
            Map.entry("PINGAN", "平安银行"), Map.entry("CIB", "兴业银行"), Map.entry("SPDB", "浦东发展银行"));

    private static final AtomicLong NEXT_ID = new AtomicLong(700001);

    public static final class Card {
        public final String id;
        public final String cardNumber;
        public final String bankCode;
        public final long boundAt;
        public volatile String mobileNumber;
        public volatile Long lastTimeUsed;

        Card(String id, String cardNumber, String bankCode, String mobileNumber, long boundAt) {
            this.id = id;
            this.cardNumber = cardNumber;
            this.bankCode = bankCode;
            this.mobileNumber = mobileNumber;
            this.boundAt = boundAt;
        }

        public String bankName() {
            return BANKS.getOrDefault(bankCode, "银行");
        }

        /** "****" and the last four digits: the app strips the stars and adds its own mask. */
        public String maskedNumber() {
            return "****" + cardNumber.substring(cardNumber.length() - 4);
        }

        /** The card as the app's LoanBankCard / BaseLoanBankCard. */
        public JsonObject toJson() {
            return Json.obj(
                    "bankAccountId", id,
                    "bankCode", bankCode,
                    "bankName", bankName(),
                    "maskedAccountNumber", maskedNumber(),
                    "mobileNumber", maskMobile(mobileNumber),
                    "lastTimeUsed", lastTimeUsed,
                    "bankAccountType", "DEBIT",
                    "bankCardUseType", "PAYMENT_AND_REPAYMENT");
        }
    }

    private final List<Card> cards = new ArrayList<>();

    public static BankCardBook of(State.User user) {
        return user.data(BankCardBook.class, BankCardBook::new);
    }

    /** Whether the number is a debit card number the server takes: 16 to 19 digits. */
    public static boolean isCardNumber(String cardNumber) {
        return cardNumber != null && cardNumber.matches("\\d{16,19}");
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    static String maskMobile(String mobile) {
        return mobile == null || mobile.length() != 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Binds a card (the caller has checked the number, bank and reserved mobile). Binding a number
     * the user already has updates its reserved mobile and returns the same card.
     */
    public synchronized Card bind(String cardNumber, String bankCode, String mobileNumber) {
        for (Card card : cards) {
            if (card.cardNumber.equals(cardNumber)) {
                card.mobileNumber = mobileNumber;
                return card;
            }
        }
        Card card = new Card(String.valueOf(NEXT_ID.getAndIncrement()), cardNumber, bankCode, mobileNumber,
                System.currentTimeMillis());
        // The newest card comes first, as the app lists and preselects it.
        cards.add(0, card);
        return card;
    }

    public synchronized Card find(String id) {
        for (Card card : cards) {
            if (card.id.equals(id)) {
                return card;
            }
        }
        return null;
    }

    public synchronized List<Card> list() {
        return new ArrayList<>(cards);
    }

    public synchronized boolean remove(Card card) {
        return cards.remove(card);
    }
}
