/*
 * Shows another user's profile, chosen by the uid extra, and keeps it current from manager caches
 * and EventBus events. onCreate asks VGUserManager, VGListManager and VGVideoManager to load data
 * for that uid, then draws whatever is already cached; onResume redraws the header and the video
 * grid from the caches again. Each @Subscribe handler filters on an event type, and some also
 * compare against uid, before re-reading a cache to update the header, follow button, gift count
 * or grid. Taps open a report/block menu, start a chat or toggle following through RelationLogic.
 * A forbidden event for this uid closes the screen.
 */
package com.brarano.app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mmin18.widget.RealtimeBlurView;
import com.brarano.app.R;
import com.brarano.app.image.ImageLoadHelper;
import com.brarano.app.logic.BlockLogic;
import com.brarano.app.logic.ForbiddenLogic;
import com.brarano.app.logic.PraiseLogic;
import com.brarano.app.logic.RelationLogic;
import com.brarano.app.logic.model.RelationData;
import com.brarano.app.logic.videogame.VGListManager;
import com.brarano.app.logic.videogame.VGManager;
import com.brarano.app.logic.videogame.VGUserManager;
import com.brarano.app.logic.videogame.VGVideoManager;
import com.brarano.app.logic.videogame.model.ChatTarget;
import com.brarano.app.logic.videogame.model.UserInfo;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.DialogListener;
import com.brarano.app.utils.ResUtil;
import com.brarano.app.utils.ScreenUtil;
import com.brarano.app.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileActivity extends BaseActivity {

    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.btn_follow)
    TextView btnFollow;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.grid_private_video)
    GridLayout gridPrivateVideo;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.right_text_button)
    TextView tvRight;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    @BindView(R.id.btn_chat)
    TextView btnChat;
    @BindView(R.id.empty)
    View emptyView;
    /**
     * This is the selected video tab, "1" or "2", and only "1" ever fills the grid. onCreate
     * switches it to "1" before the first load.
     */
    private String videoTab = "2";
    /**
     * This stays null until getExtra reads the extras, and every request and cache lookup in this
     * class is keyed by it.
     */
    private String uid; //查看的用户id

    @Override
    protected int getLayoutId() {
        return R.layout.user_profile_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are used straight after super.onCreate, so the base class must already have set
        // the layout and bound the fields.
        tvTitle.setText(R.string.chat_record);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.home_icon_more);

        // User info is requested only when nothing is cached; a cached copy is drawn by
        // refreshUserInfo from onResume.
        if (VGUserManager.getInstance().getUserInfo(uid) == null) {
            VGUserManager.getInstance().requestUserInfo(uid);
        }

        VGListManager.getInstance().requestList(uid);

        //查询是否已关注
        refreshFollowState(RelationLogic.getInstance().isFollowing(uid));
        //查询视频列表
        VGVideoManager.getInstance().requestVideoList(uid, "1", "1");
        // The tab is set to "1" after the request, so loadVideoList reads the cached type "1"
        // list. If nothing is cached yet, the empty view shows until onRecvVideoList delivers the
        // list.
        videoTab = "1";
        loadVideoList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The caches are re-read each time the screen returns to the foreground, so cached data
        // that changed while it was paused is drawn without waiting for an event.
        refreshUserInfo();
        loadVideoList();
    }

    @Override
    protected void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
    }

    @Subscribe
    public void onRecvUserInfo(VGUserManager.UserInfoEvent event) {
        // Every user-info event of type 81 redraws the header, without checking whose info
        // arrived.
        if (event.getEventType() == 81) {
            refreshUserInfo();
        }
    }


    @Subscribe
    public void onRecvRelation(RelationLogic.RelationEvent event) {
        // A type 136 event carries the follow state for one user and is applied only when that
        // user is this profile's uid. A type 135 event has no uid, so the state is re-queried from
        // RelationLogic.
        if (event.getEventType() == 136) {
            if (event.uid.equals(uid)) {
                refreshFollowState(event.followed);
            }

        } else if (event.getEventType() == 135) {
            refreshFollowState(RelationLogic.getInstance().isFollowing(uid));
        }
    }

    /**
     * When followed, the button is disabled and greyed with font_color_4; otherwise it is
     * re-enabled. Separately, refreshUserInfo hides the button when the cached info says the user
     * is followed.
     */
    private void refreshFollowState(boolean followed) {
        if (followed) {
            btnFollow.setText(ResUtil.getString(R.string.followed));
            btnFollow.setEnabled(false);
            btnFollow.setTextColor(ResUtil.getColor(R.color.font_color_4));
        } else {
            btnFollow.setText(ResUtil.getString(R.string.follow));
            btnFollow.setEnabled(true);
            btnFollow.setTextColor(ResUtil.getColor(R.color.font_color_0));
        }
    }

    @Subscribe
    public void onRecvVideoList(VGVideoManager.VideoListEvent event) {

        if (event.getEventType() == 178) {
            // The list is read back from the cache using the event's type. The grid is only made
            // visible when that type matches the selected tab, but for type "1" it is refilled
            // either way.
            ArrayList<VideoItem> list = VGVideoManager.getInstance().getVideoList(uid, event.type, "1");
            if (event.type.equals("1")) {
                if (videoTab.equals(event.type)) {
                    gridPrivateVideo.setVisibility(View.VISIBLE);
                }
                fillVideoGrid(gridPrivateVideo, list, true);
            } else if (event.type.equals("2")) {

            }
        }
    }

    private void loadVideoList() {
        ArrayList<VideoItem> list = VGVideoManager.getInstance().getVideoList(uid, videoTab, "1");
        if (videoTab.equals("1")) {
            fillVideoGrid(gridPrivateVideo, list, true);
        } else if (videoTab.equals("2")) {

        }
    }


    /**
     * Rebuilds the grid with one square cell per video, each a third of the screen width; for
     * example, a 1080 px wide screen gives 360 x 360 cells. A null or empty list only shows the
     * empty view and returns early.
     */
    private void fillVideoGrid(GridLayout grid, ArrayList<VideoItem> list, final boolean forPrivate) {
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        grid.removeAllViews();
        int w = ScreenUtil.getScreenWidth(this) / 3;
        for (int i = 0; i < list.size(); i ++) {
            // The index is copied into a final local so the click listener can open the video at
            // this index.
            final int position = i;
            VideoItem item = list.get(i);
            View gridView = getLayoutInflater().inflate(R.layout.private_video_item, null);
            LinearLayout praiseLayout = gridView.findViewById(R.id.praise_layout);
            TextView tvPraise = gridView.findViewById(R.id.tv_parise);
            ImageView ivPraise = gridView.findViewById(R.id.iv_parise);
            ImageView ibPlay = gridView.findViewById(R.id.ibPlay);
            ImageView ivPrivateVideo = gridView.findViewById(R.id.ivVideoThumb);
            RealtimeBlurView ivMask = gridView.findViewById(R.id.ivMask);
            // In the private grid, a VIP viewer never sees the blur mask, and other viewers see it
            // on every item that is not unlocked. Other grids never show the mask.
            if (forPrivate) {
                UserInfo self = VGManager.getInstance().getSelfInfo();
                if (self != null && self.isVip()) {
                    ivMask.setVisibility(View.GONE);
                } else {
                    ivMask.setVisibility(item.isUnlocked() ? View.GONE : View.VISIBLE);
                }

            } else {
                ivMask.setVisibility(View.GONE);

            }
            // The praise row is shown only outside the private grid, which is why its text is set
            // only in that case.
            praiseLayout.setVisibility(forPrivate?View.GONE:View.VISIBLE);
            ImageLoadHelper.getInstance().loadImage(ivPrivateVideo, item.thumbUrl);

            if (!forPrivate) {
                tvPraise.setText(PraiseLogic.getInstance().getPraiseText(item));
            }
            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            gridView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (forPrivate) {
                        // The index is passed as a string. Private items open the player, and
                        // other items open the browser.
                        Navigator.openVideoPlayer(uid, "" + position, "1", false);
                    } else {
                        Navigator.openVideoBrowser(uid, "" + position, true, "1");
                    }
                }
            });
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(w, w));
            grid.addView(gridView);

        }
    }

    private void refreshUserInfo() {
        // This defaults to not followed, so the follow button stays visible when no info is
        // cached.
        boolean followed = false;
        UserInfo info = VGUserManager.getInstance().getUserInfo(uid);
        if (info != null) {
            followed = info.isFollowed();
            ImageLoadHelper.getInstance().loadAvatar(userHead, info.getHeadUrl());
            tvTitle.setText(info.getNickName());
            // Concatenating with "" turns the int age into text; passing the int directly would
            // make setText treat it as a string resource id.
            tvAge.setText("" + info.getAge());
            // An empty signature falls back to one of two placeholder strings, chosen by isHost.
            if (StringUtil.isEmpty(info.getSignature())) {
                if(info.isHost()){
                    tvDesc.setText(getString(R.string.signature_empty));
                }else{
                    tvDesc.setText(R.string.unhost_signature_empty);
                }

            } else {
                tvDesc.setText(info.getSignature());
            }
            // Gender 0 gets the woman icon and gender 1 the man icon; any other value leaves the
            // previous drawable in place. setBounds is needed because setCompoundDrawables draws
            // each drawable at its own bounds, which start out empty.
            if (info.getGender() == 0) {
                Drawable woman = ContextCompat.getDrawable(this, R.drawable.me_gender_woman);
                woman.setBounds(0, 0, woman.getIntrinsicWidth(), woman.getIntrinsicHeight());
                tvAge.setCompoundDrawables(woman, null, null, null);
            } else if (info.getGender() == 1) {
                Drawable man = ContextCompat.getDrawable(this, R.drawable.me_gender_man);
                man.setBounds(0, 0, man.getIntrinsicWidth(), man.getIntrinsicHeight());
                tvAge.setCompoundDrawables(man, null, null, null);
            }
        }
        if (followed) {
            btnFollow.setVisibility(View.GONE);
        } else {
            btnFollow.setVisibility(View.VISIBLE);
        }
        refreshGiftNum();
    }

    /**
     * The parameter shadows the uid field, and the caller passes that field. Only buttonIndex 0
     * blocks the user; any other button does nothing.
     */
    private void showBlockDialog(final String uid) {
        DialogHelper.showConfirmDialog(this, new DialogListener() {
            @Override
            public void onItemClick(int buttonIndex, int position, int uiId) {

            }

            @Override
            public void onButtonClick(int buttonIndex, int uiId) {
                if (buttonIndex == 0) {
                    BlockLogic.getInstance().blockUser(uid);
                }
            }
        }, getString(R.string.block_dialog_content),
                getString(R.string.block),
                getString(R.string.not_now), 0);

    }

    private void showMoreMenu() {
        // Menu positions follow this array. Position 0 opens the report screen, but only when uid
        // is not blank, and position 1 asks for block confirmation.
        int[] arrays = new int[]{R.string.report, R.string.block};
        DialogHelper.showMenuDialog(this, new DialogListener() {
            @Override
            public void onItemClick(int buttonIndex, int position, int uiId) {
                if (buttonIndex == 0) {
                    if (position == 0) {
                        if (!StringUtil.isBlank(uid)) {
                            Navigator.openReport(uid, VGManager.REPORT_SOURCE, null, null);
                        }
                    } else if (position == 1) {
                        showBlockDialog(uid);
                    }
                }
            }

            @Override
            public void onButtonClick(int buttonIndex, int uiId) {
            }
        }, arrays, 0);
    }

    @OnClick({R.id.btn_back, R.id.btnRight, R.id.btn_follow, R.id.tv_gift_num, R.id.btn_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btnRight:
                showMoreMenu();
                break;
            case R.id.btn_chat:
                // Building the chat target needs cached user info, so with nothing cached the tap
                // does nothing.
                UserInfo person=VGUserManager.getInstance().getUserInfo(uid);
                if(person!=null){
                    Navigator.openChat(ChatTarget.fromUserInfo(person));
                }
                break;
            case R.id.btn_follow:
                // The toggle reads the current state from RelationLogic, not from the button's
                // text.
                boolean followed = RelationLogic.getInstance().isFollowing(uid);
                if (followed) {
                    RelationLogic.getInstance().unfollow(uid);
                } else {
                    // When no info is cached, the follow request carries only the uid, without a
                    // nickname or avatar.
                    UserInfo info = VGUserManager.getInstance().getUserInfo(uid);
                    RelationData.UserItem user = new RelationData.UserItem();
                    if (info != null) {
                        user.uid = info.getUid();
                        user.nickName = info.getNickName();
                        user.headerUrl = info.getHeadUrl();
                    } else {
                        user.uid = uid;
                    }
                    RelationLogic.getInstance().follow(user);
                }
                break;


            default:
                break;
        }
    }


    /**
     * This handler is delivered on the main thread because it touches views; the other handlers
     * use the default thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGRecvListMgrEvent(VGListManager.ListEvent event) {
        if (event != null && event.getEventType() == 151) {
            // The event is ignored until uid is known, and only events whose hostId matches this
            // profile refresh the gift count.
            if(uid == null)
                return;
            if(event.hostId != null && event.hostId.equals(uid)){
                refreshGiftNum();
            }
        }
    }

    private void refreshGiftNum() {
        // tvGiftNum is set to null once unbind clears the bindings, so an event arriving after
        // that is skipped instead of crashing.
        if(tvGiftNum != null){
            tvGiftNum.setText(""+VGListManager.getInstance().getGiftCount(uid));
        }

    }

    @Subscribe
    public void onForbiddenUser(ForbiddenLogic.ForbiddenEvent event) {
        // Every forbidden event triggers a check, and the screen closes only if this uid is now
        // forbidden.
        if (ForbiddenLogic.getInstance().isForbidden(uid)) {
            finish();
        }
    }

}
