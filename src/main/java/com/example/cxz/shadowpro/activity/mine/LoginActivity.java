/*
 * Shows a phone-and-password login form and sends both fields through ApiClient.loginWithPhone
 * while a progress dialog is shown. The callback closes that dialog first, whether the call fails
 * or a reply arrives. A success flag of exactly "true" stores the returned UserBean through
 * UserDao.setAllData and finishes the screen. Any other flag shows the server's message and leaves
 * the form open. ButterKnife must bind the views in onCreate before the title is set or any click
 * can arrive.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.UserBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 手机号登录：成功后保存用户信息（含 token）并关闭。
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come right after setContentView, since tvTitle and the edit fields stay
        // null until it runs.
        ButterKnife.bind(this);
        tvTitle.setText("登录");
    }

    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    /**
     * Sends the raw text of both fields with no local checks, so an empty mobile number or
     * password still goes to the server, and any rejection comes back as response.getMsg().
     */
    private void login() {
        DialogUtils.getInstance(this).showProgressBar();
        ApiClient.getInstance().loginWithPhone(etMobile.getText().toString(), etPassword.getText().toString(),
                new OkHttpClientManager.ResultCallback<DataJsonResult<UserBean>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtils.getInstance(LoginActivity.this).cancelProgressBar();
                        ToastUtils.showToast(LoginActivity.this, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<UserBean> response) {
                        DialogUtils.getInstance(LoginActivity.this).cancelProgressBar();
                        // The flag is compared as text, so null or any value other than exactly
                        // "true" counts as failure; calling equals on the literal keeps a null
                        // flag from throwing.
                        if ("true".equals(response.getSuccess())) {
                            UserDao.getInstance(LoginActivity.this).setAllData(response.getData());
                            ToastUtils.showToast(LoginActivity.this, "登录成功");
                            finish();
                        } else {
                            ToastUtils.showToast(LoginActivity.this, response.getMsg());
                        }
                    }
                });
    }
}
