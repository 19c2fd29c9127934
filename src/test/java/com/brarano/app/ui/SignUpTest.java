package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.brarano.app.R;

import org.junit.Before;
import org.junit.Test;

public class SignUpTest extends ScreenTest {

    private SignUpActivity activity;
    private UserNameFragment step;

    @Before
    public void openSignUp() {
        activity = open(SignUpActivity.class, null);
        step = (UserNameFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void type(String name, boolean error, boolean continueOn) {
        step.etUsername.setText(name);
        assertEquals(name, error ? View.VISIBLE : View.GONE, step.tvErrorInfo.getVisibility());
        assertEquals(name, error ? View.GONE : View.VISIBLE, step.termsView.getVisibility());
        assertEquals(name, continueOn, step.btnContinue.isEnabled());
    }

    @Test
    public void showsNameStepAndChecksNameWhileTyping() {
        assertEquals(activity.getString(R.string.username), step.tvTitleName.getText().toString());
        assertFalse(step.btnContinue.isEnabled());
        type("abc", true, false);
        assertEquals(activity.getString(R.string.nickname_not_right), step.tvErrorInfo.getText().toString());
        type("", false, false);
        type("abcd", false, true);
        type("abcdefghijklmno", false, true);
        type("abcdefghijklmnop", true, false);
        type("ab-cd", true, false);
        type("new_user_9", false, true);
    }

    @Test
    public void continueWithFreeNameFinishesWithIt() throws Exception {
        type("Newcomer", false, true);
        step.btnContinue.performClick();
        assertEquals(View.VISIBLE, step.lodingView.getVisibility());
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Newcomer", shadowOf(activity).getResultIntent().getStringExtra("userName"));
    }

    @Test
    public void continueWithTakenNameShowsServerMessage() throws Exception {
        type("LILY", false, true);
        click(step.btnContinue);
        waitFor(() -> step.lodingView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, step.tvErrorInfo.getVisibility());
        assertEquals("This name is already taken", step.tvErrorInfo.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAtFirstStepFinishes() {
        assertEquals(View.VISIBLE, step.btnBack.getVisibility());
        click(step.btnBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        click(step.terms);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://www.appsite.example/Term.html", terms.getDataString());
        click(step.privacy);
        assertEquals("https://www.appsite.example/Privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void keyboardShowingScrollsFormToBottom() {
        step.scrollView.setSmoothScrollingEnabled(false);
        int width = step.keyboardLayout.getWidth();
        int height = step.keyboardLayout.getHeight();
        step.keyboardLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - 300, MeasureSpec.EXACTLY));
        step.keyboardLayout.layout(0, 0, width, height - 300);
        int focusedFieldInView = step.scrollView.getScrollY();
        idle();
        assertTrue(step.scrollView.getScrollY() > focusedFieldInView);
    }
}
