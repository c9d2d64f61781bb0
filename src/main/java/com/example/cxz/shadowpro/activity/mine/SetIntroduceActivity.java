/*
 * Edits the user's introduction: the field starts with the value cached in UserDao, and save sends
 * the edited text with the cached token through ApiClient.setIntroduction. The new text is written
 * back to UserDao and the screen closed only when the reply's flag is the string "true". A server
 * refusal shows its message and a connection error shows a fixed tip; both leave the edit in place
 * for another try.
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
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 设置个人简介：保存成功后写回 UserDao 并关闭。
 */
public class SetIntroduceActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_introduce);
        ButterKnife.bind(this);
        tvTitle.setText("个人简介");
        // Starts from the cached value, not a fresh server copy, so the field shows whatever
        // UserDao last stored.
        etIntroduce.setText(UserDao.getInstance(this).getIntroduce());
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        // Captured as a final local before the request, so the callback stores exactly the text
        // that was sent, even if the field changes while the call is pending.
        final String introduce = etIntroduce.getText().toString();
        // The token is read from UserDao each time save runs, and no progress dialog is shown
        // while the call is pending.
        ApiClient.getInstance().setIntroduction(UserDao.getInstance(this).getToken(), introduce,
                new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(SetIntroduceActivity.this, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        if ("true".equals(response.getSuccess())) {
                            // The cache changes only after the server confirms, so a failed save
                            // leaves the stored introduction as it was.
                            UserDao.getInstance(SetIntroduceActivity.this).setIntroduce(introduce);
                            ToastUtils.showToast(SetIntroduceActivity.this, "设置成功");
                            finish();
                        } else {
                            ToastUtils.showToast(SetIntroduceActivity.this, response.getMsg());
                        }
                    }
                });
    }
}
