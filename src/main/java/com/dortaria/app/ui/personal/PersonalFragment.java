/*
 * Shows the personal page: balance, today's income and bank card from a money presenter, a banner
 * from an ad presenter, and a sectioned list whose clicks open screens of
 * MyPersonalSecondBaseActivity, each chosen by a string extra. Most actions first check
 * AccountManager.getAccount() and send the user to login when it is null. Screens started for a
 * result use request codes 11, 13 and 16, and onActivityResult maps these back to a header
 * refresh, a money and header refresh, or the logged-out header. The update entry sends the update
 * presenter the city of the current location, and first asks for location permissions when no
 * location is cached. setAppUpdateResult then decides whether the update dialog appears.
 */
package com.dortaria.app.ui.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.dortaria.app.APP;
import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.base.WebViewActivity;
import com.dortaria.app.net.API;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.commom.AccountManager;
import com.dortaria.app.ui.commom.ImgLoadUtil;
import com.dortaria.app.ui.commom.ad.AdBean;
import com.dortaria.app.ui.commom.ad.c.IAdControl;
import com.dortaria.app.ui.commom.ad.p.AdPresenter;
import com.dortaria.app.ui.location.AppLocation;
import com.dortaria.app.ui.personal.bean.AppUpdateInfoBean;
import com.dortaria.app.ui.personal.bean.PersonMoneyBean;
import com.dortaria.app.ui.personal.bean.PersonalMainListItemBean;
import com.dortaria.app.ui.personal.c.IAppUpdateControl;
import com.dortaria.app.ui.personal.c.IPersonalMoneyControl;
import com.dortaria.app.ui.personal.p.AppUpdateP;
import com.dortaria.app.ui.personal.p.PersonlP;
import com.dortaria.app.ui.personal.v.MyPersonalSecondBaseActivity;
import com.dortaria.app.ui.personal.v.MyTotalMoneyActivity;
import com.dortaria.app.utils.CommonUtils;
import com.dortaria.app.utils.PermissionHelper;
import com.dortaria.app.widget.T;
import com.dortaria.app.widget.dialog.AppUpdateDialog;
import com.dortaria.app.widget.dialog.CallPhoneDialog;

import java.util.List;

/**
 * Serves as the view for three presenters and as the click listener of the bottom list. The
 * presenters call back into setMoneydata, setAdDataList, setAppUpdateResult and showloading.
 */
public class PersonalFragment extends BaseFragment implements PersonalBottomLy.OnPersonalMainListtClickListener, IPersonalMoneyControl.IPersonlV, IAdControl.IAdV, IAppUpdateControl.IAppUpdateV {
    /**
     * Returns a new fragment on each call, with no arguments set.
     */
    public static PersonalFragment getInstance() {
        return new PersonalFragment();
    }

