/*
 * Collects identity-verification details: name, phone, email, an optional reference, a role chosen
 * from a picker, and three pictures (ID card front, ID card back, resume). Every click goes to
 * onClick, which either finishes the screen, opens the role picker, or records in select_type
 * which picture slot is being filled before it opens the image selector. onActivityResult
 * compresses the returned picture and stores its path in that slot. Submitting is a two-step
 * chain: uploadFile sends the three pictures, and on success it passes the returned server paths
 * to postVerifyInfo, which posts the form. The submit button stays disabled from the upload until
 * one of the callbacks ends the chain.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.listener.GlideLoader;
import com.example.cxz.shadowpro.listener.TextWatcherListener;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.ImageFactory;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.LoginUtils;
import com.example.cxz.shadowpro.utils.StringUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 实名认证
 */

public class MyVerifyActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_reference)
    EditText editReference;
    @BindView(R.id.edit_reference_phone)
    EditText editReferencePhone;
    @BindView(R.id.tv_work)
    TextView tvWork;
    /**
     * The position in this list sets user_type, which is the picked index plus one.
     */
    public static final ArrayList<String> workString = new ArrayList<String>(
            Arrays.asList("导演", "经纪人", "制片人", "艺人统筹", "副导演"));
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.iv_resume)
    ImageView ivResume;
    @BindView(R.id.btn_submit_verify)
    Button btnSubmitVerify;

    private Context context;
    /**
     * Stays 0 until a role is picked in showPickerView, and that value is what postVerifyInfo
     * sends.
     */
    private int user_type;
    ImageFactory imageFactory = new ImageFactory();
    public static final int select_idcard_front = 0;
    public static final int select_idcard_back = 1;
    public static final int select_resume = 2;
    /**
     * Shared between onClick and onActivityResult, it holds which slot, one of the three constants
     * above, the next returned picture fills.
     */
    private int select_type;
    /**
     * Local paths of the compressed copies, each null until its picture has been picked.
     */
    String idcard_front, idcard_back, resume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_verify);
        // Binding must come before initView, because initView and addTextListener use the bound
        // views.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("实名认证");
        addTextListener();
    }

    /**
     * 输入框最简单的监听
     */
    private void addTextListener() {
        // Gives TextWatcherListener these four views together with the submit button; the two
        // reference fields are not among them.
        View[] views = new View[]{editName, editPhone, editEmail, tvWork};
        TextWatcherListener listener = new TextWatcherListener(views, btnSubmitVerify);
        TextWatcherListener.setListener(views, listener);
    }

    /**
     * 身份选择器
     */
    private void showPickerView() {
        // The soft keyboard is hidden first so that it does not cover the picker.
        InputMethodManager mInputKeyBoard = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mInputKeyBoard.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        OptionsPickerView pickerView = new OptionsPickerView(context);
        pickerView.setPicker(this.workString);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Example: picking the third entry gives options1 = 2, so user_type becomes 3 and
                // tvWork shows "制片人".
                user_type = options1 + 1;
                tvWork.setText(workString.get(options1));
            }
        });
        pickerView.show();
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        //  初始化缓存目录
        if (!Constants.tempPicDirectory.exists()) {
            // Creates the temporary picture directory if it is not there yet, before the selector
            // or the compression step writes any file.
            Constants.tempPicDirectory.mkdirs();
        }
        // Configures single selection with a camera option and cropping; the chosen path comes
        // back later through onActivityResult, not from this call.
        ImageConfig imageConfig = new ImageConfig.Builder(
                new GlideLoader())
                // 替换背景色
                .titleBgColor(getResources().getColor(R.color.main_color))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 设置标题字体颜色
                .titleTextColor(getResources().getColor(R.color.white))
                .crop(0, 0, 500, 500)
                .singleSelect()
                .showCamera()
                .filePath(Constants.tempPicPath)
                .build();

        ImageSelector.open(MyVerifyActivity.this, imageConfig);
    }

    /**
     * 返回照片path
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK and non-null data is handled, so a cancelled pick
        // leaves the current slot unchanged.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            //  获取选择图片的结果
            List<String> pathList = data.getStringArrayListExtra("select_result");
            //  图片绝对路径
            //  System.currentTimeMillis() 系统时间转化成long型,作为文件名
            String outPath = Constants.tempPicDirectoryString + System.currentTimeMillis() + ".jpg";
            try {
                // Only the first path is compressed, which matches the single-select
                // configuration.
                imageFactory.compressAndGenImage(pathList.get(0), outPath, 500, false);
            } catch (IOException e) {
                e.printStackTrace();
                // A picture that can't be read is not recorded.
                ToastUtils.showToast(context, "图片读取失败");
                return;
            }
            // select_type was set in onClick just before selectPic, so the compressed file goes to
            // the slot whose image was tapped.
            switch (select_type) {
                case select_idcard_front:
                    idcard_front = outPath;
                    ImageViewUtils.displayImage(context, idcard_front, ivCardFront);
                    break;
                case select_idcard_back:
                    idcard_back = outPath;
                    ImageViewUtils.displayImage(context, idcard_back, ivCardBack);
                    break;
                case select_resume:
                    resume = outPath;
                    ImageViewUtils.displayImage(context, resume, ivResume);
                    break;
            }
        }
    }

    /**
     * 提交图片
     */
    private void uploadFile() {
        // All three pictures are required; if any one is blank, nothing is sent and a toast asks
        // for photos.
        if (StringUtils.isNotBlank(idcard_front) && StringUtils.isNotBlank(idcard_back) && StringUtils
                .isNotBlank(resume)) {
            // Disabled to block repeat submissions; every failure branch below and
            // postVerifyInfo's callbacks enable it again.
            btnSubmitVerify.setEnabled(false);
            // Order matters: front, back, resume, and the reply's comma-separated paths are read
            // in that same order.
            File[] files = new File[]{
                    new File(idcard_front),
                    new File(idcard_back),
                    new File(resume)};
            DialogUtils.getInstance(context).showProgressBar();
            String token = UserDao.getInstance(context).getToken();
            ApiClient.getInstance().uploadPics(token, files, new OkHttpClientManager
                    .ResultCallback<DataJsonResult<JSONObject>>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtils.getInstance(context).cancelProgressBar();
                    ToastUtils.showToast(context, "上传图片失败");
                    btnSubmitVerify.setEnabled(true);
                }

                @Override
                public void onResponse(DataJsonResult<JSONObject> response) {
                    // Example: a pic value of "p1,p2,p3" becomes postVerifyInfo("p1,p2", "p3"). On
                    // this path the progress bar stays up until postVerifyInfo's callback closes
                    // it.
                    if ("true".equals(response.getSuccess())) {
                        String picPaths = response.getData().getString("pic");
                        String[] pics = picPaths.split(",");
                        postVerifyInfo(pics[0] + "," + pics[1], pics[2]);
                    } else {
                        DialogUtils.getInstance(context).cancelProgressBar();
                        btnSubmitVerify.setEnabled(true);
                        ToastUtils.showToast(context, response.getMsg());
                    }
                }
            });
        } else {
            ToastUtils.showToast(context, "请上传照片");
        }
    }

    /**
     * 上传个人信息
     */
    private void postVerifyInfo(String idcard_pic, String resume_pic) {
        String token = UserDao.getInstance(context).getToken();
        // The text fields are read only now, after the upload finishes, so any edits made while
        // uploading are included.
        String user_name = StringUtils.getTextValue(editName);
        String mobile = StringUtils.getTextValue(editPhone);
        String mail = StringUtils.getTextValue(editEmail);
        String recommend_name = StringUtils.getTextValue(editReference);
        String recommend_mobile = StringUtils.getTextValue(editReferencePhone);

        ApiClient.getInstance().postVerifyInfo(token, user_name, user_type, mobile, mail, recommend_name,
                recommend_mobile, idcard_pic, resume_pic, new OkHttpClientManager
                        .ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        btnSubmitVerify.setEnabled(true);
                        DialogUtils.getInstance(context).cancelProgressBar();
                        ToastUtils.showToast(context, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        // Both outcomes re-enable the button and close the dialog; only success
                        // shows the centered notice and finishes the screen.
                        btnSubmitVerify.setEnabled(true);
                        DialogUtils.getInstance(context).cancelProgressBar();
                        if ("true".equals(response.getSuccess())) {
                            Toast toast = Toast.makeText(context, "提交成功\n\n" + "工作人员将会在3个\n工作日内审核完毕回复", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            finish();
                        } else {
                            ToastUtils.showToast(context, response.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_card_front, R.id.iv_card_back, R.id.btn_submit_verify, R.id.ll_work, R.id
            .iv_resume})
    public void onClick(View view) {
        // A single handler serves all six clickable views, which are told apart by id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_card_front:
                select_type = select_idcard_front;
                selectPic();
                break;
            case R.id.iv_card_back:
                select_type = select_idcard_back;
                selectPic();
                break;
            case R.id.iv_resume:
                select_type = select_resume;
                selectPic();
                break;
            case R.id.btn_submit_verify:
                // Submission goes ahead only when LoginUtils.isLogin returns true.
                if (LoginUtils.isLogin(context)) {
                    uploadFile();
                }
                break;
            case R.id.ll_work:
                showPickerView();
                break;
        }
    }
}
