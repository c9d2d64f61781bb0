/*
 * Hosts the app's three bottom tabs. onCreate looks up each tab's icon, label and clickable
 * container through the id arrays held by BottomTabsViewItem, shows tab 0 and then tries to
 * refresh the stored user. showTab swaps the matching fragment into R.id.fl_content and recolours
 * every tab, so exactly one appears selected. The fragments array is built once per activity, so
 * switching tabs puts the same instances back instead of new ones. refreshUser goes to the network
 * only when a non-blank token is saved, and it writes the returned user back through UserDao.
 */
package com.example.cxz.shadowpro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.UserBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.fragment.club.ClubFragment;
import com.example.cxz.shadowpro.fragment.home.HomeFragment;
import com.example.cxz.shadowpro.fragment.mine.MineFragment;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.StringUtils;
import com.example.cxz.shadowpro.view.BottomTabsViewItem;
import com.squareup.okhttp.Request;

/**
 * 启动页：底部三个标签（首页、社团、我的）
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private BottomTabsViewItem tabs;
    /**
     * The index order must match the order of BottomTabsViewItem's id arrays, because both
     * showTab(i) and onClick use the same i for a fragment and for its tab views.
     */
    private Fragment[] fragments = {new HomeFragment(), new ClubFragment(), new MineFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = BottomTabsViewItem.getInstance();
        // The shared view arrays are filled in place here, and this must finish before showTab,
        // which reads images[i] and texts[i] for every tab.
        for (int i = 0; i < tabs.viewNum; i++) {
            tabs.images[i] = findViewById(tabs.images_id[i]);
            tabs.texts[i] = findViewById(tabs.tvs_id[i]);
            tabs.linears[i] = findViewById(tabs.linears_id[i]);
            tabs.linears[i].setOnClickListener(this);
        }
        showTab(0);
        refreshUser();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.viewNum; i++) {
            // The tapped container is matched to its tab by id, so tapping the third container
            // calls showTab(2).
            if (v.getId() == tabs.linears_id[i]) {
                showTab(i);
            }
        }
    }

    /**
     * 切换标签，选中的标签用主色标出
     */
    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments[index]).commit();
        for (int i = 0; i < tabs.viewNum; i++) {
            tabs.images[i].setSelected(i == index);
            tabs.texts[i].setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.text_gray));
        }
    }

    /**
     * 有保存的token时，用它刷新用户信息
     */
    private void refreshUser() {
        String token = UserDao.getInstance(this).getToken();
        if (StringUtils.isBlank(token)) {
            return;
        }
        ApiClient.getInstance().loginWithToken(token, new OkHttpClientManager.ResultCallback<DataJsonResult<UserBean>>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(DataJsonResult<UserBean> response) {
                // Success is signalled by the string "true", not by a boolean. On any other value,
                // or on a network error (onError is empty), the stored user is left unchanged.
                if ("true".equals(response.getSuccess())) {
                    UserDao.getInstance(MainActivity.this).setAllDataWithoutToken(response.getData());
                }
            }
        });
    }
}
