package start;

import android.content.Intent;

import java.math.BigDecimal;
import java.util.Collections;

import standin.backend.BankCardBook;
import standin.backend.LoanBook;
import standin.backend.State;

/**
 * A user of the stand-in backend, signed in to the app as a log-in response does it: the server
 * opens a session and the app's cookie jar keeps its userToken cookie.
 */
public final class Borrower {

    private Borrower() {
    }

    /** Registers the mobile number on the server and signs the app in as that user. */
    public static State.User signIn(String mobileNumber) {
        return LogIn.as(mobileNumber);
    }

    /** Logs the app out as the user does (the session and its cookies go), for the next test. */
    public static void signOut() {
        LogIn.out();
    }

    /** Binds a debit card of the bank to the user, as the card-binding page does. */
    public static BankCardBook.Card card(State.User user, String bankCode, String cardNumber) {
        return BankCardBook.of(user).bind(cardNumber, bankCode, user.mobileNumber);
    }

    /**
     * Lends the user the amount in three instalments to the card and starts repaying the first
     * instalment whole from the card, as the repayment page does; the repayment is still processing.
     */
    public static LoanBook.Repayment repayingFirstInstalment(State.User user, BankCardBook.Card card, String amount) {
        LoanBook book = LoanBook.of(user);
        long now = System.currentTimeMillis();
        LoanBook.Order order = book.createOrder(new BigDecimal(amount), 3, "TRAVEL", card, null, now);
        LoanBook.Allocation first = book.instalment(order.instalments.get(0).id);
        first.amount = first.instalment.owed();
        return book.startRepayment(Collections.singletonList(first), first.amount, BigDecimal.ZERO, null, card, "NORMAL", now);
    }

    /** The next screen the app starts, waiting (as a user does) for the server's answer it starts on. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        AppHarness.await(() -> {
            if (next[0] == null) {
                next[0] = AppHarness.nextStarted();
            }
            return next[0] != null;
        });
        return next[0];
    }
}
