package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.module.user.PersonaliseSettingDialogActivity;
import com.lanvano.generalloanlib.module.user.YqdUserLoginAndRegisterActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.MainPageEndpoints;
import standin.backend.MarketBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** The main page (/base/mainPage) with its tabs and pop-ups, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BananaMainActivityTest {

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
        Backend.start().state().config.clear();
    }

    /** The bottom tabs are the server's, and the home tab shows the visitor's loan card. */
    @Test
    public void mainPageShowsTheServersTabsAndTheHome() {
        Activity main = AppHarness.route("/base/mainPage");
        String texts = AppHarness.texts(main.getWindow().getDecorView());
        for (String tab : new String[]{"首页", "全部借款", "会员", "我的"}) {
            assertTrue(texts, texts.contains(tab));
        }
        assertTrue(texts, texts.contains("登录查看额度"));
        // A visitor is not sent to log in (the page asks for the user's details on every open).
        assertNull(AppHarness.started(YqdUserLoginAndRegisterActivity.class.getName()));
    }

    /** The loan-market tab lists the server's products. */
    @Test
    public void marketTabListsTheServersProducts() {
        Activity main = AppHarness.route("/base/mainPage");
        AppHarness.tap(main.getWindow().getDecorView(), "全部借款");
        String texts = AppHarness.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("去申请"));
    }

    /** Back on the loan-market tab after the server withdrew every product, none of them is listed any more. */
    @Test
    public void marketTabDropsTheProductsTheServerWithdrew() {
        ActivityController<BananaMainActivity> main = Robolectric.buildActivity(BananaMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BananaMainActivity.class)).setup();
        AppHarness.settle();
        View root = main.get().getWindow().getDecorView();
        AppHarness.tap(root, "全部借款");
        assertTrue(AppHarness.texts(root), AppHarness.texts(root).contains("去申请"));

        Map<Integer, MarketBook.Product> products = MarketBook.market(Backend.start().state()).products;
        Map<Integer, MarketBook.Product> offered = new LinkedHashMap<>(products);
        products.clear();
        try {
            main.pause().stop();
            main.restart().start().resume();
            AppHarness.settle();
            assertTrue(AppHarness.texts(root), AppHarness.texts(root).contains("精选产品"));
            assertFalse(AppHarness.texts(root), AppHarness.texts(root).contains("去申请"));
        } finally {
            products.putAll(offered);
        }
    }

    /** The Mine tab shows the user's masked number, the menu and the customer-service entry. */
    @Test
    public void mineTabShowsTheAccount() {
        LogIn.as("13800138001");
        Activity main = AppHarness.route("/base/mainPage");
        AppHarness.tap(main.getWindow().getDecorView(), "我的");
        String texts = AppHarness.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("138****8001"));
        assertTrue(texts, texts.contains("银行卡管理"));
        // The app appends the customer-service entry to the server's list: it is listed once.
        assertTrue(texts, texts.contains("在线客服") && texts.indexOf("在线客服") == texts.lastIndexOf("在线客服"));
    }

    /**
     * Back on the main page after the first log-in, the server's personalised-recommendation notice
     * is put to the user; 去设置 opens the security settings.
     */
    @Test
    public void firstLogInBringsThePersonalisedRecommendationNotice() throws Exception {
        ActivityController<BananaMainActivity> main = Robolectric.buildActivity(BananaMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BananaMainActivity.class)).setup();
        AppHarness.settle();
        main.pause().stop();
        LogIn.withPassword("13800138003", "banana123");
        main.restart().start().resume();
        AppHarness.settle();

        Activity notice = AppHarness.open(AppHarness.started(PersonaliseSettingDialogActivity.class.getName()));
        View dialog = AppHarness.dialog().getWindow().getDecorView();
        assertTrue(AppHarness.texts(dialog), AppHarness.texts(dialog).contains("个性化推荐已开启"));
        AppHarness.tap(dialog, "去设置");
        assertTrue(notice.isFinishing());
        assertNotNull(AppHarness.started(BananaSecuritySettingActivity.class.getName()));
    }

    /** A privacy policy the server updated is put to the user; agreeing is recorded and ends the pop-up. */
    @Test
    public void updatedPrivacyPolicyPopUpIsAgreed() {
        State.User user = LogIn.as("13800138002");
        Backend.start().state().config.put("protocolVersion", "2");
        AppHarness.route("/base/mainPage");
        assertTrue(AppHarness.await(() -> AppHarness.dialog() != null));
        Dialog dialog = AppHarness.dialog();
        String texts = AppHarness.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("隐私政策更新"));

        AppHarness.tap(dialog.getWindow().getDecorView(), "同意");
        assertEquals("2", MainPageEndpoints.page(user).agreedProtocolVersion);
        assertTrue(AppHarness.await(() -> !dialog.isShowing()));
    }
}
