/*
 * Shows a summary of one agent, picked by film_tv_person_id from the fragment arguments, with a
 * collapsible details panel, a time-plan list and a contact lookup. onCreate reads the id, and
 * onCreateView inflates and binds the views. initView then fires two independent requests whose
 * callbacks fill the text fields and the list. Tapping iv_down toggles the details panel, and
 * tapping tv_check fetches contact data for a logged-in user and shows it in a dialog. The loaded
 * info sits in a static field, so getDescription returns whatever the last successful load stored.
 */
package com.example.cxz.shadowpro.fragment.home.agent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.listview.ActorTimePlanListAdapter;
import com.example.cxz.shadowpro.bean.ActorTimePlanDataBean;
import com.example.cxz.shadowpro.bean.AgentBaseDataBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.LoginUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.example.cxz.shadowpro.view.NoScrollListView;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * @Description 剧经纪人缩略信息
 */
public class AgentBaseInfoFragment extends Fragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.lv_time_plan)
    NoScrollListView lvTimePlan;
    @BindView(R.id.tv_no_plan)
    TextView tvNoPlan;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    private Context context;
    private int film_tv_person_id;  // 真实id
    /**
     * Static, so every instance shares it and it outlives the fragment; it stays null until a
     * getData response succeeds.
     */
    private static AgentBaseDataBean info;  // 信息数据
    private List<ActorTimePlanDataBean> timePlanlist;
    private ActorTimePlanListAdapter adapter;   // 时间计划列表适配器

    /**
     * A public no-argument constructor lets the framework recreate the fragment; the id travels in
     * the arguments Bundle instead.
     */
    public AgentBaseInfoFragment() {
    }

    /**
     * 获取一个实例并传递参数
     *
     * @return AgentBaseInfoFragment 实例
     */
    public static AgentBaseInfoFragment newInstance(int film_tv_person_id) {
        // Stores the id under "film_tv_person_id", the key onCreate reads, so the id survives when
        // the fragment is recreated.
        AgentBaseInfoFragment fragment = new AgentBaseInfoFragment();
        // To pass arguments to fragment, use this method
        Bundle args = new Bundle();
        args.putInt("film_tv_person_id", film_tv_person_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs arguments set by newInstance; the id read here is used by every request below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // To get arguments from fragment
        film_tv_person_id = getArguments().getInt("film_tv_person_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_base_info, container, false);
        ButterKnife.bind(this, view); // 绑定框架
        context = getContext();
        // Runs after binding and after context is set, because the request callbacks write into
        // the bound views and use context for toasts.
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        getData();
        getTimePlanData();
    }

    /**
     * 设置信息栏
     */
    private void setTextView() {
        // Reads the static info, so it must run only after getData has stored a response. A sex
        // value of "0" shows 男 and any other value shows 女, so "1" gives 女.
        tvName.setText(info.getName());
        tvSex.setText(info.getSex().equals("0") ? "男" : "女");
        tvCity.setText(info.getCity());
        tvJob.setText(info.getPosition());
        tvDescription.setText(info.getDescription());
    }

    /**
     * 获取信息栏数据
     */
    private void getData() {
        // The callbacks run later. A reply whose success is "true" stores its data and fills the
        // text views; any other reply toasts the server's msg, and a network failure shows the
        // generic connection error.
        ApiClient.getInstance().getAgentBaseInfo(film_tv_person_id, new OkHttpClientManager.ResultCallback<DataJsonResult<AgentBaseDataBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(context, R.string.tips_error_connection);
            }

            @Override
            public void onResponse(DataJsonResult<AgentBaseDataBean> response) {
                if ("true".equals(response.getSuccess())) {
                    info = response.getData();
                    setTextView();
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }
        });
    }

    /**
     * 获取时间计划数据
     */
    private void getTimePlanData() {
        // The leading 2 is passed unchanged to getActorTimePlan. An empty list shows "暂无" and
        // leaves the list without an adapter. A non-empty list clears that text and gets a new
        // ActorTimePlanListAdapter on each response.
        ApiClient.getInstance().getActorTimePlan(2, film_tv_person_id, new OkHttpClientManager.ResultCallback<DataJsonResult<List<ActorTimePlanDataBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(context, R.string.tips_error_connection);
            }

            @Override
            public void onResponse(DataJsonResult<List<ActorTimePlanDataBean>> response) {
                if ("true".equals(response.getSuccess())) {
                    timePlanlist = response.getData();
                    if (timePlanlist.size() <= 0) { // 判断是否有数据
                        tvNoPlan.setText("暂无");
                    } else {
                        tvNoPlan.setText("");
                        adapter = new ActorTimePlanListAdapter(context, timePlanlist);    // 设置适配器
                        lvTimePlan.setAdapter(adapter); // 加载适配器
                    }
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }
        });
    }

    /**
     * 获取联系方式
     */
    private void getContactInfo() {
        // Does nothing when the user is not logged in. Otherwise the token from UserDao goes with
        // the request, and a progress bar stays up until either callback cancels it.
        if (LoginUtils.isLogin(context)) {
            String token = UserDao.getInstance(context).getToken();
            DialogUtils.getInstance(context).showProgressBar();
            ApiClient.getInstance().getAgentContactInfo(token, film_tv_person_id, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtils.getInstance(context).cancelProgressBar();
                    ToastUtils.showToast(context, R.string.tips_error_connection);
                }

                @Override
                public void onResponse(DataJsonResult<String> response) {
                    DialogUtils.getInstance(context).cancelProgressBar();
                    if ("true".equals(response.getSuccess())) {
                        // The data is itself a JSON string holding name and mobile; a name "A"
                        // becomes the dialog title "幕后人：A", with mobile passed alongside.
                        JSONObject jsonObject = JSONObject.parseObject(response.getData());
                        String name = jsonObject.getString("name");
                        String mobile = jsonObject.getString("mobile");
                        DialogUtils.showContact(context, "幕后人：" + name, mobile);
                    } else {
                        ToastUtils.showToast(context, response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Reads the static info, so it works only after some instance's getData has succeeded.
     */
    public static String getDescription() {
        return info.getDescription();
    }

    @OnClick({R.id.iv_down, R.id.tv_check})
    public void onClick(View view) {
        // iv_down switches llInfo between GONE and VISIBLE, then picks the arrow from the new
        // state: info_down when hidden, info_up when shown.
        switch (view.getId()) {
            case R.id.iv_down: // 点击展开信息栏
                llInfo.setVisibility(llInfo.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                ivDown.setImageResource(llInfo.getVisibility() == View.GONE ? R.drawable.info_down : R.drawable.info_up);
                break;
            case R.id.tv_check:
                getContactInfo();
                break;
            default:
                break;
        }
    }
}
