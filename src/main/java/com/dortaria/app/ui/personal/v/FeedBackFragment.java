/*
 * Feedback form. The commit button sends the text to FeedBackP, which shows a loading dialog while
 * busy and then calls setCommitResult. Success toasts, sets RESULT_OK and closes the screen.
 */
package com.dortaria.app.ui.personal.v;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.ui.personal.c.IFeedBackControl;
import com.dortaria.app.ui.personal.p.FeedBackP;
import com.dortaria.app.widget.T;

public class FeedBackFragment extends BaseFragment implements IFeedBackControl.IFeedBackV {
    private IFeedBackControl.IFeedBackP presenter;

    @Override
    public int fragmentView() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        // Made in initialView, so the presenter is null until the view exists; onDestroy checks
        // for that.
        presenter = new FeedBackP(this);
        final EditText etText = view.findViewById(R.id.feed_back_et);
        view.findViewById(R.id.feed_back_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, without trimming.
                presenter.commitResult(etText.getText().toString());
            }
        });
    }

    @Override
    public void setCommitResult(boolean success) {
        // On failure the screen stays open with the typed text, so the user can send again.
        if (!success) {
            T.showShort(R.string.feedback_fail);
            return;
        }
        T.showShort(R.string.feedback_ok);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showloading(boolean isLoading) {
        showLoadDialog(isLoading);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
