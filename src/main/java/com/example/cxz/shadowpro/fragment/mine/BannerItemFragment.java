/*
 * Shows one banner image from a list at a given position and opens a matching screen when tapped.
 * The owner calls setData, setPosition and setContext before the view is created.
 * onSaveInstanceState keeps the list and position, so a recreated page restores them in onCreate
 * and uses its activity as context.
 */
package com.example.cxz.shadowpro.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.MineBannerBean;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerItemFragment extends Fragment implements View.OnClickListener {

    private ImageView mImageView;
    /**
     * Starts empty, so get(position) throws unless setData was called before the view is created,
     * or onCreate took the list back from the saved state.
     */
    private List<MineBannerBean> data = new ArrayList<>();
    private int position;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system recreates gets no setters called, so it takes its banners, position
        // and context back here.
        if (savedInstanceState != null) {
            data = (List<MineBannerBean>) savedInstanceState.getSerializable("data");
            position = savedInstanceState.getInt("position");
            context = getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because putSerializable needs a Serializable, which the List
        // type alone does not promise.
        outState.putSerializable("data", new ArrayList<>(data));
        outState.putInt("position", position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.item_image_center_crop, container, false);
        mImageView = (ImageView) inflate.findViewById(R.id.iv_img);
        ImageViewUtils.displayImage(getContext(), data.get(position).getPath(), mImageView);
        // The whole inflated item takes the tap, not just the image.
        inflate.setOnClickListener(this);
        return inflate;
    }

    /**
     * Keeps the caller's list; nothing is shown until onCreateView reads the entry at position.
     */
    public void setData(List<MineBannerBean> data) {
        this.data = data;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Picks the screen by banner type. "actor" opens actor info and "film_tv_person" opens
        // agent info. Any other type opens a web page at Constants.SERVER plus
        // "/broker/php/Page/article/" and the content id, so id 7 ends in "/article/7".
        if("actor".equals(data.get(position).getType())){   //演员动态
            IntentUtils.toActorInfoActivity(context, data.get(position).getContent_id());
        }else if("film_tv_person".equals(data.get(position).getType())){    //幕后动态
            IntentUtils.toAgentInfoActivity(context, data.get(position).getContent_id());
        }else{  //资讯动态
            IntentUtils.toWebViewActivity(context, Constants.SERVER + "/broker/php/Page/article/" + data.get(position).getContent_id());
        }

    }
}
