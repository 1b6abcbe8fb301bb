/*
 * Each of the four rows starts an edit: a text dialog for nickname or signature, a list dialog for
 * sex, or the system picker for a new head image. A picked image is copied to the cache and
 * uploaded with OkGo, and its server path is then sent. The value being sent is held in pending,
 * and the matching MyInfoP result callback writes it into the shared Account only on success.
 * saved() then persists the account and redraws the fields. pending holds one value at a time, so
 * each callback applies whatever the latest edit stored.
 */
package com.dortaria.app.ui.personal.v;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.net.API;
import com.dortaria.app.net.ImgJsonBack;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.commom.AccountManager;
import com.dortaria.app.ui.commom.ImgLoadUtil;
import com.dortaria.app.ui.personal.c.IMyInfoControl;
import com.dortaria.app.ui.personal.p.MyInfoP;
import com.dortaria.app.widget.T;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Profile: head image, nickname, sex and signature. Each saved change is kept in the account and
 * makes the screen return RESULT_OK.
 */
public class MyInfoFragment extends BaseFragment implements IMyInfoControl.IMyInfoV, View.OnClickListener {
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int PICK_IMAGE = 21;
    private ImageView imgHead;
    private TextView tvNickName;
    private TextView tvSex;
    private TextView tvSign;
    private IMyInfoControl.IMyInfoP presenter;
    /**
     * The value last sent to the server, set by the dialogs and by the upload's success, and read
     * by whichever result callback arrives.
     */
    private String pending;

    @Override
    public int fragmentView() {
        return R.layout.fragment_my_info;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        imgHead = view.findViewById(R.id.my_info_head_img);
        tvNickName = view.findViewById(R.id.my_info_nickname_tv);
        tvSex = view.findViewById(R.id.my_info_sex_tv);
        tvSign = view.findViewById(R.id.my_info_sign_tv);
        for (int id : new int[]{R.id.my_info_head_ly, R.id.my_info_nickname_ly, R.id.my_info_sex_ly, R.id.my_info_sign_ly}) {
            view.findViewById(id).setOnClickListener(this);
        }
        presenter = new MyInfoP(this);
        // Fills the fields from the current account before any edit, and again after each saved
        // change.
        showAccount();
    }

    private void showAccount() {
        Account account = Account.getAccount();
        tvNickName.setText(account.getNickName());
        String[] sexes = getResources().getStringArray(R.array.my_info_sex_items);
        // Sex is stored as "1" or "2" and mapped to the first or second entry of
        // my_info_sex_items; any other value, null included, shows blank.
        tvSex.setText("1".equals(account.getSex()) ? sexes[0] : "2".equals(account.getSex()) ? sexes[1] : "");
        tvSign.setText(account.getIndividualResume());
        // The stored head image value goes through API.getImgLoadUrl before it is loaded.
        ImgLoadUtil.loadNewsImg(getContext(), API.getImgLoadUrl(account.getHeadSculpture()), imgHead);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_info_head_ly:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.my_info_nickname_ly:
                edit(true, Account.getAccount().getNickName());
                break;
            case R.id.my_info_sign_ly:
                edit(false, Account.getAccount().getIndividualResume());
                break;
            case R.id.my_info_sex_ly:
                new AlertDialog.Builder(getContext()).setItems(R.array.my_info_sex_items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog positions start at 0 and the stored codes at 1, so picking the
                        // second item (which = 1) sends 2 and later stores "2".
                        pending = String.valueOf(which + 1);
                        presenter.changeSex(which + 1);
                    }
                }).show();
                break;
        }
    }

    /**
     * One dialog serves both text fields: isNickName picks the title and which presenter call gets
     * the text, and cancel just dismisses with no request.
     */
    private void edit(final boolean isNickName, String value) {
        final EditText input = new EditText(getContext());
        input.setText(value);
        new AlertDialog.Builder(getContext()).setTitle(isNickName ? R.string.my_info_nickname : R.string.my_info_sign)
                .setView(input).setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.my_info_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed before sending, so an all-space entry is sent as an empty
                        // string; no emptiness check is made here.
                        pending = input.getText().toString().trim();
                        if (isNickName) {
                            presenter.commitChangenNickName(pending);
                        } else {
                            presenter.commitChangeSign(pending);
                        }
                    }
                }).show();
    }

    /**
     * Copies the picked image to the cache, uploads it, then saves its server path as the head image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a Uri.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The cache file name is fixed, so each pick overwrites the previous copy.
        File file = new File(getContext().getCacheDir(), "head_upload.png");
        // The picked Uri is read through the content resolver and copied to a real file for
        // upload; try-with-resources closes both streams.
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A copy failure shows the failure toast and sends nothing.
            saved(false);
            return;
        }
        // The loading dialog is closed below on upload error; on success the flow moves on to
        // MyInfoP.changeHeadimg.
        showloading(true);
        // Tagged with the fragment so onDestroy can cancel the upload through cancelTag.
        OkGo.<List<String>>post(API.IMG_UPLOAD).params("file", file).tag(this).execute(new ImgJsonBack<List<String>>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData extraData, List<String> rows) {
                // A missing or empty path list counts as an upload failure.
                if (rows == null || rows.isEmpty()) {
                    onError(false);
                    return;
                }
                // The first returned path becomes the new head image value.
                pending = rows.get(0);
                presenter.changeHeadimg(pending);
            }

            @Override
            protected void onError(boolean isFailed) {
                showloading(false);
                saved(false);
            }
        });
    }

    /**
     * On success the caller has already updated Account. The account is saved, RESULT_OK is set,
     * and the screen stays open for more edits.
     */
    private void saved(boolean success) {
        if (!success) {
            T.showShort(R.string.my_info_fail);
            return;
        }
        AccountManager.saveAccount(Account.getAccount());
        getActivity().setResult(Activity.RESULT_OK);
        showAccount();
    }

    @Override
    public void setChangeSexResult(boolean success) {
        if (success) {
            // Account is changed only after the server confirms, so a failed change leaves the
            // shown value as it was.
            Account.getAccount().setSex(pending);
        }
        saved(success);
    }

    @Override
    public void setChangeHeadimgResult(boolean success) {
        if (success) {
            Account.getAccount().setHeadSculpture(pending);
        }
        saved(success);
    }

    @Override
    public void commitChangenNickName(boolean success) {
        if (success) {
            Account.getAccount().setNickName(pending);
        }
        saved(success);
    }

    @Override
    public void commitChangeSign(boolean success) {
        if (success) {
            Account.getAccount().setIndividualResume(pending);
        }
        saved(success);
    }

    @Override
    public void commitChangePhone(boolean success) {
        if (success) {
            Account.getAccount().setPhone(pending);
        }
        saved(success);
    }

    @Override
    public void showloading(boolean isLoading) {
        showLoadDialog(isLoading);
    }

    @Override
    public void onDestroy() {
        // Cancels any upload still tagged with this fragment before the presenter's onDestroy
        // runs.
        OkGo.getInstance().cancelTag(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
