/*
 * Drives the sign-up and profile screens under Robolectric against the ApiServer started on port
 * 8090 and reached through server_url. Network calls run on real threads, so tests poll with
 * waitFor, which sleeps and then drains the main looper so the callbacks HttpHelper posts can run.
 * Every activity opened is torn down after its test. The checks rely on the server's answers: user
 * 10001 has three grid videos with the second locked and four gifts, user 10002 has none, and one
 * name is taken.
 */
package com.brarano.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.VGManager;
import com.brarano.server.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Both screens from their start, against the server stand-in at server_url. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private SignUpActivity signUp;
    private UserNameFragment step;
    private UserProfileActivity profile;

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start(8090);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Running the lifecycle down lets the screens unregister from the EventBus, so later
            // tests' events don't reach old screens.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() creates, starts, resumes and shows the activity, so the layout exists and
        // onCreate's requests have been sent before the test goes on.
        opened.add(Robolectric.buildActivity(type, intent).setup());
        return type.cast(opened.get(opened.size() - 1).get());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 25 ms, about five seconds, then asserts, so a timeout fails
        // with the condition still false.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling runs what worker threads posted to the main looper, such as HttpHelper
            // callbacks.
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Returns and removes the oldest intent started from the application, or null when none was
     * started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void openSignUp() {
        signUp = open(SignUpActivity.class, null);
        step = (UserNameFragment) signUp.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Setting the text runs the fragment's checks at once. name serves as the assertion message,
     * so a failure shows which input broke.
     */
    private void type(String name, boolean error, boolean continueOn) {
        step.etUsername.setText(name);
        assertEquals(name, error ? View.VISIBLE : View.GONE, step.tvErrorInfo.getVisibility());
        assertEquals(name, error ? View.GONE : View.VISIBLE, step.termsView.getVisibility());
        assertEquals(name, continueOn, step.btnContinue.isEnabled());
    }

    @Test
    public void signUpShowsNameStepAndChecksNameWhileTyping() {
        openSignUp();
        assertEquals(signUp.getString(R.string.username), text(step.tvTitleName));
        assertFalse(step.btnContinue.isEnabled());
        // Together these imply a length of 4 to 15 using only letters, digits and _. Three and
        // sixteen characters fail, as does a hyphen, while an empty name hides the error but
        // leaves continue off.
        type("abc", true, false);
        assertEquals(signUp.getString(R.string.nickname_not_right), text(step.tvErrorInfo));
        type("", false, false);
        type("abcd", false, true);
        type("abcdefghijklmno", false, true);
        type("abcdefghijklmnop", true, false);
        type("ab-cd", true, false);
        type("new_user_9", false, true);
    }

    @Test
    public void signUpWithFreeNameFinishesWithIt() throws Exception {
        openSignUp();
        type("Newcomer", false, true);
        // No idle here, so the loading view is checked before the server's answer can run.
        step.btnContinue.performClick();
        assertEquals(View.VISIBLE, step.lodingView.getVisibility());
        waitFor(signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertEquals("Newcomer", shadowOf(signUp).getResultIntent().getStringExtra("userName"));
    }

    @Test
    public void signUpWithTakenNameShowsServerMessage() throws Exception {
        openSignUp();
        // The server treats this name as taken, and its message is shown unchanged.
        type("LILY", false, true);
        click(step.btnContinue);
        waitFor(() -> step.lodingView.getVisibility() == View.GONE);
        assertEquals("This name is already taken", text(step.tvErrorInfo));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void signUpBackAtFirstStepFinishes() {
        openSignUp();
        // Finishing happens within the click's idle, so no waitFor is needed.
        click(step.btnBack);
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void signUpOpensTermsAndPrivacy() {
        openSignUp();
        click(step.terms);
        // nextStarted pops one intent, so each click is checked against its own page.
        assertEquals("https://www.appsite.example/Term.html", nextStarted().getDataString());
        click(step.privacy);
        assertEquals("https://www.appsite.example/Privacy.html", nextStarted().getDataString());
    }

    @Test
    public void signUpScrollsFormToBottomWhenKeyboardShows() {
        openSignUp();
        // Without smooth scrolling the scroll lands in one step, ready to read after idle.
        step.scrollView.setSmoothScrollingEnabled(false);
        int width = step.keyboardLayout.getWidth();
        // Shrinking the layout by 300 px, as a keyboard would, makes KeyboardLayout report SHOW
        // with height 300.
        int height = step.keyboardLayout.getHeight() - 300;
        step.keyboardLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        step.keyboardLayout.layout(0, 0, width, height);
        // Read before idling, because KeyboardLayout posts its listener call and the scroll
        // happens only when the looper runs.
        int focusedFieldInView = step.scrollView.getScrollY();
        idle();
        assertTrue(step.scrollView.getScrollY() > focusedFieldInView);
    }

    // Profile: 10001 is a host, 10002 not

    private void openProfile(String uid) throws Exception {
        profile = open(UserProfileActivity.class, new Intent().putExtra("uid", uid));
        // The title starts as chat_record and changes once user info arrives, which marks the
        // profile as loaded.
        waitFor(() -> !text(profile.tvTitle).equals(profile.getString(R.string.chat_record)));
    }

    private int genderIcon() {
        // Index 0 is the start drawable, whose resource id identifies the gender icon.
        return shadowOf(profile.tvAge.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private View mask(int cell) throws Exception {
        // The grid fills only after the video list arrives, so this first waits for its three
        // cells.
        waitFor(() -> profile.gridPrivateVideo.getChildCount() == 3);
        return profile.gridPrivateVideo.getChildAt(cell).findViewById(R.id.ivMask);
    }

    @Test
    public void profileShowsUser() throws Exception {
        openProfile("10001");
        assertEquals("Lily", text(profile.tvTitle));
        assertEquals("22", text(profile.tvAge));
        assertEquals(R.drawable.me_gender_woman, genderIcon());
        assertEquals("Come and chat with me", text(profile.tvDesc));
        waitFor(() -> profile.userHead.getDrawable() != null);
        openProfile("10002");
        assertEquals(R.drawable.me_gender_man, genderIcon());
        assertEquals(profile.getString(R.string.unhost_signature_empty), text(profile.tvDesc));
        waitFor(() -> profile.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, profile.gridPrivateVideo.getChildCount());
    }

    @Test
    public void profileFollowsThenUnfollows() throws Exception {
        openProfile("10002");
        click(profile.btnFollow);
        // The button's enabled state tracks following: disabled while followed, enabled again
        // after unfollowing.
        waitFor(() -> !profile.btnFollow.isEnabled());
        assertEquals(profile.getString(R.string.followed), text(profile.btnFollow));
        click(profile.btnFollow);
        waitFor(() -> profile.btnFollow.isEnabled());
        assertEquals(profile.getString(R.string.follow), text(profile.btnFollow));
    }

    @Test
    public void profileShowsGiftCount() throws Exception {
        openProfile("10001");
        // The count shown is the list length that VGListManager stores, here 4.
        waitFor(() -> text(profile.tvGiftNum).equals("4"));
    }

    @Test
    public void profileMasksLockedVideosAndOpensOnlyUnlockedOnes() throws Exception {
        openProfile("10001");
        assertEquals(View.GONE, mask(0).getVisibility());
        assertEquals(View.VISIBLE, mask(1).getVisibility());
        View first = profile.gridPrivateVideo.getChildAt(0);
        // Each cell is a third of the screen width, so 1080 px gives 360.
        assertEquals(profile.getResources().getDisplayMetrics().widthPixels / 3, first.getLayoutParams().width);
        click(profile.gridPrivateVideo.getChildAt(1));
        // A locked cell starts nothing for a viewer without VIP, following
        // Navigator.openVideoPlayer.
        assertNull(nextStarted());
        click(first);
        Intent video = nextStarted();
        assertEquals("video/*", video.getType());
        assertTrue(video.getDataString().endsWith("/video/1.mp4"));
        // Reset in finally so the VIP flag does not carry over into other tests.
        ApiServer.setVip(true);
        try {
            VGManager.getInstance().requestSelfInfo();
            // Waits for the refreshed self info, because Navigator reads isVip at click time.
            waitFor(() -> VGManager.getInstance().getSelfInfo().isVip());
            openProfile("10001");
            assertEquals(View.GONE, mask(1).getVisibility());
            click(profile.gridPrivateVideo.getChildAt(1));
            assertTrue(nextStarted().getDataString().endsWith("/video/2.mp4"));
        } finally {
            ApiServer.setVip(false);
        }
    }

    @Test
    public void profileReportsFromMoreMenu() throws Exception {
        openProfile("10001");
        click(profile.btnRight);
        // Item 0 of the more menu is report, and item 1 is block.
        shadowOf(getLatestAlertDialog()).clickOnItem(0);
        assertEquals("https://www.appsite.example/Report.html?uid=10001&source=profile", nextStarted().getDataString());
    }

    @Test
    public void profileBlocksFromMoreMenuAfterConfirmAndCloses() throws Exception {
        openProfile("10002");
        click(profile.btnRight);
        shadowOf(getLatestAlertDialog()).clickOnItem(1);
        // Choosing block only asks for confirmation; the screen stays open until the positive
        // button is pressed.
        assertFalse(profile.isFinishing());
        click(getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Closing follows the server's answer, so it has to be awaited.
        waitFor(profile::isFinishing);
    }

    @Test
    public void profileOpensChatOnceUserIsKnown() throws Exception {
        profile = open(UserProfileActivity.class, new Intent().putExtra("uid", "404"));
        // An unknown uid never gets info, so a fixed wait stands in for waitFor to show that the
        // title stays chat_record.
        Thread.sleep(300);
        idle();
        assertEquals(profile.getString(R.string.chat_record), text(profile.tvTitle));
        click(profile.btnChat);
        // Chat needs the user's info to be known; with none, no intent is started.
        assertNull(nextStarted());
        openProfile("10001");
        click(profile.btnChat);
        assertEquals("https://www.appsite.example/Chat.html?uid=10001", nextStarted().getDataString());
    }

    @Test
    public void profileBackCloses() throws Exception {
        openProfile("10001");
        click(profile.btnBack);
        assertTrue(profile.isFinishing());
    }
}
