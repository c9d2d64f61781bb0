/*
 * A grid adapter for picked image paths, followed by one trailing "add photo" cell. The cell count
 * is always pathList.size() + 1, and the last position is that add cell. Tapping the add cell
 * hands the same pathList and maxSize to Util.selectPic. Each image cell's close icon removes its
 * path from the shared list and redraws the grid.
 */
package com.example.cxz.shadowpro.adapter.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.utils.DensityUtil;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.Util;

import java.util.ArrayList;

public class SelectPicAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This list is shared: Util.selectPic receives this same reference, and close clicks remove
	 * entries from it directly.
	 */
	private ArrayList<String> pathList;
	private int maxSize;
	private final static String TAG = "SelectPicAdapter";
	public SelectPicAdapter(Context context,ArrayList<String> pathList, int maxSize) {
		this.pathList = pathList;
		this.context = context;
		this.maxSize = maxSize;
	}

	@Override
	public int getCount() {
		// One extra cell is added for the add button; for example, 3 paths give 4 cells, with
		// positions 0 to 2 showing images and position 3 showing the add cell.
		return pathList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return pathList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_select_pic, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.image = ((ImageView) v.findViewById(R.id.image));
		viewHolder.ivClose = ((ImageView) v.findViewById(R.id.iv_close));

        // Only the last position becomes the add cell; with an empty pathList, position 0 is the
        // add cell and no image is shown.
        if (position == getCount() - 1){
			// The add cell gets a fixed 76 by 108 dp size, converted to pixels, with a 10 dp top
			// margin and an 11 dp right margin.
			FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 76), DensityUtil.dip2px(context, 108));
			imageParams.setMargins(0, DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 11), 0);
			viewHolder.image.setLayoutParams(imageParams);
			viewHolder.image.setBackgroundResource(R.drawable.add_photo);
			viewHolder.ivClose.setVisibility(View.GONE);
			viewHolder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Util.selectPic(context, pathList, maxSize);
				}
			});
		}else{
			String path = pathList.get(position);
			Log.d("SelectPicAdapter", path);
			ImageViewUtils.displayImage(context,path,viewHolder.image);

			viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position captured at bind time is removed; notifyDataSetChanged rebinds
					// every cell, so later images shift down. Removing index 1 of 3 paths leaves 2
					// images plus the add cell.
					pathList.remove(position);
					notifyDataSetChanged();
				}
			});
		}
		return v;
	}
	/**
	 * The holder only groups the two lookups for a single getView call; it is never stored on the
	 * view, so nothing is reused.
	 */
	class ViewHolder {
		ImageView image, ivClose;
	}
}
