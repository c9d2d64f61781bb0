/*
 * Shows a club's administrators as a plain list of names and opens a personal page when a row is
 * tapped. onCreate binds the views, reads the club id from the ClubActivity.ClubId extra (0 if it
 * is absent) and requests the admins with the stored token. On success, the response list supplies
 * both the names in the adapter and the lookup used for clicks. On failure, a toast shows either
 * the server message or a connection error.
 */
package com.example.cxz.shadowpro.activity.club;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.AdminBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会管理员列表：点击一行打开该管理员的个人主页。
 */
public class AdminActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        ButterKnife.bind(this);
        tvTitle.setText("管理员");
        // A missing extra sends club id 0 to the request unchanged.
        getData(getIntent().getIntExtra(ClubActivity.ClubId, 0));
    }

    private void getData(int clubId) {
        ApiClient.getInstance().getClubAdmin(UserDao.getInstance(this).getToken(), clubId,
                new OkHttpClientManager.ResultCallback<DataJsonResult<List<AdminBean>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(AdminActivity.this, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<List<AdminBean>> response) {
                        if ("true".equals(response.getSuccess())) {
                            // A null data field is treated as an empty list, which leaves an empty
                            // ListView instead of throwing.
                            final List<AdminBean> list = response.getData() == null ? new ArrayList<AdminBean>() : response.getData();
                            // names is built in the same order as list, so a row position also
                            // indexes the matching AdminBean. For example, tapping row 2 opens
                            // list.get(2)'s adminer_id.
                            List<String> names = new ArrayList<>();
                            for (AdminBean bean : list) {
                                names.add(bean.getAdminer_name());
                            }
                            listView.setAdapter(new ArrayAdapter<>(AdminActivity.this, android.R.layout.simple_list_item_1, names));
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // list is the final copy captured when this response arrived,
                                    // so clicks always use the data that filled the adapter.
                                    IntentUtils.toPersonpageActivity(AdminActivity.this, list.get(position).getAdminer_id());
                                }
                            });
                        } else {
                            // For a server-side failure, the message from the response is shown as
                            // it is.
                            ToastUtils.showToast(AdminActivity.this, response.getMsg());
                        }
                    }
                });
    }

    /**
     * The back button closes the screen. Clicks reach this method through the binder's debounced
     * listener.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
