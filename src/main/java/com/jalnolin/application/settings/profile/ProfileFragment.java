/*
 * Shows and edits the signed-in user's profile: avatar, phone, nickname, password change and
 * logout. The presenter arrives through setPresenter and, on every resume, fills the view through
 * setAvatarImageKey, setPhone and setNickName. Clicks open other screens or dialogs, and a
 * confirmed nickname result goes back to the presenter to store and save. isNameChanged and
 * isVisitor are shared between the result handler and getNameChaged, which the presenter reads to
 * decide whether a save goes to the server.
 */
package com.jalnolin.application.settings.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.authenticator.AuthenticatorActivityV2;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.apache.log4j.Logger;

public class ProfileFragment extends Fragment implements ProfileContract.View {

    private final Logger mLogger = Logger.getLogger(getClass());

    @BindView(R.id.avatar)
    AvatarImageView mIvAvatar;
    @BindView(R.id.username)
    TextView mTvUserName;
    @BindView(R.id.nickname)
    TextView mTvNickName;
    @BindView(R.id.profile_item_change_pwd)
    LinearLayout profile_item_change_pwd;
    @BindView(R.id.img_change_pwd)
    ImageView img_change_pwd;
    @BindView(R.id.profile_item_nickname)
    LinearLayout profile_item_nickname;
    @BindView(R.id.profile_item_avatar)
    LinearLayout profile_item_avatar;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.img_nickname)
    ImageView img_nickname;

    private ProfileContract.Presenter mPresenter;
    /**
     * Set by setPhone; when true, editing is disabled and name saves are suppressed.
     */
    private boolean isVisitor =false;
    /**
     * Set when a returned nickname differs from the one last shown.
     */
    private boolean isNameChanged = false;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void setPresenter(ProfileContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the screen after returning from another activity;
        // setPresenter must have run by now, or this throws a NullPointerException.
        mPresenter.start();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding once the layout exists fills the @BindView fields and click handlers that every
        // later method uses.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.profile_item_avatar)
    public void onChangeAvatar() {

        // Storage read permission is requested first; the selector opens only when it is granted,
        // and a denial does nothing.
        RxPermissions.getInstance(getContext()).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Single selection with a camera entry, so one image is picked per
                            // change, with title colours taken from the app palette.
                            ImageConfig imageConfig
                                    = new ImageConfig.Builder(
                                    new PicassoLoader())
                                    .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                    .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                                    .titleTextColor(getResources().getColor(R.color.white))
                                    .singleSelect()
                                    .showCamera()
                                    .build();
                            ImageSelector.open(getActivity(), imageConfig);   // 开启图片选择器
                        }
                    }
                });
    }

    @OnClick(R.id.profile_item_nickname)
    public void onChangeNickName() {
        Intent intent = new Intent(getContext(), ProfileNameActivity.class);
        // The request code lets onActivityResult recognise the returned nickname.
        startActivityForResult(intent, RequestCodes.NICK_NAME);
    }

    @OnClick(R.id.profile_item_change_pwd)
    public void onChangePassword() {
        Intent intent = new Intent(getContext(), AuthenticatorActivityV2.class);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, RequestCodes.CHANGE_PASSWORD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RequestCodes.NICK_NAME == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Only a confirmed result that carries an intent is read; a cancel leaves the name as
            // it was.
            String name = data.getStringExtra("nickname");
            // The tag holds the nickname last passed to setNickName, so comparing against it
            // detects a real edit. With tag 'Ann', a result of 'Ann' gives false and later blocks
            // the server save, while 'Anna' gives true.
            isNameChanged = !mTvNickName.getTag().equals(name);
            mPresenter.setNickName(name);
            // setNickName stores the name locally first; save then decides from getNameChaged
            // whether to push it.
            mPresenter.save();
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getActivity().getCacheDir(), ".png")));

        uCrop.start(getActivity());
    }

    @OnClick(R.id.btn_log_out)
    void onLogOutClick() {
        // Logout happens only after the user confirms the dialog; a cancel leaves the session
        // open.
        Rx.confirmationDialog(getActivity().getSupportFragmentManager(), "确认退出登录")
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mPresenter.removeAccount();
                            // The host activity is closed right after the session is ended, while
                            // the logout request itself runs in the background.
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void setAvatarImageKey(String imageKey) {
        mPresenter.loadImageInto(getContext(), imageKey, mIvAvatar);
    }

    @Override
    public void setNickName(String nickName) {
        mTvNickName.setText(nickName);
        // The tag keeps the exact shown name for the change check in onActivityResult.
        mTvNickName.setTag(nickName);
        // The avatar placeholder shows at most the last two characters, coloured from a seed of
        // the whole name: 'Alexander' shows 'er', while 'Al' or 'A' is shown whole.
        if (nickName.length() > 2) {
            mIvAvatar.setTextAndColor(nickName.substring(nickName.length() - 2, nickName.length()),
                    mIvAvatar.getColorBySeed(nickName));
        } else {
            mIvAvatar.setTextAndColor(nickName, mIvAvatar.getColorBySeed(nickName));
        }
    }

    @Override
    public void setPhone(String phone) {
        mTvUserName.setText(phone);

        /**
         * 若为visitor帐号 则禁用名字修改, 头像修改, 修改密码
         */
        isVisitor = phone.equals("00000000000");
        // Each editable row is disabled and its arrow icon hidden, so no click handler can start
        // an edit.
        if (isVisitor) {
            profile_item_change_pwd.setEnabled(false);
            img_change_pwd.setVisibility(View.GONE);

            profile_item_nickname.setEnabled(false);
            img_nickname.setVisibility(View.GONE);

            profile_item_avatar.setEnabled(false);
            img_avatar.setVisibility(View.GONE);
        }
    }

    @Override
    public void toast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(@StringRes int resource) {
        Toast.makeText(getContext(), resource, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean getNameChaged() {
        // A visitor never reports a change, so save sends nothing for name edits on that account.
        return !isVisitor && isNameChanged;
    }

}
