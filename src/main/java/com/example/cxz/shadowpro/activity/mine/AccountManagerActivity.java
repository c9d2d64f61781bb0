/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and introduction.
 * ButterKnife binds the views in onCreate, and every onResume reloads the displayed values from
 * UserDao, so changes made on another screen appear when the user returns. Row clicks start a
 * picture selection, a sex picker or the introduction screen. For a new avatar, onActivityResult
 * passes the picked path to uploadFile, which compresses and uploads it and then hands the
 * server's returned path to setHead; setHead updates UserDao and the image only on success. A sex
 * change sends the picker index and stores it locally on success.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.ImageFactory;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.example.cxz.shadowpro.utils.Util;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class AccountManagerActivity  extends AppCompatActivity {
    /**
     * The list index is the sex code sent to the server and kept in UserDao: index 0 is "男" and
     * index 1 is "女". The picker shows these entries, and setSex maps the chosen index back
     * through this list.
     */
    public static final ArrayList<String> sexString=new ArrayList<String>(Arrays.asList("男","女"));
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_set_head)
    LinearLayout llSetHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_set_nickname)
    LinearLayout llSetNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_set_sex)
    LinearLayout llSetSex;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.ll_set_introduction)
    LinearLayout llSetIntroduction;
    /**
     * Holds this activity so that helper calls and asynchronous callbacks have a context.
     */
    private Context context;
    ImageFactory imageFactory=new ImageFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        // bind must follow setContentView because the views are looked up in the inflated layout.
        // initView also needs it, since it writes to tvTitle.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloading here rather than in onCreate refreshes values edited elsewhere, for example by
        // SetIntroduceActivity, each time the screen is shown again.
        setInfo();
    }


    private void initView() {
        tvTitle.setText("账户管理");
    }
    /**
     * Reads each profile value from the UserDao singleton and writes it into the matching view.
     */
    private void setInfo(){
        //加载头像
        ImageViewUtils.displayCircleImage(context, UserDao.getInstance(context).getHead(),ivHead);
        //加载昵称
        tvNickname.setText(UserDao.getInstance(context).getNickname());
        //加载性别
        if(UserDao.getInstance(context).getSex()!=-1){
            tvSex.setText(UserDao.getInstance(context).getSex()==0?"男":"女");
        }
        //加载简介
        tvIntroduction.setText(UserDao.getInstance(context).getIntroduce());
    }


    /**
     * Builds a single-level, non-cyclic picker over sexString. Only the first-level index reaches
     * setSex.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView(context);
        pvOptions.setPicker(sexString);
        pvOptions.setCyclic(false);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1,int option2, int options3) {
                //返回的分别是三个级别的选中位置
                setSex(options1);
            }
        });
        pvOptions.show();
    }
    /**
     * sexId is the picker index. On success it is saved and displayed as sexString.get(sexId), so
     * index 1 shows "女". The server's message is shown as a toast whether or not the request
     * succeeded. A network error only shows the connection tip and leaves the view unchanged.
     */
    private void setSex(final int sexId){
        String token=UserDao.getInstance(context).getToken();
        ApiClient.getInstance().setSex(token, sexId, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(context,R.string.tips_error_connection);
            }

            @Override
            public void onResponse(DataJsonResult<String> response) {
                if("true".equals(response.getSuccess())){
                    UserDao.getInstance(context).setSex(sexId);
                    tvSex.setText(sexString.get(sexId));
                }
                ToastUtils.showToast(context,response.getMsg());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with an OK result and non-null data is handled, and only the
        // first path in the "select_result" list is uploaded.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> image_list = data.getStringArrayListExtra("select_result");
                String path = image_list.get(0);
                uploadFile(path);
            }
        }
    }

    private void uploadFile(String path){
        DialogUtils.getInstance(context).showProgressBar();
        // A new temp file name comes from the current time in milliseconds, so each upload writes
        // a separate compressed copy.
        String outPath = Constants.tempPicDirectoryString + System.currentTimeMillis() + ".jpg";
        try {
            imageFactory.compressAndGenImage(path, outPath, 200, false);
            File file = new File(outPath);
            String token = UserDao.getInstance(context).getToken();
            // The upload callbacks close the progress dialog. setHead then opens it again for the
            // second request.
            ApiClient.getInstance().uploadAPic(token, file, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtils.getInstance(context).cancelProgressBar();
                    ToastUtils.showToast(context,"上传图片失败");
                }

                @Override
                public void onResponse(DataJsonResult<JSONObject> response) {
                    DialogUtils.getInstance(context).cancelProgressBar();
                    if("true".equals(response.getSuccess())){
                        JSONObject jsonObject=response.getData();
                        // The "original" field of the returned data is the path that setHead
                        // stores. This local variable shadows the method parameter.
                        String path=jsonObject.getString("original");
                        setHead(path);
                    }else{
                        ToastUtils.showToast(context,response.getMsg());
                    }
                }
            });



        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.getInstance(context).cancelProgressBar();
            ToastUtils.showToast(context,"上传图片失败");
        }
    }
    /**
     * Saves the path to UserDao and redraws the avatar only when the server reports success. The
     * dialog is closed after either outcome.
     */
    private void setHead(final String uploadPath){
        String token=UserDao.getInstance(context).getToken();
        DialogUtils.getInstance(context).showProgressBar();
        ApiClient.getInstance().setHead(token, uploadPath, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtils.getInstance(context).cancelProgressBar();
                ToastUtils.showToast(context,R.string.tips_error_connection);
            }

            @Override
            public void onResponse(DataJsonResult<String> response) {
                if("true".equals(response.getSuccess())){
                    UserDao.getInstance(context).setHead(uploadPath);
                    ImageViewUtils.displayCircleImage(context,uploadPath,ivHead);
                    ToastUtils.showToast(context,"设置成功");
                }else{
                    ToastUtils.showToast(context,response.getMsg());
                }
                DialogUtils.getInstance(context).cancelProgressBar();
            }
        });
    }



    @OnClick({R.id.iv_back,R.id.ll_set_head, R.id.ll_set_nickname,R.id.ll_set_sex,R.id.ll_set_introduction})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. An id with no matching case does nothing.
        switch(view.getId()){
            case R.id.ll_set_head:
                // Picture selection is started through Util, and onActivityResult processes
                // results for request code 1002.
                Util.selectOnePic(context,1,1);
                break;
            case R.id.ll_set_sex:
                showPickerView();
                break;
            case R.id.ll_set_introduction:
                IntentUtils.toActivity(context,SetIntroduceActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