    /**
     * The bound views are set by PersonalFragment_ViewBinding and reset to null by its unbind, so
     * they can be used only between those two points.
     */
    @BindView(R.id.fragment_personal_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.fragment_personal_today_money)
    TextView tvToDayMoney;
    @BindView(R.id.fragment_personal_bank_card_num_tv)
    TextView tvCardNum;
    @BindView(R.id.fragment_personal_notify_noread_ic_img)
    TextView tvNoReadMsgNotify;
    @BindView(R.id.personal_base_main_ly)
    RelativeLayout lyBase;
    @BindView(R.id.fragment_personal_list_ly)
    PersonalBottomLy personalBottomLy;
    @BindView(R.id.fragment_personal_msg_ly)
    PersonalTopInfoLayout topInfoLayout;
    @BindView(R.id.personal_new_ly)
    ImageView imgNews;
    /**
     * The presenters are created in initialView and released in onDestroy.
     */
    private IPersonalMoneyControl.IPersonlP personP;
    private IAdControl.IAdP adpresenter;
    /**
     * Holds the first item of the last non-empty ad list and is read by the banner click. It stays
     * null until such a list arrives.
     */
    private AdBean mAdbean = null;
    private IAppUpdateControl.IAppUpdateP appUpdateP;
    /**
     * Each dialog is created on first use and reused afterwards.
     */
    private AppUpdateDialog appUpdateDialog;
    private CallPhoneDialog callPhoneDialog;
    /**
     * Replaced by a new helper on every permission request, so onRequestPermissionsResult always
     * forwards to the helper made most recently.
     */
    private PermissionHelper permissionHelper;

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        personalBottomLy.setOnPersonalMainListtClickListener(this);
        personP = new PersonlP(this);
        adpresenter = new AdPresenter(this);
        // Sends the argument 61 as a string, with two empty strings; onResume repeats the same
        // request so the banner refreshes each time the page comes back.
        adpresenter.start(String.valueOf(61), "", "");
        appUpdateP = new AppUpdateP(this);
        // Only a logged-in user gets the stored account copied into Account, the header refreshed
        // and a money request. This runs after personP is created on the lines above, which the
        // getMoney call needs.
        if (AccountManager.getAccount() != null) {
            Account.setAccount(AccountManager.getAccount());
            updateUserInfo();
            personP.getMoney();
        }
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_personal_head_view_layout;
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // lyBase is null while views are unbound, so the background is set only when the layout
        // exists.
        if (lyBase != null) {
            lyBase.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    @OnClick({R.id.fragment_personal_todaymoney_ly, R.id.fragment_personal_bank_list_ly, R.id.fragment_personal_totalmoney_ly})
    void clickTopMoneyLy(View view) {
        Intent intent = null;
        // All three money areas need a login; without one the click goes to login and nothing else
        // happens.
        if (AccountManager.getAccount() == null) {
            startToLogin();
            return;
        }
        switch (view.getId()) {
            // Today's income and total income both open the same total-money screen.
            case R.id.fragment_personal_todaymoney_ly:
            case R.id.fragment_personal_totalmoney_ly:
                intent = new Intent(getContext(), MyTotalMoneyActivity.class);
                break;
            case R.id.fragment_personal_bank_list_ly:
                intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_BANK_CARD");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @OnClick({R.id.fragment_personal_like_tv, R.id.fragment_personal_comment_tv, R.id.fragment_personal_follow_tv, R.id.fragment_personal_notify_lv})
    void clickPersonalCardBottomItem(View view) {
        Intent intent = null;
        if (AccountManager.getAccount() == null) {
            startToLogin();
            return;
        }
        // Every id handled here opens the same activity; only the string extra differs.
        intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
        switch (view.getId()) {
            case R.id.fragment_personal_like_tv:
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_LIKE");
                break;
            case R.id.fragment_personal_comment_tv:
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_COMMENT");
                break;
            case R.id.fragment_personal_follow_tv:
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_FOLLOW");
                break;
            case R.id.fragment_personal_notify_lv:
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_NOTIFY");
                // The unread badge is hidden as soon as notifications are opened, without waiting
                // for that screen to return.
                tvNoReadMsgNotify.setVisibility(View.GONE);
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.fragment_personal_msg_ly)
    void clickTopInfoLy(View view) {
        Intent intent = null;
        if (AccountManager.getAccount() != null) {
            intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
            intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_INFO");
        } else {
            startToLogin();
        }
        if (intent != null) {
            // Request code 11 makes onActivityResult refresh the header when the info screen
            // returns RESULT_OK.
            startActivityForResult(intent, 11);
        }

    }

    @Override
    public void OnPersonalMainItemClickListener(List<PersonalMainListItemBean> lists, int section, int position) {
        // Section 0 holds orders, 1 service, 2 settings and 3 about; any other section is ignored.
        switch (section) {
            case 0:
                if (AccountManager.getAccount() == null) {
                    startToLogin();
                } else {
                    // Positions are shifted by one because order tab 0 belongs to the section's
                    // right-side label. For example, the first item, position 0, opens tab 1.
                    clickMyOrder(position + 1);
                }
                break;
            case 1:
                clickService(position);
                break;
            case 2:
                clickSetting(position);
                break;
            case 3:
                clickAbout(position);
                break;
        }
    }

    @Override
    public void OnPersonalMainItemRightContentLableClickListener(List<PersonalMainListItemBean> lists, int section) {
        if (section == 0) {
            if (AccountManager.getAccount() == null) {
                startToLogin();
            } else {
                clickMyOrder(0);
            }
        }
    }

    /**
     * Positions 0 to 4 each set ACTION_SEL_TYPE to the same number; any other value opens the
     * order screen without that extra.
     */
    private void clickMyOrder(int position) {
        Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
        intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_ORDER");
        switch (position) {
            case 0:
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_SEL_TYPE, 0);
                break;
            case 1:
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_SEL_TYPE, 1);
                break;
            case 2:
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_SEL_TYPE, 2);
                break;
            case 3:
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_SEL_TYPE, 3);
                break;
            case 4:
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_SEL_TYPE, 4);
                break;
        }
        startActivity(intent);
    }

    /**
     * Position 0 opens the call dialog instead of a screen, and feedback at position 1 needs a
     * login. Code 13 makes onActivityResult refresh both money and header when feedback returns
     * RESULT_OK.
     */
    private void clickService(int position) {
        Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
        switch (position) {
            case 0:
                clickCallPhone();
                intent = null;
                break;
            case 1:
                if (AccountManager.getAccount() == null) {
                    intent = null;
                    startToLogin();
                } else {
                    intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_FEED_BACK");
                }
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, 13);
        }
    }

    private void clickSetting(int position) {
        Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
        // reqcode defaults to 11 so that info and address edits refresh the header on return.
        // System settings uses 16, which onActivityResult handles by showing the header as logged
        // out.
        int reqcode = 11;
        switch (position) {
            case 0:
                if (AccountManager.getAccount() == null) {
                    startToLogin();
                    intent = null;
                } else {
                    intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_INFO");
                }
                break;
            case 1:
                if (AccountManager.getAccount() == null) {
                    startToLogin();
                    intent = null;
                } else {
                    intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_ADDRESS");
                }
                break;
            case 2:
                reqcode = 16;
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_SYSTEM_SETTING");
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, reqcode);
        }
    }

    private void clickAbout(int position) {
        Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
        switch (position) {
            case 0:  //软件更新
                // The update entry never opens a screen: it calls the update presenter with the
                // cached city, or goes through the permission flow when no location is cached.
                intent = null;
                if (APP.getApp().getLocation() != null) {
                    appUpdateP.requestAppUpdatae(APP.getApp().getLocation().getCity());
                } else {
                    clickAppUpdateLocationPermission();
                }
                break;
            case 1:  //关于页面  协议等
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_ABOUT");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    void clickCallPhone() {
        // A new helper replaces the previous one so that onRequestPermissionsResult reaches this
        // request's callback.
        permissionHelper = new PermissionHelper(this);
        if (permissionHelper.hasSelfPermissions(getContext(), android.Manifest.permission.CALL_PHONE)) {
            if (callPhoneDialog == null) {
                callPhoneDialog = new CallPhoneDialog(getContext());
            }
            callPhoneDialog.show();
        } else {
            permissionHelper.add(android.Manifest.permission.CALL_PHONE);
            permissionHelper.request(new PermissionHelper.Callback() {
                @Override
                public void onPermissionAllow() {

                }

                @Override
                public void onPermissionDenied(boolean isAlwaysDenied, @NonNull List<String> deniedPermissions) {
                    // When the system will no longer show a rationale for CALL_PHONE, as after the
                    // user chose not to be asked again, gotoPermission is called in place of
                    // asking again.
                    if (!shouldShowRequestPermissionRationale(android.Manifest.permission.CALL_PHONE)) {
                        CommonUtils.gotoPermission();
                    }
                }
            });
        }
    }

    /**
     * After a grant, the update is requested with the city from the next location result, or an
     * empty string when that result is null. After a denial it is requested at once with an empty
     * city.
     */
    private void clickAppUpdateLocationPermission() {
        permissionHelper = new PermissionHelper(this);
        permissionHelper.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        permissionHelper.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionHelper.add(Manifest.permission.ACCESS_NETWORK_STATE);
        permissionHelper.add(Manifest.permission.READ_PHONE_STATE);
        permissionHelper.add(Manifest.permission.CHANGE_WIFI_STATE);
        permissionHelper.request(new PermissionHelper.Callback() {
            @Override
            public void onPermissionAllow() {
                // The listener is registered before startLocation so it is in place when results
                // arrive.
                APP.getApp().getAppLocation().addLocationListener(new AppLocation.OLocationCallBack() {
                    @Override
                    public void onLocationResult(AMapLocation amapLocation) {
                        appUpdateP.requestAppUpdatae((amapLocation == null ? "" : amapLocation.getCity()));
                    }
                });
                APP.getApp().getAppLocation().startLocation();
            }

            @Override
            public void onPermissionDenied(boolean isAlwaysDenied, @NonNull List<String> deniedPermissions) {
                appUpdateP.requestAppUpdatae("");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the helper from the latest request so that its Callback runs.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return changes nothing on the page.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 11 comes from the info and settings entries, 13 from feedback and 16 from system
        // settings.
        switch (requestCode) {
            case 11:
                updateUserInfo();
                break;
            case 16:
                topInfoLayout.setLoginOut();
                break;
            case 13:
                updateUserMoneyInfo();
                updateUserInfo();
                break;

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the banner and, for a logged-in user, the money figures each time the page
        // resumes.
        if (adpresenter != null) {
            adpresenter.start(String.valueOf(61), "", "");
        }
        if (AccountManager.getAccount() != null) {
            if (personP != null) {
                personP.getMoney();
            }
        }
    }

    private void updateUserInfo() {
        topInfoLayout.setAccount();
    }

    /**
     * Shows the stored account balance at once, then asks the presenter for fresh figures, which
     * setMoneydata later writes over it.
     */
    private void updateUserMoneyInfo() {
        Account accountEntity = AccountManager.getAccount();
        topInfoLayout.setAccount();
        tvTotalMoney.setText(accountEntity.getBalance());
        personP.getMoney();
    }

    @Override
    public void setMoneydata(PersonMoneyBean bean) {
        // A null result leaves the figures already on screen.
        if (bean == null) {
            return;
        }
        // Balance and new income go through CommonUtils.getFloatlastTwoPoion before display, while
        // the bank card value is shown as given.
        tvTotalMoney.setText(CommonUtils.getFloatlastTwoPoion(bean.getBalance()));
        tvToDayMoney.setText(CommonUtils.getFloatlastTwoPoion(bean.getNewIncome()));
        tvCardNum.setText(bean.getBankcard());
    }

    @Override
    public void onDestroy() {
        // Each presenter that was created is released, matching its creation in initialView.
        if (appUpdateP != null) {
            appUpdateP.onDestroy();
        }
        if (adpresenter != null) {
            adpresenter.onDestroy();
        }
        if (personP != null) {
            personP.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setAdDataList(List<AdBean> adbeanlist) {
        // A null or empty list leaves both the banner and mAdbean as they were.
        if (adbeanlist == null || adbeanlist.size() == 0) {
            return;
        }
        // Only the first item is used; if that item is null, mAdbean is cleared and the banner
        // hidden.
        AdBean bean = adbeanlist.get(0);
        mAdbean = bean;
        if (bean != null) {
            imgNews.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadNewsImg(getContext(), API.getImgLoadUrl(bean.getOperationPic()), imgNews);
        } else {
            imgNews.setVisibility(View.GONE);
        }


    }

    @OnClick(R.id.personal_new_ly)
    void clicknews(View view) {
        // The click does nothing until a banner item has arrived.
        if (mAdbean != null) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra(WebViewActivity.WEB_URL, mAdbean.getLink());
            intent.putExtra(WebViewActivity.WEB_TITLE, mAdbean.getOperationName());
            startActivity(intent);
        }
    }

    @Override
    public void setAppUpdateResult(AppUpdateInfoBean bean) {
        // A null result is reported with the update hint, the same as having no newer version.
        if (bean != null) {
            if (appUpdateDialog == null) {
                appUpdateDialog = new AppUpdateDialog(getContext());
            }
            // When isUpdateThisPageApk() is true, the server number must exceed the installed
            // version code. For example, 12 against 11 shows the dialog, but 11 against 11 shows
            // the hint. When it is false, the dialog is shown with no version check.
            if (bean.isUpdateThisPageApk()) {
                int curversion = CommonUtils.getVersionCode(getContext());
                int webversion = Integer.valueOf(bean.getAppVersionNumber());
                if (webversion > curversion) {
                    appUpdateDialog.setBean(bean);
                    appUpdateDialog.show();
                } else {
                    T.showShort(R.string.update_app_hint);
                }
            } else {
                appUpdateDialog.setBean(bean);
                appUpdateDialog.show();
            }

        } else {
            T.showShort(R.string.update_app_hint);
        }
    }

    @Override
    public void showloading(boolean load) {
        showLoadDialog(load);
    }
}
