/*
 * Gives every screen one shell and one lifecycle: a subclass supplies a layout id and an init
 * step, and may show the shared loading dialog. onDestroy releases the dialog and then the view
 * bindings, both before the platform teardown.
 */
package com.dortaria.app.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dortaria.app.R;
import com.dortaria.app.widget.TitleToolbar;
import com.dortaria.app.widget.dialog.LoadingDialog;

/**
 * Puts the content layout under a title bar, fills @BindData fields from the Intent extras, binds
 * the views and then calls init.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected TitleToolbar toolbar;
    protected View toolbarLine;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        toolbarLine = findViewById(R.id.toolbar_line);
        ViewGroup content = findViewById(R.id.base_content);
        // Inflated against the content container without attaching, so the container's layout
        // params apply, then added by hand.
        View contentView = getLayoutInflater().inflate(getContextViewId(), content, false);
        content.addView(contentView);
        // Injection runs before binding and init, so init already sees the extra values; with no
        // extras the fields keep their defaults.
        BindDataInjector.inject(this, getIntent().getExtras());
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState, contentView);
        // Checked after init, so a subclass that sets a title or back button in init keeps the bar
        // visible.
        if (toolbar.isEmpty()) {
            toolbar.setVisibility(View.GONE);
            toolbarLine.setVisibility(View.GONE);
        }
    }

    protected abstract int getContextViewId();

    protected abstract void init(Bundle savedInstanceState, View contentView);

    public void showBackNavigation() {
        toolbar.showBackNavigation();
    }

    public void setCenterTitle(String title) {
        toolbar.setTitle(title);
    }

    public void showLoadingDialog(boolean show) {
        // One dialog is made on first use and reused for every later show or dismiss.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes so its window is not left behind.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        unbinder.unbind();
        super.onDestroy();
    }
}
