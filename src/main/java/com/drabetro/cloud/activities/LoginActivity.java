/*
 * Sends the typed account and password through CTMediaCloudRequest.requestLogin and handles the
 * answer in a CmsSubscriber. On success the AccountEntity is stored through AccountUtils before
 * the event is posted, so EventBus subscribers already see the logged-in state. On failure the
 * button is enabled again and the server message is shown as a toast. loginType falls back to
 * LOGIN when the extra is missing.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.xjmty.bozhourmt.R;

import de.greenrobot.event.EventBus;

/**
 * Signs in on the CMS server; the result goes to the caller (RESULT_OK) and to EventBus as a
 * LoginAccountEntity carrying the "loginType" extra.
 */
public class LoginActivity extends BaseActivity {
    /**
     * This value goes into both the success and the failure event, so subscribers can tell which
     * flow asked for the login.
     */
    private LoginType loginType;
    private EditText accountView;
    private EditText passwordView;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginType = (LoginType) getIntent().getSerializableExtra("loginType");
        if (loginType == null) {
            loginType = LoginType.LOGIN;
        }
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitleRes(R.string.login_title);
        accountView = findView(R.id.login_account);
        passwordView = findView(R.id.login_password);
        findView(R.id.login_button).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        // The button is disabled during the request so it cannot be submitted twice; only the
        // failure path enables it again, because success finishes the screen.
        v.setEnabled(false);
        CTMediaCloudRequest.getInstance().requestLogin(accountView.getText().toString(),
                passwordView.getText().toString(), AccountEntity.class, new CmsSubscriber<AccountEntity>(this) {
                    @Override
                    public void onSuccess(AccountEntity account) {
                        // The account is saved before the event is posted, so handlers that check
                        // AccountUtils.isLogin get true.
                        AccountUtils.setAccountEntity(LoginActivity.this, account);
                        EventBus.getDefault().post(new LoginAccountEntity(loginType, true));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        v.setEnabled(true);
                        showToast(message);
                        EventBus.getDefault().post(new LoginAccountEntity(loginType, false));
                    }
                });
    }
}
