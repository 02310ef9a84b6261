package com.lanvano.zebraloan.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BankCardBook;
import standin.backend.LoanBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.Borrower;

/** WeChat hands the result of a payment a page started back to the app (WXEntryActivity). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Borrower.signOut();
        AppHarness.reset();
    }

    /** An unpaid result goes back to the page, and the app closes the payment on the server. */
    @Test
    public void anUnpaidResultClosesThePayment() {
        State.User user = Borrower.signIn("13800000901");
        BankCardBook.Card card = Borrower.card(user, "ICBC", "6222000000000009901");
        LoanBook.Repayment payment = Borrower.repayingFirstInstalment(user, card, "1000");

        // What the page's wxPay call leaves with the app: the payment and the page's callback.
        YqdCommonActivity screen = (YqdCommonActivity) AppHarness.route("/loan/bankcardManage");
        List<String> toPage = new ArrayList<>();
        screen.userGlobal.paymentId = payment.id;
        screen.userGlobal.wxPayCallBack = toPage::add;

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity entry = AppHarness.open(AppHarness.nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));

        assertEquals(Collections.singletonList("{\"errCode\":-2}"), toPage);
        assertTrue(AppHarness.await(() -> payment.status == LoanBook.RepaymentStatus.FAILED));
        assertTrue(AppHarness.await(entry::isFinishing));
        assertTrue(!payment.allocations.get(0).instalment.paid());
    }
}
