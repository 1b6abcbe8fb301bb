/*
 * Inflates the header layout into itself and shows either the logged-out placeholder or the
 * current account. setAccount reads the account from Account first, and from AccountManager when
 * that returns null. It then fills the name, signature and avatar, and setLoginOut resets all
 * three.
 */
package com.dortaria.app.ui.personal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortaria.app.R;
import com.dortaria.app.net.API;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.commom.AccountManager;
import com.dortaria.app.ui.commom.ImgLoadUtil;

/**
 * Profile header: avatar, nickname (the phone when no nickname is set) and signature. It starts
 * in the logged-out state.
 */
public class PersonalTopInfoLayout extends LinearLayout {
    private final ImageView imgAvatar;
    private final TextView tvNickName;
    private final TextView tvSignature;

    public PersonalTopInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_personal_top_info, this);
        imgAvatar = findViewById(R.id.personal_top_avatar_img);
        tvNickName = findViewById(R.id.personal_top_nickname_tv);
        tvSignature = findViewById(R.id.personal_top_signature_tv);
        setLoginOut();
    }

    public void setAccount() {
        Account account = Account.getAccount();
        // A non-null account is required from one of the two lookups, since the next lines use it
        // without a check.
        if (account == null) {
            account = AccountManager.getAccount();
        }
        tvNickName.setText(TextUtils.isEmpty(account.getNickName()) ? account.getPhone() : account.getNickName());
        tvSignature.setText(account.getIndividualResume());
        ImgLoadUtil.loadNewsImg(getContext(), API.getImgLoadUrl(account.getHeadSculpture()), imgAvatar);
    }

    public void setLoginOut() {
        tvNickName.setText(R.string.personal_no_login);
        tvSignature.setText("");
        // Clearing Glide first cancels any pending avatar load, so that load cannot replace the
        // placeholder afterwards.
        Glide.clear(imgAvatar);
        imgAvatar.setImageResource(R.mipmap.ic_default_img);
    }
}
