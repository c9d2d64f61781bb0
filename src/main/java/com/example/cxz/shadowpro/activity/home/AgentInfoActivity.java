/*
 * A detail screen for an agent id: a toolbar above an AgentBaseInfoFragment created from the
 * AGENT_ID extra, using the same activity_info layout as the actor screen, with the back and share
 * actions handled in onClick.
 */
package com.example.cxz.shadowpro.activity.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.fragment.home.agent.AgentBaseInfoFragment;
import com.example.cxz.shadowpro.utils.ShareUtil;

/**
 * 幕后详情：顶栏下放 AgentBaseInfoFragment，可分享。
 */
public class AgentInfoActivity extends AppCompatActivity {
    public static final String AGENT_ID = "agentId";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;

    private int agentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        tvTitle.setText("幕后详情");
        // The id defaults to 0 when AGENT_ID is absent, and the value goes unchecked to the
        // fragment.
        agentId = getIntent().getIntExtra(AGENT_ID, 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, AgentBaseInfoFragment.newInstance(agentId)).commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // The share text is read at tap time from AgentBaseInfoFragment.getDescription().
                // This is a static call on the class, not a call on the fragment instance being
                // shown.
                ShareUtil.shareDialog(this, "幕后详情", AgentBaseInfoFragment.getDescription(), null, null);
                break;
        }
    }
}
