/*
 * VIP purchase screen with a buy button and a terms button. buyVip sends the OPENID saved at login
 * and the product name "vip" to the billing service. It always shows the service's message. Only
 * when isPaid() is true does it start the order check and close; otherwise the user stays here and
 * can try again. showTerms builds a new terms dialog on every tap.
 */
package com.nortenex.quickbackups.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.databinding.ActivityShoppingBinding;
import com.nortenex.quickbackups.databinding.TermsDialogBinding;
import com.nortenex.quickbackups.wxpay.Constant;
import com.nortenex.quickbackups.wxpay.utils.VipCheckUtil;
import com.nortenex.stub.billing.BillingService;

/**
 * VIP purchase screen. Buying goes through the billing service; only a paid answer runs the
 * order check that makes the user VIP.
 */
public class ShoppingActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityShoppingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityShoppingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.ashBtnSubmit.setOnClickListener(this);
        mBinding.ashBtnTerms.setOnClickListener(this);
    }

    private void initStatusBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ash_btn_submit:
                buyVip();
                break;
            case R.id.ash_btn_terms:
                showTerms();
                break;
        }
    }

    private void buyVip() {
        // The message is toasted whatever the outcome, so a failed payment still tells the user
        // why.
        BillingService.Result result = BillingService.purchase(Constant.OPENID, "vip");
        Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
        if (result.isPaid()) {
            // The order check runs only after a paid answer, and the screen closes right after
            // starting it.
            VipCheckUtil.getorder(this);
            finish();
        }
    }

    private void showTerms() {
        // A new dialog on each tap; the close listener captures this local, which is effectively
        // final, to dismiss it.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        TermsDialogBinding binding = TermsDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.tedTermsContent.setText(R.string.purchase_terms);
        binding.tedBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
