/*
 * Home fragment with two pagers: an image carousel at the top, filled from a network photo list,
 * and a lower pager with three pages (communication, offer, turnover) switched by three tab
 * TextViews. onCreateView inflates the layout once and reuses it on later calls. onResume calls
 * onRefresh, which fetches the photos, refills the shared list and rebuilds the indicator dots.
 * Tabs and the lower pager keep each other in step: a tab click moves the pager, and a page change
 * reselects the matching tab. Selecting the third page also fetches the user's profile and prompts
 * for account setup when none exists.
 */
package com.mivavel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavel.R;
import com.mivavel.activity.MainActivity;
import com.mivavel.activity.account.MyAccountActivity;
import com.mivavel.adapter.ImageAdapter;
import com.mivavel.adapter.MyFragmentPagerAdapter;
import com.mivavel.model.PhotoFileListModel;
import com.mivavel.model.PhotoFileModel;
import com.mivavel.model.user.ProfileDataModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.index.GetIndexPhotosRequest;
import com.mivavel.network.request.user.GetUserProfileDataRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyClientfragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    /**
     * Indicator dots, one per carousel image, rebuilt by initiGroup and indexed by
     * setImageBackground.
     */
    private ImageView[] tips;
    /**
     * Backing list shared with imageAdapter; onRefresh refills this same instance rather than
     * replacing it.
     */
    private List<PhotoFileModel> imgIdArray = new ArrayList<>();
    /**
     * Root view inflated once and kept across view recreation; null means onCreateView has not
     * built it yet.
     */
    private View layout;
    private Activity ctx;
    private MainActivity parentActivity;
    private View layout_head;
    private TabHost tabHost;

    private ViewPager mPager;// 页卡内容
    private ArrayList<Fragment> fragmentList;// Tab页面列表
    @Bind(R.id.home_1)
    TextView home1;
    @Bind(R.id.home_2)
    TextView home2;
    @Bind(R.id.home_3)
    TextView home3;

    public RelativeLayout errorItem; // 获取错误信息显示的



    private int offset = 0;// 动画图片偏移量

    /**
     * Index of the last selected page of the lower pager, written by MyOnPageChangeListener.
     */
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 动画图片宽度
    private ListView lvContact;
    private ImageAdapter imageAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call builds the view tree and both pagers. Later calls reuse layout and only
        // detach it from its old parent, because a view can have only one parent and adding it
        // again would throw.
        if (layout == null) {
            ctx = this.getActivity();
            parentActivity = (MainActivity) getActivity();
            // Inflated with no root, so the reusable view is not attached to any container here;
            // the framework adds the returned view.
            layout = ctx.getLayoutInflater().inflate(R.layout.main, null);
            ButterKnife.bind(this, layout);
            InitTextView();
            initiGroup();
            InitViewPager();
            // Must come after InitViewPager, which assigns mPager.
            setCurrentPage(0);
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        // Bound again on every call because onDestroyView unbinds and nulls the three tab fields;
        // without this, home1 would be null when the reused layout is returned.
        ButterKnife.bind(this, layout);
        home1.setSelected(true);

        return layout;
    }

    private void initiGroup() {
        ViewGroup group = (ViewGroup) layout.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) layout.findViewById(R.id.viewPager);
        // One indicator dot per image in imgIdArray at this moment; onRefresh builds them again
        // when it replaces the list.
        group.removeAllViews();
        // An empty list gives zero dots and an empty carousel.
        tips = new ImageView[imgIdArray.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(layoutParams);
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            group.addView(imageView);
        }
        // A new adapter is created on every call, over the same imgIdArray instance.
        imageAdapter=new ImageAdapter(getActivity(), imgIdArray);
        viewPager.setAdapter(imageAdapter);
        viewPager.setOnPageChangeListener(this);
        // Starts far into the page range so that position modulo list size, as onPageSelected
        // computes it, gives image 0. For example, 4 images start at item 400, and 400 % 4 = 0,
        // which matches the focused first dot.
        viewPager.setCurrentItem((imgIdArray.size()) *  100);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls home1 to home3; onCreateView binds again before touching them.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.home_1, R.id.home_2, R.id.home_3})
    public void onButterClick(View view) {
        // All three are cleared before the clicked one is marked, so only one tab stays selected.
        home1.setSelected(false);
        home2.setSelected(false);
        home3.setSelected(false);
        view.setSelected(true);
        // Tab order maps to page indexes 0, 1 and 2, the order in which InitViewPager adds the
        // fragments.
        switch (view.getId()) {
            case R.id.home_1:
                mPager.setCurrentItem(0);
                break;
            case R.id.home_2:
                mPager.setCurrentItem(1);
                break;
            case R.id.home_3:
                mPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 上传图片
     */
    @OnClick(R.id.upload_home)
    public void onClick() {
        // The gallery picker is reachable only when the host is a MainActivity; with any other
        // host the click does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).doPickPhotoFromGallery(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the large pager position back to an image index; for example, position 403 with 4
        // images gives dot 3.
        int selectItems = position % imgIdArray.size();
        setImageBackground(selectItems);
    }


    private void setImageBackground(int selectItems) {
        // Highlights only the dot at selectItems and resets every other dot.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }


    private void setCurrentPage(int currentId) {
        mPager.setCurrentItem(currentId);
    }

    public void InitTextView() {

    }

    public void InitViewPager() {
        // Holds three fixed child fragments whose positions are the indexes used by onButterClick
        // and MyOnPageChangeListener.
        mPager = (ViewPager) layout.findViewById(R.id.viewpager2);
        fragmentList = new ArrayList<Fragment>();
        Fragment btFragment = new CommunicationFragment();
        Fragment secondFragment = new OfferFragment();
        Fragment thirdFragment = new TurnoverFragment();
        fragmentList.add(btFragment);
        fragmentList.add(secondFragment);
        fragmentList.add(thirdFragment);
        // The pages belong to this fragment, so they live and go with it.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        mPager.setCurrentItem(0);
        // This listener keeps the tab highlight in step with swipes and runs the profile check on
        // page 2.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photos are reloaded every time the fragment resumes, not only on first creation.
        onRefresh();
    }

    /**
     * Inner, non-static class so it can reach the tab fields and the enclosing fragment's
     * startProgress and dismissProgress.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

        @Override
        public void onPageScrollStateChanged(int state) {


        }

        @Override
        public void onPageScrolled(int position, float positionOffset_2,
                                   int positionOffsetPixels_2) {


        }

        @Override
        public void onPageSelected(int position) {
            home1.setSelected(false);
            home2.setSelected(false);
            home3.setSelected(false);
            // Any position other than 0 or 1 selects the third tab, since the pager has three
            // pages.
            if (position == 0) {
                home1.setSelected(true);
            } else if (position == 1) {
                home2.setSelected(true);
            } else {
                home3.setSelected(true);
            }

            currIndex = position;

            //获取当前用户的基本信息
            if(currIndex==2){
                // Progress is shown before the request and dismissed first thing in the callback,
                // whatever the outcome.
                startProgress("加载数据中");
                GetUserProfileDataRequest request=new GetUserProfileDataRequest(AppUtils.getUser().getUserID(), new IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {
                        dismissProgress();
                        if(netResult.isSuccess()){
                            ProfileDataModel model= (ProfileDataModel) netResult.getObject();
                            if(model.isResult()){
                                // The cached profile is updated before the account check, so
                                // AppUtils holds the fresh data whichever branch follows.
                                AppUtils.updateProfile(model.getData());
                                // Without an account, a confirm dialog offers to open
                                // MyAccountActivity and cancel just closes it. With an account
                                // nothing more happens here, unlike TurnoverFragment, which opens
                                // the deal screen.
                                if(!model.getData().isHasAccount()){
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
                                    MaterialDialog materialDialog = builder.build();
                                    materialDialog.setTitle("提示");

                                    materialDialog.setContent("请先去创建或者加入组织");
                                    materialDialog.show();
                                }
                            }else{
                                // A false result shows the model's own message, while a failed
                                // request shows a fixed text.
                                ToastUtil.showShortToast(model.getMessage());
                            }
                        }else{
                            ToastUtil.showShortToast("网络请求失败");
                        }
                    }
                });
                request.doRequest();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // 网络请求加载上传图片
        GetIndexPhotosRequest request = new GetIndexPhotosRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    PhotoFileListModel model = (PhotoFileListModel) netResult.getObject();
                    if (model.isResult()) {
                        // Refills the same list instance passed to ImageAdapter, then notifies it
                        // and builds the dots for the new list.
                        imgIdArray.clear();
                        imgIdArray.addAll(model.getFileList());
                        imageAdapter.notifyDataSetChanged();
                        // Needed because the dot count follows the list size. It also builds a new
                        // adapter and resets the carousel to size × 100, e.g. item 300 for 3
                        // photos.
                        initiGroup();
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }
}
