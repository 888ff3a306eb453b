/*
 * Shows ApplyModel entries as rows with the applicant's name and a review status label, reusing
 * row views through a ViewHolder kept in each view's tag. getItemViewType puts status 3 rows in
 * type 1 and all others in type 0, matching the two types getViewTypeCount declares.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.activity.AcceptPopupWindow;
import com.mivavel.activity.CustomerPicPopupWindow;
import com.mivavel.model.account.ApplyModel;

import java.util.ArrayList;

public class AcceptAplicationAdapter extends BaseAdapter {
	private float x;
	private float ux;
	ArrayList<ApplyModel> prtList;
	LayoutInflater inflater = null;
	private Context context;
	CustomerPicPopupWindow Customer;
	AcceptPopupWindow accept;
	private Button curDel_btn;

	public AcceptAplicationAdapter(Context context,
			ArrayList<ApplyModel> listMap

	) {
		this.context = context;
		this.prtList = listMap;
		inflater = LayoutInflater.from(context);

	}

	public int getCount() {
		return prtList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}



	// 生成列表项视图
	public View getView(int position, View convertView, ViewGroup parent) {

		// When convertView is null the row is inflated and its two TextViews cached in a new
		// holder; otherwise the holder is read back from the recycled view's tag, skipping the
		// lookups.
		ViewHolder mHolder = null;
		// 初始化布局
		if (convertView == null) {
				convertView = inflater.inflate(R.layout.accept_item, null);
				mHolder = new ViewHolder();
			mHolder.txt_username = (TextView) convertView
					//获取控件实例
					.findViewById(R.id.txt_username);
			mHolder.tn_accept = (TextView) convertView
					.findViewById(R.id.tn_accept);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		//在每项赋给每个控件值
		ApplyModel item = prtList.get(position);
		mHolder.txt_username.setText(item.getName());
		//判断状态显示 审核情况
		switch (item.getApplyStatus()){
			case 1:
				mHolder.tn_accept.setText("通过");
				break;
			case 2:
				mHolder.tn_accept.setText("拒绝");
				break;
			case 3:
				mHolder.tn_accept.setText("待审核");
				break;
		}

		return convertView;
	}

	public static class ViewHolder {//子控件类
		public TextView txt_username;//姓名
		public TextView tn_accept;//审核情况

	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	public int getItemViewType(int position) {
		ApplyModel item = prtList.get(position);
		// For example, status 3 gives type 1, while statuses 1 and 2 give type 0.
		return item.getApplyStatus() == 3 ? 1 : 0;
	}


}
