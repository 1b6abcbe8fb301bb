/*
 * type and selType carry the @BindData keys of the launch extras, and init reads them. init maps
 * type to a title and a fragment, then adds that fragment to the container once. The comment type
 * shows only the no-data view. A type with no case keeps the app name as title and leaves the
 * container empty.
 */
package com.dortaria.app.ui.personal.v;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseActivity;
import com.dortaria.app.base.BindData;

/**
 * Hosts one second-level screen of the "mine" tab, chosen by ACTION_TYPE_SECOND_FRAGMENT.
 */
public class MyPersonalSecondBaseActivity extends BaseActivity {

    /**
     * Extra key whose value picks the screen; the values are the case strings in init, e.g.
     * BankCardListFragment sends "ACTION_TYPE_SECOND_MY_ADD_BANK_CARD".
     */
    public static final String ACTION_TYPE_SECOND_FRAGMENT = "ACTION_TYPE_SECOND_FRAGMENT";
    /**
     * Extra key for the order state filter; of the cases in init, only the order screen reads it.
     */
    public static final String ACTION_SEL_TYPE = "ACTION_SEL_TYPE";

    @BindData(ACTION_TYPE_SECOND_FRAGMENT)
    String type = "";
    @BindData(ACTION_SEL_TYPE)
    int selType = 0;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_personal_second;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        showBackNavigation();
        Fragment screen = null;
        // Fallback title for a type with no case.
        int title = R.string.app_name;
        switch (type) {
            case "ACTION_TYPE_SECOND_MY_INFO":
                title = R.string.my_info_title;
                screen = new MyInfoFragment();
                break;
            case "ACTION_TYPE_SECOND_MY_ORDER":
                title = R.string.order_title;
                // selType 0 becomes the empty state (all orders); any other number is passed as
                // text, e.g. 3 becomes "3".
                screen = OrderListFragment.getInstance(selType == 0 ? "" : String.valueOf(selType));
                break;
            case "ACTION_TYPE_SECOND_MY_FEED_BACK":
                title = R.string.feedback_title;
                screen = new FeedBackFragment();
                break;
            case "ACTION_TYPE_SECOND_SYSTEM_SETTING":
                title = R.string.setting_title;
                screen = new SystemSettingFragment();
                break;
            case "ACTION_TYPE_SECOND_MY_ABOUT":
                title = R.string.about_title;
                screen = new AboutFragment();
                break;
            case "ACTION_TYPE_SECOND_MY_COMMENT":
                title = R.string.personal_comment;
                // No fragment here: the comment screen only shows the no-data view.
                contentView.findViewById(R.id.activity_personal_second_no_data).setVisibility(View.VISIBLE);
                break;
            case "ACTION_TYPE_SECOND_MY_BANK_CARD":
                title = R.string.personal_bank_card;
                screen = new BankCardListFragment();
                break;
            case "ACTION_TYPE_SECOND_MY_ADD_BANK_CARD":
                title = R.string.personal_list_add_bank_card;
                screen = new AddBankCardFragment();
                break;
            case "ACTION_TYPE_SECOND_MY_LIKE":
                title = R.string.personal_like;
                screen = new LikeListFragment();
                break;
            case "ACTION_TYPE_SECOND_MY_FOLLOW":
                title = R.string.personal_follow;
                screen = new FollowListFragment();
                break;
            case "ACTION_TYPE_SECOND_MY_NOTIFY":
                title = R.string.personal_notify;
                screen = new NotifyListFragment();
                break;
            case "ACTION_TYPE_SECOND_MY_ADDRESS":
                title = R.string.personal_list_address;
                screen = new TakeGoodsAddressFragment();
                break;
        }
        setCenterTitle(getString(title));
        // After a restore the fragment manager re-creates the fragment itself, so adding it again
        // would stack a second copy.
        if (screen != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.activity_personal_second_ly, screen).commit();
        }
    }
}
