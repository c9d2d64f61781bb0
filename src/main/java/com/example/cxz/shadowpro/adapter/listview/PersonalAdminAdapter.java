/*
 * A list adapter that shows one row per club and lets the user promote a member to, or revoke them
 * from, that club's admin role. Each row's wording comes from the item's op value. Tapping a row
 * sends operateAdmin with the stored token, a cancel flag taken from op, the adapter's userId and
 * the club id. On success the callback flips op in place and calls notifyDataSetChanged, so the
 * row redraws with the opposite action. On failure it shows a toast instead.
 */
package com.example.cxz.shadowpro.adapter.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.PersonalPageBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.List;

public class PersonalAdminAdapter extends BaseAdapter{
    /**
     * The items are the caller's list objects, and click callbacks change their op field in place,
     * so those changes reach every holder of the same list.
     */
    private List<PersonalPageBean.ClubAdminInfoBean> dataList;
    private Context context;

    private final static String TAG = "PersonalAdminAdapter";
    /**
     * This id is sent unchanged as the target user of every operateAdmin request from this
     * adapter.
     */
    private int userId;
    public PersonalAdminAdapter(Context context, List<PersonalPageBean.ClubAdminInfoBean> dataList, int userId){
        this.context = context;
        this.dataList = dataList;
        this.userId = userId;
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across changes to the list.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PersonalPageBean.ClubAdminInfoBean bean = dataList.get(position);
        // A fresh row is inflated on every call and convertView is ignored, which is why the
        // ViewHolder and InflateParams lint warnings are suppressed; passing a null root drops the
        // layout params set on the item layout's root.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_personal_admin, null);
        TextView tvText = ((TextView)v.findViewById(R.id.tv_text));
        // An op of 0 gives the "promote to ... club admin" wording, and any other op value gives
        // the "revoke ... club admin" wording.
        tvText.setText((bean.getOp() == 0 ? "提升为" : "撤销") + bean.getClub_name() + "俱乐部管理员");
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time rather than at bind time, so the request uses
                // whatever token UserDao holds when the row is tapped.
                String token = UserDao.getInstance(context).getToken();
                // isCancel is captured at click time, so the response handler flips op according
                // to the request actually sent, even if the row is rebound before the reply
                // arrives.
                final boolean isCancel = bean.getOp() == 1;

                ApiClient.getInstance().operateAdmin(token, isCancel , userId, bean.getClub_id(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure op is left unchanged, so the row keeps offering the
                        // same action.
                        ToastUtils.showToast(context, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        // Success is a string field compared against "true"; calling equals on the
                        // literal means a null success value counts as failure instead of
                        // throwing.
                        if ("true".equals(response.getSuccess())){
                            if (isCancel){
                                ToastUtils.showToast(context, "撤销成功");
                                // After a revoke, op becomes 0 and the redraw shows the promote
                                // wording; after an appointment, op becomes 1 and the row shows
                                // revoke.
                                bean.setOp(0);
                                notifyDataSetChanged();
                            }else {
                                ToastUtils.showToast(context, "任命成功");
                                bean.setOp(1);
                                notifyDataSetChanged();
                            }

                        }else{
                            // When success is not "true", op is left as it was and the server's
                            // message is shown.
                            ToastUtils.showToast(context, response.getMsg());
                        }
                    }
                });
            }
        });
        return v;
    }
}
