package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import start.LogIn;
import com.lanvano.banana.authentication.contact.BananaPersonalInfoCache;
import com.lanvano.banana.models.ContactVO;
import com.lanvano.generalloanlib.models.CommonOption;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AuthBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/** E7: personal and emergency-contact information, filled in again from what the user gave before. */
@RunWith(RobolectricTestRunner.class)
public class BananaContactInfoActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The form, filled from the last answers, goes on file with the address and both contacts. */
    @Test
    public void filledFormGoesOnFile() {
        State.User user = LogIn.as("13900000701");
        Activity page = open("海淀区", "13700000001", "13700000002");

        AppHarness.tap(page.getWindow().getDecorView(), "提交");

        AuthBook.Contacts contacts = AuthBook.of(user).contacts;
        assertEquals("海淀区", contacts.district);
        assertEquals("中关村大街1号", contacts.street);
        assertEquals("13700000002", contacts.second.mobile);
        assertEquals("FRIEND", contacts.second.relationship);
    }

    /** The page refuses the same number for both contacts; the server refuses a district not in its list. */
    @Test
    public void sameContactNumberAndUnknownDistrictAreRefused() {
        State.User user = LogIn.as("13900000702");
        Activity page = open("海淀区", "13700000001", "13700000001");
        AppHarness.tap(page.getWindow().getDecorView(), "提交");
        assertEquals("两位联系人的手机号不能相同", ShadowToast.getTextOfLatestToast());

        page = open("浦东新区", "13700000001", "13700000002");
        AppHarness.tap(page.getWindow().getDecorView(), "提交");
        assertEquals("请选择正确的省市区", ShadowToast.getTextOfLatestToast());
        assertNull(AuthBook.of(user).contacts);
    }

    private static Activity open(String district, String firstMobile, String secondMobile) {
        BananaPersonalInfoCache cache = new BananaPersonalInfoCache();
        cache.setProvince("北京市");
        cache.setCity("北京市");
        cache.setDistrict(district);
        cache.setStreet("中关村大街1号");
        cache.setMarital(new CommonOption("未婚", "20"));
        cache.setFirstContact(new ContactVO("王五", firstMobile, new CommonOption("父母", "PARENT")));
        cache.setSecondContact(new ContactVO("赵六", secondMobile, new CommonOption("朋友", "FRIEND")));
        cache.save();
        return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaContactInfoActivity.class)
                .putExtra("backFill", true));
    }
}
