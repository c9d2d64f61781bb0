/*
 * Screen for writing a club post with a title, a body and up to 9 pictures. onCreate binds the
 * views, reads the token and clubId, and attaches a SelectPicAdapter over pathList to the
 * horizontal list. It also sets up EmotionKeyboard around the picture button. Pictures are picked
 * through Util.selectPic, and onActivityResult with request code 1002 refills pathList.
 * releasePost posts directly when there are no pictures; otherwise it compresses and uploads them,
 * then posts with the returned pic value. The back icon and the back key ask for confirmation
 * before the screen finishes.
 */
package com.example.cxz.shadowpro.activity.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.listview.SelectPicAdapter;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.EmotionKeyboard;
import com.example.cxz.shadowpro.utils.ImageFactory;
import com.example.cxz.shadowpro.utils.StringUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.example.cxz.shadowpro.utils.Util;
import com.example.cxz.shadowpro.view.HorizontalListView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PostCreateActivity extends AppCompatActivity {

    /**
     * Intent extra key for the int club id; a missing extra gives 0.
     */
    public static final String ClubId = "clubId";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.hlistview)
    HorizontalListView hlistview;
    @BindView(R.id.llistview)
    LinearLayout llistview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    EmotionKeyboard mEmotionKeyboard;

    private SelectPicAdapter adapter;

    ImageFactory imageFactory = new ImageFactory();
    /**
     * The adapter is built with this list object, so onActivityResult refills it with clear and
     * addAll and then calls notifyDataSetChanged, instead of assigning a new list.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Receives the path of each compressed copy written in releasePost.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * 传过来的clubId
     */
    int clubId;
    /**
     * Kept so the same intent can be handed back with setResult after a successful post.
     */
    Intent intent;
    String token;
    /**
     * A field rather than a local, so the nested callbacks read the value releasePost settles on,
     * including the empty-string replacement.
     */
    String content;
    String pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_create);
        ButterKnife.bind(this);
        token = UserDao.getInstance(this).getToken();
        intent = getIntent();
        clubId = intent.getIntExtra(ClubId, 0);
        // The limit of 9 matches the count passed to Util.selectPic in onClick.
        adapter = new SelectPicAdapter(this, pathList, 9);
        hlistview.setAdapter(adapter);
        initPicSelector();
    }

    private void initPicSelector() {
        // onBackPressed relies on mEmotionKeyboard being set here; llistview is the panel, ivPic
        // the toggle button, and both edit texts are attached.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(llistview)
                .bindToContent(llContent)
                .bindToEditText(etContent)
                .bindToEditText2(etTitle)
                .bindToEmotionButton(ivPic)
                .build();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_pic})
    public void onClick(View view) {
        // ll_content is not in this annotation's ids; its clicks go to the empty no-argument
        // onClick.
        switch (view.getId()) {
            case R.id.iv_pic:
                // 最多选择9张图片
                Util.selectPic(this, pathList, 9);
                break;
            case R.id.iv_back:
                showCancelDialog();
                break;
            case R.id.tv_right:
                releasePost();
                break;
        }
    }

    //取消话题确认框
    private void showCancelDialog() {
        // The first listener finishes the activity without posting; the second only dismisses the
        // dialog.
        DialogUtils.getInstance(this).showErrorDialog("确定取消发帖?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only through the dialog's
        // finish; when interceptBackPress returns true, nothing more happens.
        if (!mEmotionKeyboard.interceptBackPress()) {
            showCancelDialog();
        }
    }

    /**
     * Intentionally empty; it exists only as the target of the ll_content binding.
     */
    @OnClick(R.id.ll_content)
    public void onClick() {
    }


    private void releasePost() {
        // Declared final because the anonymous callbacks below capture it.
        final String title = etTitle.getText().toString();
        content = etContent.getText().toString();

        // A blank title returns before the send button is disabled, so the button stays usable.
        if (StringUtils.isBlank(title)) {
            ToastUtils.showToast(this, "标题不能为空");
            return;
        }
        // After this point each exit path either re-enables tvRight or finishes the activity.
        tvRight.setEnabled(false);//防止多次点击发送
        // A blank body is sent as the empty string; for example, "   " becomes "".
        if (StringUtils.isBlank(content)) {
            content = "";
        }
        DialogUtils.getInstance(this).showProgressBar();
        //上传图片
        if (pathList == null || pathList.size() == 0) {
            ApiClient.getInstance()
                    .releasePost(token, clubId, title, content, "",
                            new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {

                                @Override
                                public void onError(Request request, Exception e) {
                                    DialogUtils.getInstance(PostCreateActivity.this).cancelProgressBar();
                                    tvRight.setEnabled(true);
                                }

                                @Override
                                public void onResponse(DataJsonResult<String> response) {
                                    if ("true".equals(response.getSuccess())) {
                                        ToastUtils.showToast(PostCreateActivity.this, "发帖成功");
                                        DialogUtils.getInstance(PostCreateActivity.this).cancelProgressBar();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        ToastUtils.showToast(PostCreateActivity.this, response.getMsg());
                                        DialogUtils.getInstance(PostCreateActivity.this).cancelProgressBar();
                                        tvRight.setEnabled(true);
                                    }

                                }
                            });
        } else {
            // Slot i holds the compressed copy of picture i, so the array keeps the selection
            // order.
            File[] files = new File[pathList.size()];
            for (int i = 0; i < pathList.size(); i++) {
                // The output file in the temp directory is named by the current time in
                // milliseconds and the picture's index.
                String outPath = Constants.tempPicDirectoryString + System.currentTimeMillis() + i + ".jpg";
                try {
                    // The compressed copy at outPath, not the original picture, is the file that
                    // gets uploaded.
                    imageFactory.compressAndGenImage(pathList.get(i), outPath, 300, false);
                    uploadList.add(outPath);
                    File file = new File(outPath);//用于上传的文件
                    files[i] = file;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A picture that can't be read stops the post before anything is uploaded.
                    DialogUtils.getInstance(this).cancelProgressBar();
                    ToastUtils.showToast(this, "上传图片失败");
                    tvRight.setEnabled(true);
                    return;
                }
            }

            // Runs only after every picture has been compressed, so no slot in files is null.
            ApiClient.getInstance()
                    .uploadPics(token, files,
                            new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    DialogUtils.getInstance(PostCreateActivity.this).cancelProgressBar();
                                    ToastUtils.showToast(PostCreateActivity.this, "上传图片失败");
                                    tvRight.setEnabled(true);
                                }

                                @Override
                                public void onResponse(DataJsonResult<JSONObject> response) {
                                    if ("true".equals(response.getSuccess())) {
                                        // The "pic" string from the upload response goes to
                                        // releasePost unchanged.
                                        pic = response.getData().getString("pic");
                                        // The post request is nested inside the upload success
                                        // branch, so it is sent only after the pictures have been
                                        // accepted.
                                        ApiClient.getInstance()
                                                .releasePost(token, clubId, title, content, pic,
                                                        new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                                            @Override
                                                            public void onError(Request request, Exception e) {
                                                                DialogUtils.getInstance(PostCreateActivity.this).cancelProgressBar();
                                                                tvRight.setEnabled(true);
                                                            }

                                                            @Override
                                                            public void onResponse(DataJsonResult<String> response) {
                                                                if ("true".equals(response.getSuccess())) {
                                                                    ToastUtils.showToast(PostCreateActivity.this, "发帖成功");
                                                                    DialogUtils.getInstance(PostCreateActivity.this).cancelProgressBar();
                                                                    setResult(RESULT_OK, intent);
                                                                    finish();
                                                                } else {
                                                                    ToastUtils.showToast(PostCreateActivity.this, response.getMsg());
                                                                    DialogUtils.getInstance(PostCreateActivity.this).cancelProgressBar();
                                                                    tvRight.setEnabled(true);
                                                                }
                                                            }
                                                        });
                                    } else {
                                        ToastUtils.showToast(PostCreateActivity.this, response.getMsg());
                                        DialogUtils.getInstance(PostCreateActivity.this).cancelProgressBar();
                                        tvRight.setEnabled(true);
                                    }
                                }
                            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002 && data != null) {
                ArrayList<String> path = data.getStringArrayListExtra("select_result");
                if (path.size() != 0) {
                    llistview.setVisibility(View.VISIBLE);
                } else {
                    llistview.setVisibility(View.GONE);
                }
                pathList.clear();
                pathList.addAll(path);
                adapter.notifyDataSetChanged();

            }
        }
    }
}
