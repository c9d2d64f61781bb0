/*
 * Shows one actor's profile and time plan and, on request, the broker contact for that actor.
 * newInstance stores the actor id in the arguments, and onCreate reads it back. onCreateView binds
 * the views and starts two independent requests whose callbacks fill the text views or the
 * time-plan list. The base-info response is kept in a static field, so getDescription returns the
 * latest one from any instance. Clicks on iv_down fold or unfold the info block, and clicks on
 * tv_check fetch the contact details only for a logged-in user.
 */
package com.example.cxz.shadowpro.fragment.home.actor;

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
import com.example.cxz.shadowpro.bean.ActorBaseInfoData;
import com.example.cxz.shadowpro.bean.ActorTimePlanDataBean;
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
 * the fragment of actor's base info
 * use the interface : getactorbaseinfo, getactortimeplan, getactorcontactinfo
 */
public class ActorBaseInfoFragment extends Fragment {
    /**
     * Static, so it is shared by all instances and outlives any one fragment; it stays null until
     * the first successful base-info response.
     */
    private static ActorBaseInfoData info;
    /**
     * Read from the arguments in onCreate; each of the three requests below identifies the actor
     * by it.
     */
    private int actor_id;
    /**
     * Captured in onCreateView and used by the callbacks for toasts, dialogs and the adapter.
     */
    private Context context;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_heigh)
    TextView tvHeigh;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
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
    private ActorTimePlanListAdapter adapter;
    /**
     * Replaced on each successful time-plan response, and wrapped by a fresh adapter when not
     * empty.
     */
    private List<ActorTimePlanDataBean> timePlanlist;

    /**
     * Create the fragment through this method, because onCreate reads actor_id from the arguments
     * set here.
     */
    public static ActorBaseInfoFragment newInstance(int actor_id) {
        ActorBaseInfoFragment fragment = new ActorBaseInfoFragment();
        Bundle args = new Bundle();
        args.putInt("actor_id", actor_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actor_id = getArguments().getInt("actor_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_actor_base_info, container, false);
        // Binding and capturing context must both come before initView, since the request
        // callbacks write into these views and show toasts with context.
        ButterKnife.bind(this, v);
        context = getContext();
        initView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        getData();
        getTimePlanData();
    }

    /**
     * Requires info to be set; in this code it is called only from the base-info callback. A sex
     * of "0" shows 男 and any other value shows 女, so "1" gives 女.
     */
    private void setTextView() {
        tvName.setText(info.getName());
        tvSex.setText(info.getSex().equals("0") ? "男" : "女");
        tvHeigh.setText(info.getStature());
        tvWeight.setText(info.getWeight());
        tvType.setText(info.getAct_range());
        tvCity.setText(info.getCity());
        tvSchool.setText(info.getSchool());
        tvMajor.setText(info.getMajor());
        tvSkill.setText(info.getStrong_point());
        tvDescription.setText(info.getDescription());

    }

    /**
     * get base info of actor
     */
    private void getData() {
        ApiClient.getInstance().getActorBaseInfo(actor_id, new OkHttpClientManager.ResultCallback
                <DataJsonResult<ActorBaseInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(context, R.string.tips_error_connection);
            }

            @Override
            public void onResponse(DataJsonResult<ActorBaseInfoData> response) {
                // On success the data becomes the shared info and the text views are filled.
                // Otherwise the server message is shown and info keeps its previous value.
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
     * get actor's time plan
     */
    private void getTimePlanData() {
        ApiClient.getInstance().getActorTimePlan(1, actor_id, new OkHttpClientManager
                .ResultCallback<DataJsonResult<List<ActorTimePlanDataBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(context, R.string.tips_error_connection);
            }

            @Override
            public void onResponse(DataJsonResult<List<ActorTimePlanDataBean>> response) {
                if ("true".equals(response.getSuccess())) {
                    timePlanlist = response.getData();
                    // An empty list shows 暂无 and leaves the list view without an adapter.
                    // Otherwise the label is cleared and a new adapter is set.
                    if (timePlanlist.size() <= 0) {
                        tvNoPlan.setText("暂无");
                    } else {
                        tvNoPlan.setText("");
                        adapter = new ActorTimePlanListAdapter(context, timePlanlist);
                        lvTimePlan.setAdapter(adapter);
                    }
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }
        });
    }

    private void getContactInfo() {
        // When no user is logged in, the click does nothing.
        if (LoginUtils.isLogin(context)) {
            String token = UserDao.getInstance(context).getToken();
            // The progress bar shown here is cancelled in both callbacks, on error and on any
            // response.
            DialogUtils.getInstance(context).showProgressBar();
            ApiClient.getInstance().getActorContactInfo(token, actor_id, new
                    OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            DialogUtils.getInstance(context).cancelProgressBar();
                            ToastUtils.showToast(context, R.string.tips_error_connection);
                        }

                        @Override
                        public void onResponse(DataJsonResult<String> response) {
                            DialogUtils.getInstance(context).cancelProgressBar();
                            if ("true".equals(response.getSuccess())) {
                                // The data string is parsed as a JSON object whose broker_name and
                                // broker_mobile fields feed the contact dialog, with the name
                                // shown after the 经纪人： label.
                                JSONObject jsonObject = JSONObject.parseObject(response.getData());
                                String broker_name = jsonObject.getString("broker_name");
                                String broker_mobile = jsonObject.getString("broker_mobile");
                                DialogUtils.showContact(context, "经纪人：" + broker_name,
                                        broker_mobile);
                            } else {
                                ToastUtils.showToast(context, response.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Reads the static info, so a base-info response must already have arrived in some instance;
     * it returns the latest description received.
     */
    public static String getDescription() {
        return info.getDescription();
    }

    /**
     * click action
     */
    @OnClick({R.id.iv_down, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_down:
                // Toggles the block: GONE becomes VISIBLE, and anything else, including INVISIBLE,
                // becomes GONE.
                llInfo.setVisibility((llInfo.getVisibility() == View.GONE) ? View.VISIBLE : View
                        .GONE);
                // The icon follows the new state, so folding to GONE shows info_down and unfolding
                // shows info_up.
                ivDown.setImageResource((llInfo.getVisibility() == View.GONE) ? R.drawable
                        .info_down : R.drawable.info_up);
                break;
            case R.id.tv_check:
                getContactInfo();
                break;
            default:
                break;
        }
    }
}
