/*
 * Runs a main screen with four tabs, each a fragment in one container. All four fragments are
 * added at start and then shown or hidden as tabs are clicked. currentTabIndex tracks the visible
 * tab, and the fragments, imagebuttons and textviews arrays all use the same index order. Clicking
 * the second or fourth tab tells the server that tips or reminders are read; on success it posts a
 * NewTipEvent that hides the matching badge, and onResume posts events from profile data that show
 * or hide both badges. The activity receives these events itself through EventBus. It also uploads
 * picked images and needs a double back press to exit.
 */
package com.mivavel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivavel.R;
import com.mivavel.activity.customer.CustomerActivity;
import com.mivavel.activity.user.UserCenterActivity;
import com.mivavel.fragment.CharacterFragment;
import com.mivavel.fragment.MyClientfragment;
import com.mivavel.fragment.RemindMeFragment;
import com.mivavel.fragment.SalesdiaryFragment;
import com.mivavel.model.NewTipEvent;
import com.mivavel.model.PhotoFileModel;
import com.mivavel.model.user.ProfileDataModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.index.AddIndexPhotoRequest;
import com.mivavel.network.request.remind.ReadedRemindRequest;
import com.mivavel.network.request.tip.ReadedTipRequest;
import com.mivavel.network.request.user.GetUserProfileDataRequest;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.ProfileInfoLayout;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends ImageUtilActivity implements View.OnClickListener, OnGetImagePathListener {

    /**
     * Boolean Intent extra; when it is true, onCreate runs an update check.
     */
    public static final String Intent_MainActivity_needCheckUpdate = "Intent_MainActivity_needCheckUpdate";

    private CharacterFragment Character;

    private SalesdiaryFragment Salesdiary;

    private RemindMeFragment RemindMe;

    private MyClientfragment MyClient;

    RelativeLayout relative_title;

    private Fragment[] fragments;

    private ImageView[] imagebuttons;

    private TextView[] textviews;

    /**
     * The tab chosen by the latest click; it keeps its previous value when the clicked id matches
     * none of the four cases.
     */
    private int index;

    // 当前fragment的index
    private int currentTabIndex;
    private ImageView tn_touxiang;

    // 上次按返回键的时间
    private long exitTime = 0;

    @Bind(R.id.profile_layout)
    ProfileInfoLayout profileLayout;

    @Bind(R.id.new_tip_image)
    ImageView newTipImage;

    @Bind(R.id.new_remind_image)
    ImageView newRemindImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The four tabs are built anew below, so saved fragments are not restored beside them.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Passes this activity, which implements OnGetImagePathListener, to the inherited
        // setListener, so picked image paths arrive in onGetImagePath.
        setListener(this);
        // Both init methods look views up by id, so they must run after setContentView and
        // ButterKnife.bind.
        initTabView();
        initview();
        boolean needCheckUpdate = getIntent().getBooleanExtra(Intent_MainActivity_needCheckUpdate, false);
        if (needCheckUpdate) {
            UmengUpdateAgent.setUpdateCheckConfig(false);
            UmengUpdateAgent.update(this);
        }

        // Registration happens after the views are bound, so onEvent can set badge visibility;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initview() {
        tn_touxiang = (ImageView) findViewById(R.id.tn_touxiang);
        tn_touxiang.setOnClickListener(this);
        relative_title = (RelativeLayout) findViewById(R.id.rl_tab);
    }

    private void initTabView() {
        MyClient = new MyClientfragment();
        Character = new CharacterFragment();
        Salesdiary = new SalesdiaryFragment();
        RemindMe = new RemindMeFragment();

        // The array order fixes the tab indices: 0 MyClient, 1 Character, 2 Salesdiary, 3
        // RemindMe, matching imagebuttons and textviews.
        fragments = new Fragment[]{MyClient, Character, Salesdiary, RemindMe};

        imagebuttons = new ImageView[4];
        imagebuttons[0] = (ImageView) findViewById(R.id.ib_kehu);
        imagebuttons[1] = (ImageView) findViewById(R.id.ib_xingge);
        imagebuttons[2] = (ImageView) findViewById(R.id.ib_riji);
        imagebuttons[3] = (ImageView) findViewById(R.id.ib_tixing);

        // Tab 0 starts selected, which matches currentTabIndex's default value of 0.
        imagebuttons[0].setSelected(true);

        textviews = new TextView[4];
        textviews[0] = (TextView) findViewById(R.id.tv_kehu);

        textviews[1] = (TextView) findViewById(R.id.tv_xingge);
        textviews[2] = (TextView) findViewById(R.id.tv_riji);
        textviews[3] = (TextView) findViewById(R.id.tv_tixing);

        // 添加显示第一个fragment
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, MyClient).add(R.id.fragment_container, Character).add(R.id.fragment_container, Salesdiary).add(R.id.fragment_container, RemindMe).hide(Character).hide(Salesdiary).hide(RemindMe).show(MyClient).commit();

    }

    /**
     * Maps the clicked tab view's id to an index, swaps the visible fragment in one transaction,
     * and then moves the selected state and text colour to the new tab. The title bar rl_tab is
     * visible only on tab 0.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.re_kehu:
                index = 0;
                relative_title.setVisibility(View.VISIBLE);
                break;
            case R.id.re_xingge:
                index = 1;
                relative_title.setVisibility(View.GONE);

                // Marks tips as read on the server; on success, a type-1 NewTipEvent with show set
                // to false hides newTipImage through onEvent.
                ReadedTipRequest request = new ReadedTipRequest(new IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {
                        if (netResult.isSuccess()) {
                            NewTipEvent tipEvent = new NewTipEvent();
                            tipEvent.setShow(false);
                            tipEvent.setType(1);
                            EventBus.getDefault().post(tipEvent);

                        }
                    }
                });
                request.doRequest();
                break;
            case R.id.re_riji:
                index = 2;
                relative_title.setVisibility(View.GONE);
                break;
            case R.id.re_tixing:
                index = 3;
                relative_title.setVisibility(View.GONE);

                // Marks reminders as read; on success, a type-2 NewTipEvent with show set to false
                // hides newRemindImage.
                ReadedRemindRequest request1 = new ReadedRemindRequest(new IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {
                        if (netResult.isSuccess()) {
                            NewTipEvent tipEvent = new NewTipEvent();
                            tipEvent.setShow(false);
                            tipEvent.setType(2);
                            EventBus.getDefault().post(tipEvent);

                        }
                    }
                });
                request1.doRequest();

                break;
        }

        // Clicking the current tab again skips the transaction, but the selection and colour
        // updates below still run.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // The fragment is added only if it is not yet attached, because adding an attached
            // fragment again throws.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }

        // The old tab is deselected before the new one is selected, so when both indices are equal
        // the tab still ends up selected.
        imagebuttons[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        imagebuttons[index].setSelected(true);

        textviews[currentTabIndex].setTextColor(Color.parseColor("#939393"));

        // Only tabs 1 to 3 get the orange highlight; tab 0 keeps the grey colour even when it is
        // selected.
        if (index > 0) {
            textviews[index].setTextColor(Color.parseColor("#eb6100"));
        } else {
            textviews[index].setTextColor(Color.parseColor("#939393"));
        }
        currentTabIndex = index;

        // Every click on tab 0, including a repeated one, also opens CustomerActivity on top of
        // this screen.
        if (index == 0) {
            Intent intent = new Intent(this, CustomerActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Performs the same switch to tab 0 as onTabClicked but without opening CustomerActivity; it
     * is public so code outside this class can call it.
     */
    public void showHome() {
        index = 0;
        relative_title.setVisibility(View.VISIBLE);


        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }

        imagebuttons[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        imagebuttons[index].setSelected(true);

        textviews[currentTabIndex].setTextColor(Color.parseColor("#939393"));

        if (index > 0) {
            textviews[index].setTextColor(Color.parseColor("#eb6100"));
        } else {
            textviews[index].setTextColor(Color.parseColor("#939393"));
        }
        currentTabIndex = index;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tn_touxiang:
                Intent intent = new Intent(this, UserCenterActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Receives a picked image path, shows a progress dialog and uploads the file. The callback
     * dismisses the progress dialog first in every branch. On a successful result the MyClient
     * fragment refreshes; otherwise the server's message, or a network-failure text, is shown as a
     * toast.
     */
    @Override
    public void onGetImagePath(String path) {
        startProgress("上传图片");
        AddIndexPhotoRequest request = new AddIndexPhotoRequest(new File(path), new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    // The cast expects AddIndexPhotoRequest to put a PhotoFileModel into the
                    // result.
                    PhotoFileModel model = (PhotoFileModel) netResult.getObject();
                    if (model.isResult()) {
                        MyClient.onRefresh();
                    } else {
                        ToastUtil.showShortToast(model.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    /**
     * Runs on every return to the screen: it refreshes profileLayout, then reloads profile data
     * and posts one NewTipEvent per badge, type 2 for reminders and type 1 for tips, with show
     * taken from isNewRemind and isNewTip.
     */
    @Override
    public void onResume() {
        super.onResume();
        profileLayout.onRefresh();
        GetUserProfileDataRequest request = new GetUserProfileDataRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    ProfileDataModel profileModel = (ProfileDataModel) netResult.getObject();
                    if (profileModel.getData().isNewRemind()) {
                        NewTipEvent tipEvent = new NewTipEvent();
                        tipEvent.setShow(true);
                        tipEvent.setType(2);
                        EventBus.getDefault().post(tipEvent);
                    } else {
                        NewTipEvent tipEvent = new NewTipEvent();
                        tipEvent.setShow(false);
                        tipEvent.setType(2);
                        EventBus.getDefault().post(tipEvent);
                    }

                    if (profileModel.getData().isNewTip()) {
                        NewTipEvent tipEvent = new NewTipEvent();
                        tipEvent.setShow(true);
                        tipEvent.setType(1);
                        EventBus.getDefault().post(tipEvent);
                    } else {
                        NewTipEvent tipEvent = new NewTipEvent();
                        tipEvent.setShow(false);
                        tipEvent.setType(1);
                        EventBus.getDefault().post(tipEvent);
                    }
                }
            }
        });
        request.doRequest();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(NewTipEvent event) {
        if (event.getType() == 1) {
            newTipImage.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
        } else if (event.getType() == 2) {
            newRemindImage.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Handles the back key twice over: a press more than 2000 ms after the recorded time shows a
     * toast and records the time, and a press within 2000 ms finishes the activity and ends the
     * process. Example: presses at t = 0 and t = 1500 ms exit; presses at t = 0 and t = 2500 ms
     * only show the toast again. Since exitTime starts at 0, the first press always shows the
     * toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, getString(R.string.onclickisexit),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit(0) stops the whole process, not only this activity.
                System.exit(0);
            }
        }
        return false;
    }
}
