/*
 * Backs a ListView with a list of ActorTimePlanDataBean, one row per entry showing its time range
 * and its content. Rows are recycled: a row is inflated only when convertView is null, and its two
 * text views are cached in a ViewHolder stored as the row's tag.
 */
package com.example.cxz.shadowpro.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.ActorTimePlanDataBean;

import java.util.List;

/**
 * 时间计划列表：每行一段日期和安排
 */
public class ActorTimePlanListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the count and rows follow the caller's list as it stands whenever the
     * ListView asks.
     */
    private List<ActorTimePlanDataBean> list;

    public ActorTimePlanListAdapter(Context context, List<ActorTimePlanDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false, so the row keeps the layout params from its item layout and
            // the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_plan, parent, false);
            holder = new ViewHolder();
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActorTimePlanDataBean bean = list.get(position);
        // With start 9:00 and end 12:00 the row reads "9:00 至 12:00"; a null time appears as the
        // word null, because string concatenation turns it into that text.
        holder.tvTime.setText(bean.getStart_time() + " 至 " + bean.getEnd_time());
        holder.tvContent.setText(bean.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView tvTime, tvContent;
    }
}
