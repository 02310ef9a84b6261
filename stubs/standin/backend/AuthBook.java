// Stand-in backend for the app: one user's verification file (kept on the user through
// State.User.data): the identity read from the card or typed in, the liveness checks passed, the
// address and emergency contacts, the work information, the card being bound, and the credit
// application. The identity area fills it; other areas read it (the verified name and number, the
// credit status).
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AuthBook {

    /** The identity on file (null fields until verified). */
    public volatile String name;
    public volatile String idNo;
    public volatile String gender;
    public volatile String nation;
    public volatile String birthday;
    public volatile String address;
    public volatile String issuedBy;
    /** yyyyMMdd, or "长期" for a card that does not expire. */
    public volatile String validStart;
    public volatile String validEnd;
    /** How the identity came in: OCR (both card photos) or MANUAL (typed, no photos). */
    public volatile String identitySource;
    public volatile String frontImage;
    public volatile String backImage;
    public volatile long identityAt;
    /** Photos that failed recognition the user may still send for review. */
    public volatile int leftFailedUploads = 3;
    public final List<String> failedImages = new ArrayList<>();

    /** Scenes whose liveness check passed (AUTH_LIVEINESS, PRE_CREDIT_LIVING, ...), with the time. */
    public final Map<String, Long> livenessPassed = new LinkedHashMap<>();
    /** Orders whose loan-processing liveness check passed. */
    public final List<String> livenessOrders = new ArrayList<>();

    /** Address and emergency contacts (the app's YqdAddressInfo), null until sent. */
    public volatile Contacts contacts;
    /** Work and income (the app's CashLoanEmploymentInfo JSON), null until sent. */
    public volatile String employment;
    public final List<String> authDetailLogs = new ArrayList<>();

    /** A card waiting for the code sent to its reserved mobile (authPreBind), or null. */
    public volatile PendingCard pendingCard;

    /** Minutes after which the user asked to be reminded to finish the identity step, or 0. */
    public volatile int remindAfterMinutes;
    public volatile long remindAskedAt;

    /** The credit application: null until submitted, then the app's LoanCreditsStatus name. */
    public volatile String creditStatus;
    public volatile String creditMessage;
    public volatile long creditAt;
    /** Third-party evidence the user sent (ThirdPartEvidenceActivity), newest last. */
    public final List<String> evidence = new ArrayList<>();

    public static final class Contacts {
        public final String marryStatus;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final Contact first;
        public final Contact second;

        Contacts(String marryStatus, String province, String city, String district, String street,
                 Contact first, Contact second) {
            this.marryStatus = marryStatus;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.first = first;
            this.second = second;
        }
    }

    public static final class Contact {
        public final String name;
        public final String mobile;
        public final String relationship;

        Contact(String name, String mobile, String relationship) {
            this.name = name;
            this.mobile = mobile;
            this.relationship = relationship;
        }
    }

    public static final class PendingCard {
        public final String cardNumber;
        public final String bankCode;
        public final String mobile;
        public final String code;
        public final long expiresAt;
        public volatile int wrongCodes;

        PendingCard(String cardNumber, String bankCode, String mobile, String code, long expiresAt) {
            this.cardNumber = cardNumber;
            this.bankCode = bankCode;
            this.mobile = mobile;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public static AuthBook of(State.User user) {
        return user.data(AuthBook.class, AuthBook::new);
    }

    public boolean hasIdentity() {
        return idNo != null;
    }

    public boolean livenessDone() {
        return !livenessPassed.isEmpty();
    }
}
