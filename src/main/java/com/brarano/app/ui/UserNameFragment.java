/*
 * Collects a sign-up user name, checks it as the user types, and asks AccountLogic whether the
 * name can be used. Each text change re-runs the length and character check, which switches
 * between the error text and the terms block and enables or disables continue. Pressing continue
 * shows the loading view and calls checkUserName. The answer arrives later as an
 * AccountLogic.LogicEvent in onLogicCallBack, which hands the name to the hosting SignUpActivity
 * and posts SignUpOkEvent. The position given to newInstance is kept in the arguments and copied
 * into both the back event and the OK event, so a subscriber can tell which step sent them.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.logic.AccountLogic;
import com.brarano.app.logic.stats.StatsHelper;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.SignUpBackEvent;
import com.brarano.app.ui.event.SignUpOkEvent;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.utils.InputChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserNameFragment extends BaseFragment {

    @BindView(R.id.btn_back )
    ImageButton btnBack;

    @BindView(R.id.btn_continue )
    Button btnContinue;
    @BindView(R.id.keyboardLayout)
    KeyboardLayout keyboardLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_username )
    EditText etUsername;
    @BindView(R.id.tv_error_info )
    TextView tvErrorInfo;
    @BindView(R.id.terms)
    TextView terms;
    @BindView(R.id.privacy)
    TextView privacy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loading_view)
    RelativeLayout lodingView;
    @BindView(R.id.terms_view)
    RelativeLayout termsView;

    /**
     * The position goes into the argument bundle rather than a field, so it is kept when the
     * system re-creates the fragment. Both onClick and onLogicCallBack read it back through
     * getArguments.
     */
    public static UserNameFragment newInstance(int position) {
        UserNameFragment fragment = new UserNameFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_user_name, container, false);
        ButterKnife.bind(this, view);
        // The screen starts with loading hidden, the terms shown and continue disabled, because
        // the field is empty until the user types.
        lodingView.setVisibility(View.GONE);
        termsView.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.username);
        btnContinue.setText(R.string.signup_and_accecpt);
        btnContinue.setEnabled(false);
        etUsername.requestFocus();
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = etUsername.getText().toString();
                // Empty input is not treated as an error: it hides the error text and shows the
                // terms again, but continue stays disabled.
                if (TextUtils.isEmpty(name)) {
                    tvErrorInfo.setVisibility(View.GONE);
                    termsView.setVisibility(View.VISIBLE);
                    btnContinue.setEnabled(false);
                    return;
                }
                // A name is accepted only at 4 to 15 characters inclusive and only if it also
                // passes InputChecker.isValidName. For example, "abc" (3 characters) or any
                // 16-character name shows the error and disables continue, while "abcd" enables
                // continue if the checker accepts its characters.
                if (name.length() < 4 || name.length() > 15|| !InputChecker.isValidName(name)) {
                    //当前状态不允许
                    termsView.setVisibility(View.GONE);
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText(getResources().getString(R.string.nickname_not_right));
                    btnContinue.setEnabled(false);

                } else {
                    tvErrorInfo.setVisibility(View.GONE);
                    termsView.setVisibility(View.VISIBLE);
                    btnContinue.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Whenever the soft keyboard opens, closes or changes height, the scroll view jumps to its
        // bottom so the lower part of the form stays in view.
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.OnKbdStateListener() {
            @Override
            public void onKeyboardStateChanged(int type, final int keyboardHeight) {
                scrollView.fullScroll(View.FOCUS_DOWN);

            }

            @Override
            public void onKeyboardHeightChanged(final int keyboardHeight) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        return view;
    }

    @OnClick({R.id.btn_back, R.id.btn_continue, R.id.terms,
            R.id.privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back removes nothing here itself. It only posts SignUpBackEvent carrying this
                // step's position for a subscriber to act on.
                SignUpBackEvent backEvent = new SignUpBackEvent();
                backEvent.position = getArguments().getInt("position");
                EventBus.getDefault().post(backEvent);
                break;
            case R.id.btn_continue:
                StatsHelper.getInstance().onEvent(getActivity(),"注册用户名设置确认");
                // While the name check is pending, the loading view takes the place of both the
                // error text and the terms block.
                lodingView.setVisibility(View.VISIBLE);
                tvErrorInfo.setVisibility(View.GONE);
                termsView.setVisibility(View.GONE);
                // No result comes back from this call. The outcome is delivered later through
                // onLogicCallBack.
                AccountLogic.getInstance().checkUserName(etUsername.getText().toString());
                break;
            case R.id.terms:
                // Terms and privacy each open their page in whatever app handles ACTION_VIEW for
                // that URL.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://www.appsite.example/Term.html");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.privacy:
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_VIEW);
                Uri content_url2 = Uri.parse("https://www.appsite.example/Privacy.html");
                intent2.setData(content_url2);
                startActivity(intent2);
                break;
        }
    }

    @Subscribe
    public void onLogicCallBack(AccountLogic.LogicEvent event) {
        // Loading is hidden for every LogicEvent this fragment receives, including types other
        // than 11, before the type is checked.
        lodingView.setVisibility(View.GONE);
        if (event.getEventType() == 11) {
            // Result code 0 means the name was accepted. The name is stored on the host activity
            // before SignUpOkEvent is posted, and the cast requires the host to be a
            // SignUpActivity.
            if (event.getResultCode() == 0) {
                SignUpOkEvent signUpOKEvent = new SignUpOkEvent();
                signUpOKEvent.position = getArguments().getInt("position");
                ((SignUpActivity)getActivity()).setUserName(etUsername.getText().toString());

                EventBus.getDefault().post(signUpOKEvent);
                tvErrorInfo.setText("");

            } else {
                // On failure the event's message is shown, while the terms block stays hidden from
                // the continue press.
                tvErrorInfo.setText(event.message);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }
}
