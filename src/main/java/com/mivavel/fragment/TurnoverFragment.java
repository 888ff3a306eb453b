/*
 * Turnover page of the home pager, where a tap anywhere on the view fetches the user's profile and
 * stores it through AppUtils. It then routes on whether the profile has an account. With an
 * account it opens DealActivity; without one it shows a confirm dialog whose positive button opens
 * MyAccountActivity. A progress indicator covers the request, and a failed request or a false
 * result shows a toast instead of navigating.
 */
package com.mivavel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavel.R;
import com.mivavel.activity.account.MyAccountActivity;
import com.mivavel.activity.deal.DealActivity;
import com.mivavel.model.user.ProfileDataModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.GetUserProfileDataRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;

public class TurnoverFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.guide_3, container, false);

        //增加点击事件
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator appears only when the host is a BaseActivity, as BaseFragment
                // forwards it.
                startProgress("加载数据中");
                //获取当前用户的基本信息
                GetUserProfileDataRequest request=new GetUserProfileDataRequest(AppUtils.getUser().getUserID(), new IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {
                        // Dismissed before any branch, so the indicator closes on every response,
                        // failures included.
                        dismissProgress();
                        if(netResult.isSuccess()){
                            ProfileDataModel model= (ProfileDataModel) netResult.getObject();
                            if(model.isResult()){
                                // The profile cache is refreshed on each successful tap, before
                                // the account decision is made.
                                AppUtils.updateProfile(model.getData());
                                if(!model.getData().isHasAccount()){
                                    // The dialog uses whatever activity hosts the fragment when
                                    // the response arrives as its context.
                                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                                            .negativeText("取消")
                                            .positiveText("确定")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();

                                                    startActivity(new Intent(getActivity(), MyAccountActivity.class));
                                                }
                                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    // Title and content are set on the built dialog rather than on
                                    // the builder.
                                    MaterialDialog materialDialog = builder.build();
                                    materialDialog.setTitle("提示");

                                    materialDialog.setContent("请先去创建或者加入组织");
                                    materialDialog.show();
                                }else{
                                    //跳转到成交页面

                                    Intent intent=new Intent(getActivity(), DealActivity.class);
                                    // With an account, the deal screen opens directly, with no
                                    // prompt.
                                    startActivity(intent);

                                }
                            }else{
                                // A false result shows the model's message and nothing opens.
                                ToastUtil.showShortToast(model.getMessage());
                            }
                        }else{
                            ToastUtil.showShortToast("网络请求失败");
                        }
                    }
                });
                // The request is sent anew on each tap, so repeated taps start separate requests.
                request.doRequest();

            }
        });
        return rootView;
    }
}
