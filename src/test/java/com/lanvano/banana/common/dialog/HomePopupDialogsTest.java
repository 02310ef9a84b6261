package com.lanvano.banana.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.util.Arrays;

import com.lanvano.banana.R;
import com.lanvano.banana.activities.BananaMainActivity;
import com.lanvano.banana.common.widgets.TurntableView;
import com.lanvano.banana.models.TurntablePiece;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AuthBook;
import standin.backend.PopupEndpoints;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** The home pop-ups' own actions (appointment, lottery, paid offers) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupDialogsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void agreed() {
        YqdCommonSharedPreferences.setAgreePrivacy(true);
    }

    @After
    public void tearDown() {
        LogIn.out();
        AppHarness.reset();
    }

    /** The loan card of a user with an appointment opens its progress; cancelling it cancels it on the server. */
    @Test
    public void appointmentIsCancelledFromItsProgressDialog() {
        PopupEndpoints.Appointment appointment = appointmentOf("13800138101", "3000");
        Dialog dialog = shown();
        String texts = AppHarness.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("您预约的3000元借款正在排队放款"));

        AppHarness.tap(dialog.getWindow().getDecorView(), "取消预约");
        assertTrue(appointment.cancelled);
        assertEquals("预约已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHarness.await(() -> !dialog.isShowing()));
    }

    /** The turntable pop-up draws the user's award once, on the server, and shows it. */
    @Test
    public void turntableDrawsAndShowsTheAward() {
        State.User user = LogIn.as("13800138102");
        PopupEndpoints.Lottery lottery = PopupEndpoints.giveLottery(user);
        AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaMainActivity.class));
        Dialog turntable = shown();
        assertTrue(turntable instanceof TurntableDialog);

        turntable.findViewById(R.id.iv_button).performClick();
        AppHarness.settle();
        assertNotNull(lottery.drawn);
        String title = lottery.prizes.get(lottery.drawn)[0];
        assertTrue(AppHarness.await(() -> AppHarness.dialog() instanceof PrizeResultDialog));
        String texts = AppHarness.texts(AppHarness.dialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains(title));
        assertFalse(turntable.isShowing());
    }

    /** The turntable given other pieces holds those alone, one slice each. */
    @Test
    public void turntableTakesNewPiecesInPlaceOfTheOld() {
        State.User user = LogIn.as("13800138107");
        PopupEndpoints.giveLottery(user);
        AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaMainActivity.class));
        TurntableView wheel = shown().findViewById(R.id.cl_turntable_container);

        wheel.setPieces(Arrays.asList(new TurntablePiece.TextPiece("谢谢参与", ""), new TurntablePiece.ImagePiece("红包")));
        assertEquals(2, wheel.getChildCount());
    }

    /** The credit-report offer opens the pay page the server names for its scene. */
    @Test
    public void creditReportOfferOpensItsPayPage() {
        State.User user = LogIn.as("13800138103");
        String offer = PopupEndpoints.offer(user, "CREDIT_REPORT");
        AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaMainActivity.class));
        Dialog dialog = shown();
        assertTrue(dialog instanceof HomeCreditReportingDialog);

        AppHarness.tap(dialog.getWindow().getDecorView(), "立即查看报告");
        Intent page = AppHarness.nextStarted();
        assertNotNull(page);
        String extras = String.valueOf(page.getExtras());
        assertTrue(extras, extras.contains("web/pretii/pay?scene=CREDIT_REPORT&offer=" + offer));
        assertTrue(dialog.isShowing());
    }

    /** Back from paying for the golden card, the card is open: the pop-up says so and closes. */
    @Test
    public void goldenCardPaidClosesOnReturn() {
        State.User user = LogIn.as("13800138104");
        PopupEndpoints.offer(user, "GOLDEN_CARD");
        ActivityController<BananaMainActivity> main = Robolectric.buildActivity(BananaMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BananaMainActivity.class)).setup();
        AppHarness.settle();
        Dialog dialog = shown();
        assertTrue(dialog instanceof HomeGoldenCardDialog);

        AppHarness.tap(dialog.getWindow().getDecorView(), "开通黄金卡");
        assertNotNull(AppHarness.nextStarted());
        main.pause().stop();
        // The payment is made on the pay page (the stand-in's takes none: the test marks it paid).
        PopupEndpoints.offers(user).paidScenes.add("GOLDEN_CARD");
        main.restart().start().resume();
        assertTrue(AppHarness.await(() -> !dialog.isShowing()));
        assertEquals("黄金卡已开通，额度已提升", ShadowToast.getTextOfLatestToast());
    }

    /** An appointment the server no longer holds is not cancelled twice: the refusal shows and the dialog stays. */
    @Test
    public void cancellingAnEndedAppointmentIsRefused() {
        PopupEndpoints.Appointment appointment = appointmentOf("13800138105", "5000");
        Dialog dialog = shown();
        appointment.cancelled = true;

        AppHarness.tap(dialog.getWindow().getDecorView(), "取消预约");
        assertEquals("预约已取消，请勿重复操作", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /** An offer whose scene the server has withdrawn opens no pay page: the server's refusal shows. */
    @Test
    public void withdrawnSceneIsRefused() {
        State.User user = LogIn.as("13800138106");
        PopupEndpoints.offer(user, "CREDIT_REPORT");
        AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaMainActivity.class));
        Dialog dialog = shown();
        PopupEndpoints.Scene scene = PopupEndpoints.scenes(Backend.start().state()).byName.remove("CREDIT_REPORT");
        try {
            AppHarness.tap(dialog.getWindow().getDecorView(), "立即查看报告");
            assertEquals("不支持的场景", ShadowToast.getTextOfLatestToast());
            assertEquals(null, AppHarness.nextStarted());
        } finally {
            PopupEndpoints.scenes(Backend.start().state()).byName.put("CREDIT_REPORT", scene);
        }
    }

    /** A credited user with an appointment of the amount, signed in, whose progress dialog is opened from the home's loan card. */
    private static PopupEndpoints.Appointment appointmentOf(String mobile, String amount) {
        State.User user = LogIn.as(mobile);
        AuthBook.of(user).creditStatus = "ACCEPTED";
        PopupEndpoints.Appointment appointment = PopupEndpoints.appoint(user, amount);
        Activity main = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaMainActivity.class));
        AppHarness.tap(main.getWindow().getDecorView(), "查看预约进度");
        return appointment;
    }

    private static Dialog shown() {
        assertTrue(AppHarness.await(() -> AppHarness.dialog() != null));
        return AppHarness.dialog();
    }
}
