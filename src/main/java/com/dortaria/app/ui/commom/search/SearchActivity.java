/*
 * Search screen with a text box, a panel of suggested host labels and an embedded HomeItemFragment
 * that shows results. On start it adds the fragment and asks HostSearchp for the host list, which
 * becomes clickable labels. A search from the keyboard, the button or a label hides the keyboard
 * and the label panel and passes the term to the fragment. mLastSearch stops a typed term from
 * running again when it equals the previous one. Back first restores a hidden label panel and
 * leaves the screen only when the panel is already showing.
 */
package com.dortaria.app.ui.commom.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseActivity;
import com.dortaria.app.ui.home.HomeItemFragment;
import com.dortaria.app.ui.shop.ShopStandardChooseLy;
import com.dortaria.app.widget.T;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements IHostSearchControl.IHostSearchV {
    @BindView(R.id.ly_base_seearch)
    LinearLayout lyBase;
    @BindView(R.id.search_choose_item)
    RelativeLayout searchHostLy;
    @BindView(R.id.search_title)
    TextView tvTitle;
    @BindView(R.id.search_label_ly)
    ShopStandardChooseLy chooseLy;
    @BindView(R.id.activity_search_search_ev)
    EditText evSearch;
    @BindView(R.id.search_clean_btn)
    ImageView imgClean;
    HomeItemFragment homeItemFragment;

    /**
     * Holds the last term sent to the fragment, whether typed or picked from a label. It starts
     * empty, so the first non-empty typed search runs.
     */
    private String mLastSearch = "";

    private IHostSearchControl.IHostSearchP hostPresenter;


    @Override
    protected int getContextViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        lyBase.setBackgroundColor(Color.WHITE);
        homeItemFragment = HomeItemFragment.getInstance("", true, false);
        getSupportFragmentManager().beginTransaction().add(R.id.search_frame_ly, homeItemFragment).commit();

        setEvContentListener();

        // The request starts only after the fragment and the listeners are set up; its result
        // arrives later through setHostListData.
        hostPresenter = new HostSearchp(this);
        hostPresenter.startGetHostList();
    }

    private void addHostData(List<String> data) {
        tvTitle.setVisibility(View.VISIBLE);
        chooseLy.setClickSelBgRes(R.color.white);
        chooseLy.setClickSelBgRes(R.drawable.shape_shop_standard_item_rect_normal_bg);
        chooseLy.setShopstandardDatalist(data);
        chooseLy.setOnItemClickListerer(new ShopStandardChooseLy.OnItemClickListerer() {
            @Override
            public void onItemClick(int position, int itemsize) {
                // Clicking a label searches its text directly, skipping the empty check and the
                // repeat check in clickSearch. It is then the last search, so a typed term that
                // differs from it runs again.
                String chooseText = chooseLy.getChooseText();
                search(chooseText);
                mLastSearch = chooseText;
            }
        });
        searchHostLy.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    private void setEvContentListener() {
        evSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box holds text, and text made only of
                // spaces counts.
                imgClean.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        evSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // Returning true consumes the search action; other editor actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                    clickSearch();
                    isSearch = true;
                }
                return isSearch;
            }
        });
    }

    @OnClick(R.id.search_clean_btn)
    void clickClean(View v) {
        // Emptying the box hides the clear button through the watcher but leaves mLastSearch as it
        // was, so typing the same term again does not search.
        evSearch.setText("");
    }

    @OnClick(R.id.activity_search_back_btn)
    void clickBack(View v) {
        back();
    }

    @OnClick(R.id.activity_search_search_btn)
    void clickSearch(View v) {
        clickSearch();
    }

    private void clickSearch() {

        // Input is trimmed before the comparison: with mLastSearch "shoes", typing " shoes " does
        // nothing, while "shoe" searches.
        String s = evSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            if (TextUtils.isEmpty(mLastSearch) || !mLastSearch.equals(s)) {
                search(s);
                mLastSearch = s;
            }
        } else {
            T.showShort(R.string.search_hint);
        }
    }

    /**
     * Every search, typed or from a label, ends here. Hiding searchHostLy is what makes the next
     * back press restore the panel instead of leaving.
     */
    protected void search(String str) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(evSearch.getWindowToken(), 0);
        evSearch.clearFocus();
        searchHostLy.setVisibility(View.GONE);
        homeItemFragment.setSearchRequest(str);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to back() and consumed, so the panel rule holds for the hardware key as
        // well as the on-screen button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void back() {
        // Example: after a search the panel is gone, so the first back shows it again and the
        // second closes the screen.
        if (searchHostLy.getVisibility() == View.VISIBLE) {
            onBackPressed();
        } else {
            searchHostLy.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setHostListData(List<HostBean> hostBeans) {
        // A missing or empty list skips addHostData, so the title is not made visible and no
        // labels are set.
        if (hostBeans == null || hostBeans.size() == 0) {
            return;
        }
        List<String> data = new ArrayList<>();
        for (HostBean hostBean : hostBeans) {
            data.add(hostBean.getName());
        }
        addHostData(data);

    }

    @Override
    public void showloading(boolean isloading) {
        showLoadingDialog(isloading);
    }

    @Override
    protected void onDestroy() {
        if (hostPresenter != null) {
            // Cancelling the pending host request keeps its callbacks from reaching this destroyed
            // view.
            hostPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
