/*
 * Runs a paged search screen. Typing, the keyboard's search action or a change of search type
 * starts a first-page request, and the refresh and scroll listeners reach the same getData only
 * through messages to the handler. getData sends the current keyword, searchType and page, and on
 * reply either installs a new list and adapter for the first page or appends to the current list.
 * The fields page, searchType, list and adapter are shared by all these paths, and each caller
 * sets page before it calls getData.
 */
package com.example.cxz.shadowpro.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.recycle.ActorListRecycleAdapter;
import com.example.cxz.shadowpro.adapter.recycle.RecycleItemDec;
import com.example.cxz.shadowpro.bean.ActorListDataBean;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.listener.RecycleOnScrollListener;
import com.example.cxz.shadowpro.listener.SwipeRefreshListener;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.StringUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.example.cxz.shadowpro.utils.Util;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    public static final int SEARCH_ACTOR = 0;
    public static final int SEARCH_SKILL = 1;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_clean_search)
    ImageView ivCleanSearch;
    @BindView(R.id.tv_cannel)
    TextView tvCannel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private Context context;
    private int searchType;
    /**
     * Goes back by one when a next-page load fails, so it stays at the last page loaded.
     */
    private int page;
    /**
     * Replaced together with the adapter on each first-page reply; clearView and next-page appends
     * use whichever pair is current.
     */
    private List<ActorListDataBean> list;
    private ActorListRecycleAdapter adapter;

    // what == 1: refresh from the first page, what == 2: load the next page
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Other what values are ignored. Example: at page 3, a what of 2 requests page 4,
            // while a what of 1 requests page 1.
            if (msg.what == 1) {
                page = 1;
                getData(msg.what);
            } else if (msg.what == 2) {
                page++;
                getData(msg.what);
            }
        }
    };

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView, which inflates the views it looks up, and must come
        // before initView, which uses them.
        ButterKnife.bind(this);

        context = this;
        initView();
        addTextListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        page = 1;
        setSearchType(SEARCH_ACTOR);
        setRecyclerView();
    }

    /**
     * 设置搜索类型
     *
     * @param type
     */
    private void setSearchType(int type) {
        searchType = type;
        // A type other than these two still updates searchType but leaves the label as it was.
        if (type == SEARCH_ACTOR) {
            tvSearchType.setText("艺人");
        } else if (type == SEARCH_SKILL) {
            tvSearchType.setText("特长");
        }
    }

    private void setRecyclerView() {
        list = new ArrayList<ActorListDataBean>();

        // getData is private, so these listeners can reach loading only through this handler.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new ActorListRecycleAdapter(context, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
        recyclerView.addItemDecoration(new RecycleItemDec(getResources().getDimensionPixelSize(R.dimen.recycle_item_decoration_8dp), 2, true));
    }

    /**
     * 获取数据
     *
     * @param type
     */
    private void getData(final int type) {
        // The keyword is read once here and checked again in onResponse to spot a reply to
        // outdated text.
        String keyword = StringUtils.getTextValue(editSearch);
        ApiClient.getInstance().searchActor(searchType, keyword, page, new OkHttpClientManager.ResultCallback<DataJsonResult<List<ActorListDataBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // The spinner is stopped on both error and response, so a failed load never leaves
                // it spinning. A failed next page is asked for again by the next load-more.
                swipeRefresh.setRefreshing(false);
                ToastUtils.showToast(context, R.string.tips_error_connection);
                if (type == 2) page--;
            }

            @Override
            public void onResponse(DataJsonResult<List<ActorListDataBean>> response) {
                // A reply for text that has since changed is dropped; the newer text's own
                // request fills the list.
                if (!keyword.equals(StringUtils.getTextValue(editSearch))) return;
                swipeRefresh.setRefreshing(false);
                if ("true".equals(response.getSuccess())) {
                    if (type == 1) {
                        // A first-page reply drops the old list and adapter instead of clearing
                        // them, so later appends and clearView work on this new pair.
                        list = response.getData();
                        adapter = new ActorListRecycleAdapter(context, list);
                        recyclerView.setAdapter(adapter);
                    } else if (type == 2) {
                        // Example: if the adapter reports 20 items and 10 arrive, the list grows
                        // to 30 and items 20 to 29 are announced as inserted, so existing rows are
                        // not redrawn.
                        int count = adapter.getItemCount();
                        list.addAll(response.getData());
                        adapter.notifyItemRangeInserted(count, list.size() - count);
                    }
                    // Judged on the whole list after the update, so an empty next page keeps the
                    // message hidden, while an empty first page shows it.
                    if (list.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                    // Example: a load-more that moved page from 3 to 4 gets an unsuccessful reply,
                    // page goes back to 3, and the next load-more asks for 4 again.
                    if (type == 2) page--;
                }
            }
        });
    }

    /**
     * 添加文本监听
     */
    private void addTextListener() {
        // 给 编辑框添加 文本改变监听
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text starts a new first-page search, one request per
                // change; the keyword check in onResponse keeps only the reply that matches the
                // current text.
                if (StringUtils.isEmpty(editSearch.getText().toString())) {
                    ivCleanSearch.setVisibility(View.GONE);
                    clearView();
                } else {
                    ivCleanSearch.setVisibility(View.VISIBLE);
                    page = 1;
                    getData(1);
                }
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // The search action is consumed even when the field is empty; only non-empty text
                // leads to the Util call and a first-page search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (editSearch.getText().length() != 0) {
                        Util.callinInputManager(context, editSearch);
                        page = 1;
                        getData(1);
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * 清除列表
     */
    private void clearView() {
        // Clears the current list in place and notifies the current adapter. The no-data message
        // is hidden because an empty field is not an empty result.
        list.clear();
        adapter.notifyDataSetChanged();
        llNoData.setVisibility(View.GONE);
    }

    private void toChoseDialog() {
        final Dialog dialog = new Dialog(context, R.style.TransparentDialogStyle);
        dialog.setContentView(R.layout.dialog_chose_search_type);
        DialogUtils.setDialogLeftTop(dialog, getResources().getDimensionPixelSize(R.dimen.decoration_24dp), getResources().getDimensionPixelSize(R.dimen.decoration_40dp));
        dialog.findViewById(R.id.tv_search_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchType(SEARCH_ACTOR);
                // A type change runs the current text again as a first-page search under the new
                // type; with blank text, the old results of the other type are cleared instead.
                if (StringUtils.isNotBlank(editSearch.getText().toString())) {
                    page = 1;
                    getData(1);
                } else {
                    clearView();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_search_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchType(SEARCH_SKILL);
                if (StringUtils.isNotBlank(editSearch.getText().toString())) {
                    page = 1;
                    getData(1);
                } else {
                    clearView();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.ll_choose, R.id.iv_clean_search, R.id.tv_cannel, R.id.iv_to_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:
                toChoseDialog();
                break;
            case R.id.iv_clean_search:
                // Setting empty text fires afterTextChanged, which hides this button and clears
                // the list through clearView.
                editSearch.setText("");
                break;
            case R.id.tv_cannel:
                finish();
                break;
            case R.id.iv_to_top:
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
        }
    }
}
