package com.lanvano.supertoolkit.formattools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.lanvano.banana.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileNumberFormatUtilsTest {

    @Test
    public void masksTheMiddleFourDigitsAndKeepsShortInputs() {
        assertEquals("138****5678", MobileNumberFormatUtils.maskMobileNumber("138 1234 5678"));
        assertEquals("1381234", MobileNumberFormatUtils.maskMobileNumber("1381234"));
        assertEquals("5678", MobileNumberFormatUtils.getLastFourDigits("13812345678".substring(7)));
        assertTrue(MobileNumberFormatUtils.isMobileNumber("13812345678"));
        assertFalse(MobileNumberFormatUtils.isMobileNumber("23812345678"));
    }

    @Test
    public void appResourcesLoadUnderTheHost() {
        assertEquals("Banana", RuntimeEnvironment.getApplication().getString(R.string.APP_NAME));
    }
}
