/*
 * Shows another user's profile. onCreate binds the views, reads the saved token and takes the user
 * id from the USER_ID intent extra. It then calls initData, which requests that user's info and
 * fills the header views. When the response has club admin entries, initData also fills the list.
 * Errors appear only as toasts, and the close image leaves through onBackPressed.
 */
package com.example.cxz.shadowpro.activity.club;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.listview.PersonalAdminAdapter;
import com.example.cxz.shadowpro.bean.PersonalPageBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.List;

public class PersonalPageActivity extends AppCompatActivity {


    /**
     * Intent extra key that callers use to pass the int id of the user whose page is shown.
     */
    public static String USER_ID="userId";

    String token;
    int userId;

    @BindView(R.id.iv_user_info_bg)
    ImageView ivUserInfoBg;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_sexy)
    ImageView ivUserSexy;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.tv_user_description)
    TextView tvUserDescription;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private PersonalAdminAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_page);
        // Must run after setContentView, because it finds the views in the content just set; the
        // request callback writes into these fields.
        ButterKnife.bind(this);
        token = UserDao.getInstance(this).getToken();
        // A missing extra gives 0, and 0 is still sent to the server as the user id.
        userId = getIntent().getIntExtra(USER_ID, 0);
        initData();
    }

    /**
     * Only a response whose success value is the string "true" fills the page; any other value
     * shows the server message, and a connection error shows a fixed tip.
     */
    private void initData() {

        ApiClient.getInstance()
                .getUserInfo(token, userId,
                        new OkHttpClientManager.ResultCallback<DataJsonResult<PersonalPageBean>>() {

                            @Override
                            public void onError(Request request, Exception e) {
                                ToastUtils.showToast(PersonalPageActivity.this, R.string.tips_error_connection);
                            }

                            @Override
                            public void onResponse(DataJsonResult<PersonalPageBean> response) {
                                // Comparing from the literal side means a null success value falls
                                // to the else branch instead of throwing.
                                if ("true".equals(response.getSuccess())) {
                                    PersonalPageBean.ToUserInfoBean userBean = response.getData().getTo_user_info();
                                    ImageViewUtils.displayImage(PersonalPageActivity.this, userBean.getHead_pic(), ivUserHead);
                                    // The same head picture fills both the round avatar and the
                                    // blurred background.
                                    ImageViewUtils.displayBlurImage(PersonalPageActivity.this, userBean.getHead_pic(), ivUserInfoBg);
                                    tvUserName.setText(userBean.getNickname());// 名字
                                    // Sex 0 shows the male icon; every other value, such as 1 or
                                    // 2, shows the female icon.
                                    ivUserSexy.setImageResource(userBean.getSex() == 0 ? R.drawable.icon_male : R.drawable.icon_female);//性别
                                    // An authen_info of 0 leaves the level view at its layout
                                    // visibility; this code only ever makes it visible.
                                    if (userBean.getAuthen_info() != 0) {//身份信息
                                        tvUserLevel.setVisibility(View.VISIBLE);
                                        tvUserLevel.setText(getUserLevel(userBean.getAuthen_info()));
                                    }
                                    tvUserDescription.setText(userBean.getSignature());//个性签名

                                    List<PersonalPageBean.ClubAdminInfoBean> dataList = response.getData().getClub_admin_info();

                                    // With a null or empty list the ListView keeps no adapter; the
                                    // adapter also gets the viewed user's id.
                                    if (dataList != null && dataList.size() > 0) {
                                        adapter = new PersonalAdminAdapter(PersonalPageActivity.this, dataList, userBean.getTo_user_id());
                                        listView.setAdapter(adapter);
                                    }

                                } else {
                                    ToastUtils.showToast(PersonalPageActivity.this, response.getMsg());
                                }
                            }
                        });
    }

    /**
     * Maps the values 1 to 4 to role titles; every other value, for example 5 or -1, gets the
     * default title. The caller never passes 0.
     */
    private String getUserLevel(int level) {
        String s;
        switch (level) {
            case 1:
                s = "导演";
                break;
            case 2:
                s = "经纪人";
                break;
            case 3:
                s = "制片人";
                break;
            case 4:
                s = "艺人统筹";
                break;
            default:
                s = "副导演";
                break;
        }
        return s;
    }

    /**
     * Called through the binder's debounced listener; it behaves like the system back button.
     */
    @OnClick(R.id.iv_close)
    public void onClick() {
        onBackPressed();
    }
}
