/*
 * Shows a two-column, paged grid of agents filtered by job and city spinners, with pull-to-refresh
 * and a jump-to-top button. setRecyclerView wires the grid and hands a Handler to the refresh and
 * scroll listeners. getCityData fills both spinners once the city list arrives. Spinner selections
 * and handler message 1 reload page 1 through getData(1), replacing the list; message 2 advances
 * the page and appends through getData(2). list is shared with the adapter, so it is changed in
 * place.
 */
package com.example.cxz.shadowpro.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.recycle.AgentListRecycleAdapter;
import com.example.cxz.shadowpro.adapter.recycle.RecycleItemDec;
import com.example.cxz.shadowpro.bean.AgentListDataBean;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.listener.RecycleOnScrollListener;
import com.example.cxz.shadowpro.listener.SwipeRefreshListener;
import com.example.cxz.shadowpro.utils.SpinnerUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AgentFragment extends Fragment {
    private Context context;
    /**
     * Page index sent to the server; reset to 1 before each replacing load and incremented before
     * each appending load.
     */
    private int page = 1;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AgentListRecycleAdapter adapter;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.sp_job)
    Spinner spJob;
    @BindView(R.id.sp_city)
    Spinner spCity;
    /**
     * The same list instance goes to every AgentListRecycleAdapter built here, so adds and clears
     * show up in the adapter.
     */
    private List<AgentListDataBean> list = new ArrayList<>();
    private String job;
    private String city;

    /**
     * Fixed job filter choices for spJob; copied into an ArrayList built from Arrays.asList, so
     * the list is resizable.
     */
    private List<String> job_list = new ArrayList<>(Arrays.asList(
            "全部", "摄影师", "灯光师", "造型师", "化妆师", "梳妆师", "服装师", "执行导演", "场记", "统筹", "制片主任",
            "外联制片", "现场制片"));
    private List<String> city_list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_agent, container, false);
        // Binding must happen before initView, which uses the bound swipeRefresh, recyclerView and
        // ivToTop.
        ButterKnife.bind(this, view);
        context = getContext();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        setRecyclerView();
        getCityData();
    }

    private void setRecyclerView() {
        //刷新相关
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        // Two columns, matching the span count of 2 passed to RecycleItemDec below.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new AgentListRecycleAdapter(context, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
        recyclerView.addItemDecoration(new RecycleItemDec(
                getResources().getDimensionPixelSize(R.dimen.recycle_item_decoration_3dp), 2, false));
    }

    /**
     * On success, "全部" is inserted at index 0 of the server's city list, then both spinners are
     * filled and given listeners. Only after this can getData run, because it reads the spinners'
     * selected items. On failure the spinners stay empty.
     */
    private void getCityData() {
        ApiClient.getInstance().getCityListData(new OkHttpClientManager.ResultCallback<DataJsonResult<List<String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(context, R.string.tips_error_connection);
            }

            @Override
            public void onResponse(DataJsonResult<List<String>> response) {
                if ("true".equals(response.getSuccess())) {
                    city_list = response.getData();
                    city_list.add(0, "全部");
                    SpinnerUtils.setSpinner(context, spJob, job_list);
                    SpinnerUtils.setSpinner(context, spCity, city_list);
                    spJob.setOnItemSelectedListener(new SpinnerItemSelectedListener());
                    spCity.setOnItemSelectedListener(new SpinnerItemSelectedListener());
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }
        });
    }

    /**
     * type 1 replaces the list and installs a new adapter; type 2 appends. Job and city are read
     * from the spinners at call time, so both must already hold adapters and a selection.
     */
    private void getData(final int type) {
        job = spJob.getSelectedItem().toString();
        city = spCity.getSelectedItem().toString();
        ApiClient.getInstance().getAgentListData(page, job, city,
                new OkHttpClientManager.ResultCallback<DataJsonResult<List<AgentListDataBean>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both callbacks stop the refresh indicator first, whatever the outcome.
                        swipeRefresh.setRefreshing(false);
                        ToastUtils.showToast(context, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<List<AgentListDataBean>> response) {
                        swipeRefresh.setRefreshing(false);
                        if ("true".equals(response.getSuccess())) {
                            if (type == 1) {
                                list.clear();
                                list.addAll(response.getData());
                                adapter = new AgentListRecycleAdapter(context, list);
                                recyclerView.setAdapter(adapter);
                            } else if (type == 2) {
                                // An empty page marks the end of data on the adapter instead of
                                // appending.
                                if (response.getData().size() == 0) {
                                    adapter.showLoadEnd(true);
                                } else {
                                    // The insert position is the adapter's count before the add:
                                    // with 10 items and 6 new ones, positions 10 to 15 are
                                    // notified.
                                    int count = adapter.getItemCount();
                                    list.addAll(response.getData());
                                    adapter.notifyItemRangeInserted(count, response.getData().size());
                                }
                            }
                            // Checked after both load types, so the empty view reflects the list
                            // after either replacing or appending.
                            if (list.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToast(context, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Receives messages from SwipeRefreshListener and RecycleOnScrollListener, which both get this
     * handler in setRecyclerView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A refresh before the spinners have adapters cannot read a selection, so it stops the
            // indicator and fetches the city list again instead.
            if (msg.what == 1) {
                page = 1;
                if (spJob.getAdapter() != null && spCity.getAdapter() != null) {
                    getData(msg.what);
                } else {
                    swipeRefresh.setRefreshing(false);
                    getCityData();
                }
            } else if (msg.what == 2) {
                // The page is advanced and the load-end marker cleared before the request, so the
                // request asks for the next page.
                page++;
                adapter.showLoadEnd(false);
                getData(msg.what);
            }
        }
    };

    /**
     * Jumps straight to position 0 without animation and hides the button.
     */
    @OnClick(R.id.iv_to_top)
    public void onClick() {
        recyclerView.scrollToPosition(0);
        ivToTop.setVisibility(View.GONE);
    }

    /**
     * One instance per spinner; onNothingSelected does nothing, so losing the selection leaves the
     * current list in place.
     */
    class SpinnerItemSelectedListener implements AdapterView
            .OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A change of job or city always triggers a replacing load (type 1) from page 1.
            page = 1;
            getData(1);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
