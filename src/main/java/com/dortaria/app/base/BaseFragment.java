/*
 * Gives fragments one view lifecycle and a load hook that fires when the fragment is actually
 * seen. Both visibility callbacks, the user-visible hint and show/hide, route through
 * loadIfVisible. loadIfVisible treats a bound view as proof that a view exists. The unbinder is
 * cleared in onDestroyView, so a hint before the view exists, or after it is gone, loads nothing.
 */
package com.dortaria.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dortaria.app.ui.login.LoginActivity;
import com.dortaria.app.widget.dialog.LoadingDialog;

/**
 * Inflates fragmentView(), fills @BindData fields from the arguments, binds the views and calls
 * initialView. lazyLoad runs each time the fragment becomes visible while its view is bound.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(fragmentView(), container, false);
        // Arguments are injected before binding and initialView, so subclasses can read them
        // there; null arguments leave the field defaults.
        BindDataInjector.inject(this, getArguments());
        unbinder = ButterKnife.bind(this, view);
        initialView(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is created, since no visibility
        // callback follows in that case.
        loadIfVisible();
        return view;
    }

    public abstract int fragmentView();

    public abstract void initialView(View view, Bundle savedInstanceState);

    protected void lazyLoad() {
    }

    private void loadIfVisible() {
        // A non-null unbinder means the view is bound; lazyLoad can run again on each show, so
        // subclasses guard against repeats themselves.
        if (unbinder != null && getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadIfVisible();
        }
    }

    /**
     * False means there is nothing to go back to inside the fragment.
     */
    public boolean isCanBack() {
        return false;
    }

    public void showLoadDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    protected void startToLogin() {
        // Request code 11 is what comes back to this fragment's onActivityResult when the login
        // screen finishes.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 11);
    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        unbinder.unbind();
        // Cleared so visibility changes between views do not call lazyLoad against a missing view.
        unbinder = null;
        super.onDestroyView();
    }
}
