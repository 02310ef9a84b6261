package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import start.LogIn;
import com.lanvano.banana.R;
import com.lanvano.banana.authentication.contact.BananaPersonalInfoCache;
import com.lanvano.banana.models.ContactVO;
import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;
import com.lanvano.supertoolkit.widgets.wheelView.adapters.AbstractWheelTextAdapter;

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

/** Personal and emergency-contact information, filled in again from what the user gave before. */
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

    /** The address turned on the wheels, with the rest filled from the last answers, goes on file with both contacts. */
    @Test
    public void filledFormGoesOnFile() {
        State.User user = LogIn.as("13900000701");
        Activity page = open(null, "13700000001", "13700000002");
        View screen = page.getWindow().getDecorView();

        AppHarness.tap(screen, "居住地址");
        Dialog wheels = AppHarness.dialog();
        turn(wheels.findViewById(R.id.wv_first), "广东省");
        turn(wheels.findViewById(R.id.wv_second), "深圳市");
        turn(wheels.findViewById(R.id.wv_third), "南山区");
        AppHarness.tap(wheels.getWindow().getDecorView(), "确认");
        AppHarness.tap(screen, "提交");

        AuthBook.Contacts contacts = AuthBook.of(user).contacts;
        assertEquals("广东省 深圳市 南山区", contacts.province + " " + contacts.city + " " + contacts.district);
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

    /** Turns the wheel to the item showing this text, as a user's swipe does. */
    private static void turn(WheelView wheel, String item) {
        AbstractWheelTextAdapter items = (AbstractWheelTextAdapter) wheel.getViewAdapter();
        for (int i = 0; i < items.getItemsCount(); i++) {
            if (item.contentEquals(items.getItemText(i))) {
                wheel.setCurrentItem(i);
                return;
            }
        }
        throw new AssertionError(item + " is not on the wheel");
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
