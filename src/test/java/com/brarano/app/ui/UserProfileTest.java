package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.VGManager;
import com.brarano.server.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UserProfileTest extends ScreenTest {

    static final String HOST = "10001";
    static final String MAN = "10002";

    private UserProfileActivity openProfile(String uid) throws Exception {
        UserProfileActivity activity = open(UserProfileActivity.class,
                new Intent().putExtra("uid", uid));
        assertEquals(View.VISIBLE, activity.btnRight.getVisibility());
        waitFor(() -> !activity.tvTitle.getText().toString().equals(activity.getString(R.string.chat_record)));
        return activity;
    }

    private static int genderIcon(UserProfileActivity activity) {
        return shadowOf(activity.tvAge.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void showsHostFromServer() throws Exception {
        UserProfileActivity activity = openProfile(HOST);
        assertEquals("Lily", activity.tvTitle.getText().toString());
        assertEquals("22", activity.tvAge.getText().toString());
        assertEquals(R.drawable.me_gender_woman, genderIcon(activity));
        assertEquals("Come and chat with me", activity.tvDesc.getText().toString());
        waitFor(() -> activity.userHead.getDrawable() != null);
    }

    @Test
    public void showsNonHostWithPlaceholderAndNoVideos() throws Exception {
        UserProfileActivity activity = openProfile(MAN);
        assertEquals(R.drawable.me_gender_man, genderIcon(activity));
        assertEquals(activity.getString(R.string.unhost_signature_empty), activity.tvDesc.getText().toString());
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.gridPrivateVideo.getChildCount());
    }

    @Test
    public void unknownUserShowsNothingAndIgnoresChat() throws Exception {
        UserProfileActivity activity = open(UserProfileActivity.class, new Intent().putExtra("uid", "404"));
        Thread.sleep(300);
        idle();
        assertEquals(activity.getString(R.string.chat_record), activity.tvTitle.getText().toString());
        click(activity.btnChat);
        assertNull(nextStarted());
    }

    @Test
    public void followThenUnfollow() throws Exception {
        UserProfileActivity activity = openProfile(MAN);
        assertEquals(activity.getString(R.string.follow), activity.btnFollow.getText().toString());
        click(activity.btnFollow);
        waitFor(() -> !activity.btnFollow.isEnabled());
        assertEquals(activity.getString(R.string.followed), activity.btnFollow.getText().toString());
        click(activity.btnFollow);
        waitFor(() -> activity.btnFollow.isEnabled());
        assertEquals(activity.getString(R.string.follow), activity.btnFollow.getText().toString());
    }

    @Test
    public void showsGiftCount() throws Exception {
        UserProfileActivity activity = openProfile(HOST);
        waitFor(() -> activity.tvGiftNum.getText().toString().equals("4"));
    }

    @Test
    public void gridMasksLockedVideosAndOpensOnlyUnlockedOnes() throws Exception {
        UserProfileActivity activity = openProfile(HOST);
        waitFor(() -> activity.gridPrivateVideo.getChildCount() == 3);
        View first = activity.gridPrivateVideo.getChildAt(0);
        View locked = activity.gridPrivateVideo.getChildAt(1);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 3, first.getLayoutParams().width);
        assertEquals(View.GONE, first.findViewById(R.id.ivMask).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ivMask).getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        click(locked);
        assertNull(nextStarted());
        click(first);
        Intent video = nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        assertTrue(video.getDataString().endsWith("/video/1.mp4"));
    }

    @Test
    public void vipViewerSeesNoMask() throws Exception {
        ApiServer.setVip(true);
        try {
            VGManager.getInstance().requestSelfInfo();
            waitFor(() -> VGManager.getInstance().getSelfInfo().isVip());
            UserProfileActivity activity = openProfile(HOST);
            waitFor(() -> activity.gridPrivateVideo.getChildCount() == 3);
            View locked = activity.gridPrivateVideo.getChildAt(1);
            assertEquals(View.GONE, locked.findViewById(R.id.ivMask).getVisibility());
            click(locked);
            assertTrue(nextStarted().getDataString().endsWith("/video/2.mp4"));
        } finally {
            ApiServer.setVip(false);
        }
    }

    @Test
    public void moreMenuReports() throws Exception {
        UserProfileActivity activity = openProfile(HOST);
        click(activity.btnRight);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("https://www.appsite.example/Report.html?uid=10001&source=profile", nextStarted().getDataString());
    }

    @Test
    public void moreMenuBlocksAfterConfirmAndCloses() throws Exception {
        UserProfileActivity activity = openProfile(MAN);
        click(activity.btnRight);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.block), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(activity.isFinishing());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(activity::isFinishing);
    }

    @Test
    public void chatOpensChatPage() throws Exception {
        UserProfileActivity activity = openProfile(HOST);
        click(activity.btnChat);
        assertEquals("https://www.appsite.example/Chat.html?uid=10001", nextStarted().getDataString());
    }

    @Test
    public void backCloses() throws Exception {
        UserProfileActivity activity = openProfile(HOST);
        click(activity.btnBack);
        assertTrue(activity.isFinishing());
    }
}
