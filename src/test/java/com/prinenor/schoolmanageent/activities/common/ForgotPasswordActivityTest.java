/*
 * Walks the password reset flow across three screens and then the login screen. Each step opens
 * the next activity from the intent the previous one started, so the steps must run in order:
 * request a code, verify it, set the password, log in. The first test reads the real code from the
 * intent extra, first tries a different code and a mismatched confirmation, then checks that the
 * old password fails and the new one works. The other tests check that asking for a second code
 * makes the first one unusable, and that an unknown user gets a message instead of a code.
 */
package com.prinenor.schoolmanageent.activities.common;

import android.content.Intent;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.ForgotPasswordSendOTPRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.snackbarText;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.answered;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.started;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password, from the login screen's link to logging in with the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void codeSentToTheUserLetsTheNewPasswordLogIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.txtForgotPassword).performClick();
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, started(login));
        type(forgot, R.id.edtUserId, "student@school.test");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        Intent toVerify = started(forgot);
        // The code is taken from the Data extra handed to the verification screen, so the test
        // needs no other way to learn it.
        String otp = ((ForgotPasswordSendOTPRequest.Data) toVerify.getSerializableExtra(ForgotPasswordOTPVerification.INTENT_OTP_DATA_KEY)).getUserOTP();

        ForgotPasswordOTPVerification verify = open(ForgotPasswordOTPVerification.class, toVerify);
        // Picks a six-digit code that cannot equal the real one: if the real code is the first
        // literal, the second is used instead.
        type(verify, R.id.otp_view, otp.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> snackbarText(verify) != null);
        assertEquals(verify.getString(R.string.please_enter_valid_otp), snackbarText(verify));
        // A rejected code must not move on to the password screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
        type(verify, R.id.otp_view, otp);
        verify.findViewById(R.id.btnSubmit).performClick();

        ForgotPasswordCreatePasswordActivity create = open(ForgotPasswordCreatePasswordActivity.class, started(verify));
        type(create, R.id.edtNewPassword, "fresh456");
        // The confirmation differs from the new password by one trailing character, so only the
        // match check can refuse it.
        type(create, R.id.edtConfirmPassword, "fresh4567");
        create.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> snackbarText(create) != null);
        // The message is compared word for word, so any change to its text breaks this line.
        assertEquals("Please and confirm password doesn't match", snackbarText(create));
        type(create, R.id.edtConfirmPassword, "fresh456");
        create.findViewById(R.id.btnSubmit).performClick();
        assertEquals(LoginActivity.class.getName(), started(create).getComponent().getClassName());

        LoginActivity again = open(LoginActivity.class);
        // The old password is tried first and must now be refused.
        type(again, R.id.edtUserId, "student");
        type(again, R.id.edtPassword, "student123");
        again.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> snackbarText(again) != null);
        assertEquals("Invalid username or password", snackbarText(again));
        type(again, R.id.edtPassword, "fresh456");
        again.findViewById(R.id.btnLogin).performClick();
        // The dashboard is checked by class name as a string.
        assertEquals("com.prinenor.schoolmanageent.activities.student.StudentDashboardActivity", started(again).getComponent().getClassName());
    }

    @Test
    public void anEarlierCodeNoLongerResetsThePassword() throws Exception {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        type(forgot, R.id.edtUserId, "student@school.test");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        // The intent from the first request is kept; the second click asks for another code, and
        // started(forgot) takes its intent so it is not left pending.
        Intent first = started(forgot);
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        started(forgot);

        ForgotPasswordOTPVerification verify = open(ForgotPasswordOTPVerification.class, first);
        type(verify, R.id.otp_view, ((ForgotPasswordSendOTPRequest.Data) first.getSerializableExtra(ForgotPasswordOTPVerification.INTENT_OTP_DATA_KEY)).getUserOTP());
        verify.findViewById(R.id.btnSubmit).performClick();
        ForgotPasswordCreatePasswordActivity create = open(ForgotPasswordCreatePasswordActivity.class, started(verify));
        type(create, R.id.edtNewPassword, "fresh456");
        type(create, R.id.edtConfirmPassword, "fresh456");
        create.findViewById(R.id.btnSubmit).performClick();
        // After the reply to the older code's reset, no login screen may have started.
        answered();
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void unknownUserGetsNoCode() throws Exception {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        // This user id has no record, so no code should be sent.
        type(forgot, R.id.edtUserId, "nobody@school.test");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        waitUntil(() -> snackbarText(forgot) != null);
        assertEquals("No Record Found. Please enter valid username", snackbarText(forgot));
    }
}
