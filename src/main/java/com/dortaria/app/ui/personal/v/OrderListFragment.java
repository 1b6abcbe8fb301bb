/*
 * Shows orders in a pull-to-refresh list with its own adapter rather than PersonalListFragment. A
 * top pull calls refresh(), which sets replace so the next setOrderList clears the old rows. A
 * bottom pull asks OrderListP for the next page, whose rows are appended. Paying starts
 * PayActivity for one order; on return the presenter queries that order and the list reloads, and
 * a confirmed receipt also reloads. The state filter comes from the ORDER_STATE argument set by
 * getInstance.
 */
package com.dortaria.app.ui.personal.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.base.BindData;
import com.dortaria.app.ui.commom.pay.v.PayActivity;
import com.dortaria.app.ui.personal.bean.MyOrderListBean;
import com.dortaria.app.ui.personal.c.IOrderListControl;
import com.dortaria.app.ui.personal.p.OrderListP;
import com.dortaria.app.widget.T;
import com.dortaria.app.widget.list.ListRecyclerView;
import com.dortaria.app.widget.list.RefreshSlideLayout;

import java.util.Arrays;
import java.util.List;

/**
 * The member's orders of one state ("" all, "1" unpaid .. "4" done), a page at a time. Unpaid
 * orders can be paid, shipped ones confirmed as received.
 */
public class OrderListFragment extends BaseFragment implements IOrderListControl.OrderListV, RefreshSlideLayout.OnPullLoadingListener {
    /**
     * Request code for PayActivity, matched in onActivityResult.
     */
    private static final int PAY = 31;
    /**
     * State codes in the order of the personal_order_rows labels. A code's index picks its label
     * and its button: index 0 ("1") shows pay, index 2 ("3") shows confirm.
     */
    private static final List<String> STATES = Arrays.asList("1", "2", "3", "4");

    @BindData("ORDER_STATE")
    String state = "";

    private RefreshSlideLayout refreshLy;
    private View noData;
    private final OrderAdapter adapter = new OrderAdapter();
    private IOrderListControl.OrderListP presenter;
    /**
     * True from a refresh request until its first result, so that result replaces the rows instead
     * of appending.
     */
    private boolean replace;
    /**
     * Order number last sent to PayActivity; null until a pay button is tapped.
     */
    private String payingNumber;

    /**
     * Pass "" or one of the STATES codes; MyPersonalSecondBaseActivity derives it from selType.
     */
    public static OrderListFragment getInstance(String state) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_STATE", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        refreshLy = view.findViewById(R.id.order_list_refresh_ly);
        noData = view.findViewById(R.id.order_list_no_data);
        refreshLy.setOnPullLoadingListener(this);
        // Enables pulling from the bottom, which onLoading turns into a next-page request.
        refreshLy.setSlideEnable(Gravity.BOTTOM, true);
        ((ListRecyclerView) view.findViewById(R.id.order_list_view)).setAdapter(adapter);
        // state must already be bound here, since it is handed to the presenter only this once.
        presenter = new OrderListP(this, state);
        refresh();
    }

    private void refresh() {
        // Set before the request so this refresh's result clears the old rows.
        replace = true;
        presenter.onRefresh();
    }

    @Override
    public void onLoading(int gravity) {
        // TOP reloads from the first page; any other gravity, such as the BOTTOM enabled above,
        // fetches the next page.
        if (gravity == Gravity.TOP) {
            refresh();
        } else {
            presenter.onLoadMore();
        }
    }

    @Override
    public void setOrderList(List<MyOrderListBean> list) {
        if (replace) {
            adapter.clearData();
            // Cleared on the first result after a refresh, so later pages append.
            replace = false;
        }
        // A null list adds nothing, but the list still redraws and the empty view is updated.
        if (list != null) {
            adapter.getData().addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The no-data view shows whenever no rows remain, e.g. after a refresh returns an empty
        // list.
        noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNoMoredataLoad() {
        T.showShort(R.string.order_no_more);
    }

    @Override
    public void onLoadFinish() {
        if (refreshLy != null) {
            refreshLy.setLoadingComplete();
        }
    }

    @Override
    public void setTakeGoodsOrdrResult(boolean success) {
        if (success) {
            // On success the list reloads from the first page to show the order's new state.
            refresh();
        } else {
            T.showShort(R.string.order_confirm_fail);
        }
    }

    @Override
    public void setOrderNewOrderNum(String result) {
        // The returned string is not read; any answer just reloads the list.
        refresh();
    }

    /**
     * Whatever the pay screen returned, the order's state is asked again and the list reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // payingNumber is not kept in saved state, so after the fragment is re-created it is null
        // and the query is skipped.
        if (requestCode == PAY && payingNumber != null) {
            presenter.getOrderNewOrderNum(payingNumber);
        }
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

    /**
     * Inner rather than static, so rows can reach the fragment's getString, presenter,
     * payingNumber and startActivityForResult.
     */
    class OrderAdapter extends BaseRecyclerAdapter<MyOrderListBean, OrderVh> {
        @NonNull
        @Override
        public OrderVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params on the item's XML root are not
            // applied.
            return new OrderVh(View.inflate(parent.getContext(), R.layout.adapter_order_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderVh holder, int position) {
            final MyOrderListBean bean = getItem(position);
            // Position of the status in STATES, or -1 for any other status; e.g. "3" gives 2,
            // which shows the third label and the confirm button.
            int index = STATES.indexOf(bean.getOrderStatus());
            holder.tvNumber.setText(getString(R.string.order_number, bean.getOrderNumber()) + "  " + bean.getCreateTime());
            holder.tvName.setText(bean.getGoodsName());
            holder.tvMoney.setText("¥" + bean.getTotalMoney());
            // An unknown status shows no label; known ones index personal_order_rows, which needs
            // at least four entries.
            holder.tvState.setText(index < 0 ? "" : getResources().getStringArray(R.array.personal_order_rows)[index]);
            // Only unpaid (index 0) and shipped (index 2) rows show the button; its text is set
            // even while hidden.
            holder.btnAction.setVisibility(index == 0 || index == 2 ? View.VISIBLE : View.GONE);
            holder.btnAction.setText(index == 0 ? R.string.order_pay : R.string.order_confirm);
            // A fresh listener is set on each bind because holders are reused for other orders.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses by the raw status; since only index 0 or 2 rows show the button, the
                    // else branch serves status "3".
                    if ("1".equals(bean.getOrderStatus())) {
                        // Stored before launching, so onActivityResult knows which order to query.
                        payingNumber = bean.getOrderNumber();
                        startActivityForResult(new Intent(getContext(), PayActivity.class)
                                .putExtra(PayActivity.ORDER_NUMBER, payingNumber), PAY);
                    } else {
                        presenter.commitTakeGoodsOrder(bean.getId());
                    }
                }
            });
        }
    }

    /**
     * Holds one order row's five views, looked up once when the holder is created.
     */
    static class OrderVh extends RecyclerView.ViewHolder {
        final TextView tvNumber;
        final TextView tvName;
        final TextView tvMoney;
        final TextView tvState;
        final Button btnAction;

        OrderVh(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.order_item_number_tv);
            tvName = itemView.findViewById(R.id.order_item_name_tv);
            tvMoney = itemView.findViewById(R.id.order_item_money_tv);
            tvState = itemView.findViewById(R.id.order_item_state_tv);
            btnAction = itemView.findViewById(R.id.order_item_action_btn);
        }
    }
}
