package com.ixravel.m2service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.m2service.client.widget.view.BubbleRadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screens of LoginActivity and MainActivity inflate under the app theme with the views the activities look up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenLayoutsTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void loginScreenHasTheSignInViews() {
        View root = inflater.inflate(R.layout.activity_login, null, false);

        assertTrue(root.findViewById(R.id.tilEmail) instanceof TextInputLayout);
        assertTrue(root.findViewById(R.id.tilPassword) instanceof TextInputLayout);
        assertTrue(root.findViewById(R.id.tietEmail) instanceof TextInputEditText);
        assertTrue(root.findViewById(R.id.tietPassword) instanceof TextInputEditText);
        assertNotNull(root.findViewById(R.id.rlGoogleSignIn));
        assertNotNull(root.findViewById(R.id.rlFaceBookSignIn));
        assertTrue(hasText(root, "Sign in"));
        assertTrue(hasText(root, "Forgot password?"));
        assertTrue(hasText(root, "Create an account"));
    }

    @Test
    public void mainScreenHoldsTheContainerAndTheFourTabs() {
        View root = inflater.inflate(R.layout.activity_main, null, false);

        assertEquals("layout/activity_main_0", root.getTag());
        assertTrue(root.findViewById(R.id.containerLayout) instanceof FrameLayout);
        RadioGroup radioGroup = root.findViewById(R.id.radioGroup);
        int[] tabs = {R.id.rbJobsites, R.id.rbContacts, R.id.rbProjects, R.id.rbToolBox};
        assertEquals(tabs.length, radioGroup.getChildCount());
        for (int i = 0; i < tabs.length; i++) {
            View tab = radioGroup.getChildAt(i);
            assertEquals(tabs[i], tab.getId());
            assertTrue(tab instanceof BubbleRadioButton);
        }
        assertEquals("Jobsites", ((TextView) root.findViewById(R.id.rbJobsites)).getText().toString());
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
