/*
 * Shows one of two text pages chosen by the "type" extra. Only "Privacy" picks the privacy title
 * and content; any other value, or no extra, shows the terms. A tap on the title bar closes the
 * screen.
 */
package com.nortenex.quickbackups.privacyview;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.databinding.ActivityTermBinding;

/**
 * Shows the user terms (extra "type" = "Term") or the privacy policy ("Privacy"). The title bar
 * goes back.
 */
public class TermActivity extends AppCompatActivity {
    ActivityTermBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityTermBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The literal comes first in equals, so a missing extra (null) falls to the terms page
        // rather than throwing.
        if ("Privacy".equals(getIntent().getStringExtra("type"))) {
            mBinding.textPrivacyTitle.setText(R.string.privacy_title);
            mBinding.tvContent.setText(R.string.privacy_content);
        } else {
            mBinding.textPrivacyTitle.setText(R.string.term_title);
            mBinding.tvContent.setText(R.string.term_content);
        }
        mBinding.layoutPrivacyTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initStatusBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        StatusBarUtil.setDarkMode(this);
    }
}
