/*
 * Sends follow and unfollow requests for an object of a given type and id, using the stored user
 * token. Both calls share one callback class that differs only in the message code. A reply whose
 * success is "true" sends 1001 after a follow or 1002 after an unfollow to the handler. Any other
 * reply shows the server's msg as a toast, and a network or parse error shows the connection error
 * toast. All of this runs on the main thread.
 */
package com.example.cxz.shadowpro.utils;

import android.content.Context;
import android.os.Handler;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.squareup.okhttp.Request;

/**
 * 关注/收藏与取消，成功后给handler发1001（已关注）或1002（已取消）；失败只提示
 */
public class CollectUtils {

    /**
     * type: club、comment、actor 等，id 为对应对象的id
     */
    public static void collection(Context context, String type, int id, Handler handler) {
        ApiClient.getInstance().collection(UserDao.getInstance(context).getToken(), type, id,
                new Callback(context, handler, 1001));
    }

    public static void collectionCancel(Context context, String type, int id, Handler handler) {
        ApiClient.getInstance().collectCancel(UserDao.getInstance(context).getToken(), type, id,
                new Callback(context, handler, 1002));
    }

    /**
     * Declares DataJsonResult<String> as its type argument, so ResultCallback captures it and
     * fastjson parses the reply into that type.
     */
    private static class Callback extends OkHttpClientManager.ResultCallback<DataJsonResult<String>> {
        private Context context;
        private Handler handler;
        private int what;

        Callback(Context context, Handler handler, int what) {
            this.context = context;
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onError(Request request, Exception e) {
            ToastUtils.showToast(context, R.string.tips_error_connection);
        }

        @Override
        public void onResponse(DataJsonResult<String> response) {
            // Calling equals on the literal avoids a NullPointerException when success is absent
            // from the reply.
            if ("true".equals(response.getSuccess())) {
                handler.sendEmptyMessage(what);
            } else {
                ToastUtils.showToast(context, response.getMsg());
            }
        }
    }
}
