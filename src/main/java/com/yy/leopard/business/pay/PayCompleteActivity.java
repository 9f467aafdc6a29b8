package com.yy.leopard.business.pay;

import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.databinding.ActivityPayCompleteBinding;

/**
 * Shown after a payment app reported an order paid; leaving it returns 202 to the pay page, which
 * then refreshes the user's paid state.
 */
public class PayCompleteActivity extends BaseActivity<ActivityPayCompleteBinding> implements View.OnClickListener {
    public static final int RESULT_PAID = 202;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_complete;
    }

    @Override
    public void initViews() {
        setResult(RESULT_PAID);
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.btn_done);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
