package com.lanvano.supertoolkit.customtools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentityCardNumberUtilsTest {

    @Test
    public void acceptsNumbersWhoseCheckDigitAndBirthDateAreRight() {
        assertTrue(IdentityCardNumberUtils.isValidIdCardNumber("11010519491231002X"));
        assertTrue(IdentityCardNumberUtils.isValidIdCardNumber("11010519491231002x"));
        assertTrue(IdentityCardNumberUtils.isValidIdCardNumber("440304199001011233"));
        // 2000 is a leap year
        assertTrue(IdentityCardNumberUtils.isValidIdCardNumber("320102200002290013"));
    }

    @Test
    public void rejectsWrongCheckDigitDateProvinceOrShape() {
        assertFalse(IdentityCardNumberUtils.isValidIdCardNumber("110105194912310021"));
        assertFalse(IdentityCardNumberUtils.isValidIdCardNumber("440304199001011234"));
        // 30 February, check digit right
        assertFalse(IdentityCardNumberUtils.isValidIdCardNumber("110105199002301231"));
        // province code 99, check digit right
        assertFalse(IdentityCardNumberUtils.isValidIdCardNumber("990304199001011230"));
        assertFalse(IdentityCardNumberUtils.isValidIdCardNumber("11010519491231002"));
        assertFalse(IdentityCardNumberUtils.isValidIdCardNumber("1101051949123100XX"));
        assertFalse(IdentityCardNumberUtils.isValidIdCardNumber(null));
    }
}
