/*
 * Checks each InputCheck validator with one or more passing inputs and failing inputs at the edges
 * of length and character set.
 */
package com.eldedor.qileji.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input rules behind log-in, register, real-name and bank-card forms. */
@RunWith(RobolectricTestRunner.class)
public class InputCheckTest {

    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        assertTrue(InputCheck.checkMobile("13812345678"));
        // Ten digits, a leading 2, a trailing letter and an empty string are all rejected.
        assertFalse(InputCheck.checkMobile("1381234567"));
        assertFalse(InputCheck.checkMobile("23812345678"));
        assertFalse(InputCheck.checkMobile("1381234567a"));
        assertFalse(InputCheck.checkMobile(""));
    }

    @Test
    public void smsCodeIsFourToSixDigits() {
        assertTrue(InputCheck.checkCode("123456"));
        // Four digits is the lowest accepted length, and three fails.
        assertTrue(InputCheck.checkCode("1234"));
        assertFalse(InputCheck.checkCode("123"));
        assertFalse(InputCheck.checkCode("12345a"));
    }

    @Test
    public void idCardIsFifteenOrEighteenWithCheckLetter() {
        // An 18-character number may end in X but not Y, so the last character is checked rather
        // than only matched as a letter. 15 characters pass and 16 fail.
        assertTrue(InputCheck.checkCard("11010519491231002X"));
        assertTrue(InputCheck.checkCard("110105491231002"));
        assertFalse(InputCheck.checkCard("11010519491231002Y"));
        assertFalse(InputCheck.checkCard("1101051949123100"));
    }

    @Test
    public void namesMustBeChinese() {
        assertTrue(InputCheck.checkChinese("张三"));
        assertFalse(InputCheck.checkChinese("Zhang"));
        // checkRealName accepts a middle dot between Chinese parts but rejects a single character
        // or any digit.
        assertTrue(InputCheck.checkRealName("买买提·艾力"));
        assertFalse(InputCheck.checkRealName("张"));
        assertFalse(InputCheck.checkRealName("张3"));
    }

    @Test
    public void bankCardIsSixteenToNineteenDigits() {
        // The bounds are inclusive: 16 and 19 digits pass, and 15 and 20 fail.
        assertTrue(InputCheck.checkBank("6222021234567890"));
        assertTrue(InputCheck.checkBank("6222021234567890123"));
        assertFalse(InputCheck.checkBank("622202123456789"));
        assertFalse(InputCheck.checkBank("62220212345678901234"));
    }
}
