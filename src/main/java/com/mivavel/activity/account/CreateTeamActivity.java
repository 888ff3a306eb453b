/*
 * Screen that creates a team, or a sub-team under a parent when the launching intent carries a
 * non-zero type. The intent supplies the account id and, for sub-teams, the parent id. A submit
 * tap runs field validation, and once it passes a create request is sent with the two text inputs.
 * The screen closes on a positive result; otherwise it shows the server message or a network
 * error.
 */
package com.mivavel.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.model.BaseModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.CreateTeamRequest;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.ProfileInfoLayout;

public class CreateTeamActivity extends BaseActivity {

    public static final String Intent_CreateTeamActivity_Type = "Intent_CreateTeamActivity_Type";
    public static final String Intent_CreateTeamActivity_AccountId = "Intent_CreateTeamActivity_AccountId";
    public static final String Intent_CreateTeamActivity_ParentId = "Intent_CreateTeamActivity_ParentId";

    @Bind(R.id.user_Title)
    TextView userTitle;
    @Bind(R.id.profile_layout)
    ProfileInfoLayout profileLayout;

    /**
     * Validation fails while this field is empty, so no request is sent without a name.
     */
    @NotEmpty(message = "名字不能为空")
    @Bind(R.id.txt_company)
    EditText txtCompany;

    @Bind(R.id.txt_des)
    EditText txtDes;

    private String accountId;
    private String parentId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_team_layout);
        ButterKnife.bind(this);
        // A missing type extra defaults to 0, the top-level case; any other value, not only 1,
        // takes the sub-team branch.
        type = getIntent().getIntExtra(Intent_CreateTeamActivity_Type, 0);
        if (type == 0) {
            userTitle.setText("创建团队");

        } else {
            userTitle.setText("创建子团队");
            // This is read only for sub-teams, so parentId stays null for a top-level team and
            // reaches the request as null.
            parentId = getIntent().getStringExtra(Intent_CreateTeamActivity_ParentId);
        }
        profileLayout.setVisibility(View.GONE);
        accountId = getIntent().getStringExtra(Intent_CreateTeamActivity_AccountId);
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        // Nothing is sent from here; the request goes out in onValidationSucceeded below, once the
        // rules such as the one on txtCompany pass.
        validator.validate();
    }


    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        startProgress("创建中");
        CreateTeamRequest request = new CreateTeamRequest(txtCompany.getText().toString(), accountId,
                txtDes.getText().toString(), parentId, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                // Progress is dismissed on both branches before any toast. The screen finishes
                // only when the server reports success; a failed result keeps the form open for
                // another try.
                if (netResult.isSuccess()) {
                    dismissProgress();
                    BaseModel model = (BaseModel) netResult.getObject();
                    if (model.isResult()) {
                        ToastUtil.showShortToast("创建成功");
                        finish();
                    } else {
                        ToastUtil.showShortToast(model.getMessage());
                    }

                } else {
                    dismissProgress();
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();


    }
}
