/*
 * Covers the entry and session flows: signing in by button or keyboard, field validation, a
 * refused login, two third-party sign-ins, registering, a password reset, the hidden API server
 * switch and logout. Each test drives LoginActivity and the screens it opens with clicks and typed
 * text, then asserts on what reached the backend (requests, accounts, resets, device tokens) and
 * on AppContext's session. Results of third-party sign-in and registering are handed back to
 * LoginActivity with receiveResult. restart followed by launch shows whether the session survives.
 */
package com.ixravel.m2service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.m2service.client.activity.ForgetPasswordActivity;
import com.ixravel.m2service.client.activity.LoginActivity;
import com.ixravel.m2service.client.activity.MainActivity;
import com.ixravel.m2service.client.activity.MineActivity;
import com.ixravel.m2service.client.activity.RegisterActivity;
import com.ixravel.m2service.client.fragment.JobsitesFragment;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J0 to J6: the start, signing in and out, registering, a password reset, the API server. */
public class SessionJobsTest extends AppTestCase {

    @Test
    public void startShowsLoginThenSignInOpensMainAndARestartKeepsTheSession() throws Exception {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        MainActivity main = signIn("ann@example.com");

        // The four tab buttons of the main screen must exist.
        for (int id : new int[]{R.id.rbJobsites, R.id.rbContacts, R.id.rbProjects, R.id.rbToolBox}) {
            assertNotNull(main.findViewById(id));
        }
        // The first fragment attached is the jobsites list.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof JobsitesFragment);
        // Signing in asks the backend for the latest event log id.
        assertTrue(backend.received.stream().anyMatch(r -> r.startsWith("GET /api/ServiceProV2/GetLatestEventLogId")));
        // The SignalR coordinator must reach CONNECTED, after which the hub lists Ann's
        // connection.
        waitUntil(() -> AppContext.getInstance().getSignalRCoordinator().getConnectionState()
                == SignalRCoordinator.ConnectionState.CONNECTED);
        assertTrue(backend.hub.isConnected(ann));

        restart();
        // With the session kept, a launch after restart opens MainActivity without the login
        // screen.
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void imeDoneSignsInAndTheAccountIsRememberedNextTime() {
        account("bo@example.com", "Bo", "Ray");
        LoginActivity login = (LoginActivity) launch();
        typeInto(login, R.id.tietEmail, "bo@example.com");
        TextView password = login.findViewById(R.id.tietPassword);
        password.setText(PASSWORD);
        // The keyboard's Done action on the password field signs in like the button.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        next(login, MainActivity.class);

        // A new login screen fills in the last account's email.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("bo@example.com", text(again, R.id.tietEmail));
    }

    @Test
    public void anInvalidEmailShowsTheFieldErrorAndSendsNothing() {
        LoginActivity login = (LoginActivity) launch();
        typeInto(login, R.id.tietEmail, "not-an-email");
        clickText(login, R.string.button_sign_in);

        // The error shows on the email field's TextInputLayout.
        assertEquals(login.getString(R.string.msg_invalid_email),
                ((TextInputLayout) login.findViewById(R.id.tilEmail)).getError().toString());
        // No "Signing in" progress: nothing is sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStays() {
        account("cy@example.com", "Cy", "Ng");
        LoginActivity login = (LoginActivity) launch();
        typeInto(login, R.id.tietEmail, "cy@example.com");
        typeInto(login, R.id.tietPassword, "wrong");
        clickText(login, R.string.button_sign_in);

        // The server's message is shown as the toast as it stands.
        waitUntil(() -> "The e-mail or password is incorrect.".equals(latestToast()));
        // peek checks for a started screen without taking it off the queue.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(AppContext.getInstance().isLogin());
    }

    @Test
    public void googleAndFacebookSignInWithTheirAccount() {
        LoginActivity login = (LoginActivity) launch();
        login.findViewById(R.id.rlGoogleSignIn).performClick();
        // The sign-in button starts a screen for result, answered with the extras signInAccount
        // builds.
        Intent google = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(google, Activity.RESULT_OK, signInAccount("g-1", "gil@example.com", "Gil Ho"));
        next(login, MainActivity.class);
        // The name Gil Ho gives the new account the first name Gil.
        assertEquals("Gil", backend.findAccount("gil@example.com").get("FirstName").getAsString());

        // After logout the launch opens the login screen again.
        AppContext.getInstance().logout(login);
        login = (LoginActivity) launch();
        login.findViewById(R.id.rlFaceBookSignIn).performClick();
        Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        // An empty result carries no account, so sign-in fails with a toast and no main screen.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, new Intent());
        assertEquals(login.getString(R.string.text_third_party_login_failed), latestToast());
        // A second try with account extras signs in and creates the account.
        login.findViewById(R.id.rlFaceBookSignIn).performClick();
        facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, signInAccount("f-1", "fay@example.com", "Fay Roe"));
        next(login, MainActivity.class);
        assertNotNull(backend.findAccount("fay@example.com"));
    }

    private static Intent signInAccount(String id, String email, String name) {
        // The extras id, email, name and a token made as token- plus the id, as read by the app
        // after sign-in.
        return new Intent().putExtra("id", id).putExtra("email", email).putExtra("name", name)
                .putExtra("token", "token-" + id);
    }

    @Test
    public void registeringSignsInWithTheNewAccount() {
        LoginActivity login = (LoginActivity) launch();
        clickText(login, R.string.button_register);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        // The register screen is built from the intent login started, so its result can go back
        // with that intent.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        typeInto(register, R.id.tietEmail, "dee@example.com");
        typeInto(register, R.id.tietPassword, PASSWORD);
        register.findViewById(R.id.btnRegister).performClick();
        waitUntil(register::isFinishing);

        assertNotNull(backend.findAccount("dee@example.com"));
        // Handing the result to login signs in with the new account.
        shadowOf(login).receiveResult(intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        next(login, MainActivity.class);
        assertEquals("dee@example.com", AppContext.getInstance().getUser().getLoginAccount());
    }

    @Test
    public void aForgottenPasswordIsSentToTheAccountsEmail() {
        account("eve@example.com", "Eve", "Kim");
        LoginActivity login = (LoginActivity) launch();
        clickText(login, R.string.button_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        typeInto(forget, R.id.tietEmail, "eve@example.com");
        forget.findViewById(R.id.btnSend).performClick();
        waitUntil(forget::isFinishing);

        // The reset request carries the account's email.
        assertEquals("eve@example.com", backend.passwordResets.get(0));
        assertEquals(forget.getString(R.string.msg_reset_password_sent), latestToast());
    }

    @Test
    public void fiveQuickTapsSwitchTheApiServer() {
        LoginActivity login = (LoginActivity) launch();
        // Five quick taps on the app name open the server chooser.
        for (int i = 0; i < 5; i++) {
            clickText(login, R.string.app_name);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the item at index 1, then confirms with the positive button.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("http://203.0.113.14:8181", AppContext.getInstance().getApiUrl());
        // Switching the server sends no request.
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        int userId = id(account("fox@example.com", "Fox", "Mo"));
        MainActivity main = signIn("fox@example.com");
        // Waits until the device token is registered, so its removal can be seen.
        waitUntil(() -> backend.deviceTokens.containsKey(userId));
        main.findViewById(R.id.llHead).performClick();
        MineActivity mine = next(main, MineActivity.class);
        mine.findViewById(R.id.tvLogout).performClick();
        // The logout confirmation dialog is accepted with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> !AppContext.getInstance().isLogin());
        // Logging out removes the device token from the backend.
        assertFalse(backend.deviceTokens.containsKey(userId));
        // The login screen is started from the application context, so it is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
