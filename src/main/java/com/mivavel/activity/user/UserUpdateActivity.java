/*
 * Lets the user edit their profile and avatar. onCreate binds the views, reads the EditProfile
 * flag and fills the fields from the locally stored profile through onRefresh. The save button
 * runs the validator, whose success callback sends an UpdateUserProfileRequest. Tapping the avatar
 * area opens a camera or gallery popup whose choice passes through a permission request. The
 * chosen image path comes back through onGetImagePath, which uploads it, stores the returned
 * location in the local profile and calls onRefresh again.
 */
package com.mivavel.activity.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mivavel.R;
import com.mivavel.activity.ImageUtilActivity;
import com.mivavel.activity.OnGetImagePathListener;
import com.mivavel.activity.SelectPicPopupWindow;
import com.mivavel.model.BaseModel;
import com.mivavel.model.PhotoFileModel;
import com.mivavel.model.user.ProfileModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.ChangeUserPhotoRequest;
import com.mivavel.network.request.user.UpdateUserProfileRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;
import com.mivavel.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

public class UserUpdateActivity extends ImageUtilActivity implements
        View.OnClickListener, OnGetImagePathListener {
	private SelectPicPopupWindow menuWindow;
	private Button btn_create;
	private TextView user_superiority;//标题
	@NotEmpty(message = "请输入姓名")
	@Bind(R.id.txt_name2)
	EditText txtName2;
	@Bind(R.id.txt_phone2)
	EditText txtPhone2;
	@Bind(R.id.txt_company2)
	EditText txtCompany2;
	@Bind(R.id.txt_zhiwei2)
	EditText txtZhiwei2;
	private RelativeLayout rlayout_image;
	@Bind(R.id.txt_email2)
	EditText txtEmail2;
	@Bind(R.id.txt_char)
	TextView txtChar;
	@Bind(R.id.txt_nicheng2)
	@NotEmpty(message = "请输入昵称")
	EditText txtNicheng2;
	@Bind(R.id.image_headImg2)
	CircleImageView imageHeadImg2;
	/**
	 * Read from the launching intent; when true, a successful save returns result code 1 to the
	 * caller instead of showing a toast.
	 */
	private boolean EditProfile;
	//为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Dismisses the popup first, then maps its button to a request code: 2 with the camera
		// permission and 3 with external storage read; getQuanxianCamera uses the same codes to
		// choose between taking and picking a photo.
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
				case R.id.btn_take_photo:
					getQuanxianCamera(2,
							Manifest.permission.CAMERA);
					break;
				case R.id.btn_pick_photo:
					getQuanxianCamera(3,
							Manifest.permission.READ_EXTERNAL_STORAGE);
					break;
				default:
					break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_update);
		// Must follow setContentView, since it finds the @Bind fields in the inflated layout and
		// onRefresh then writes to them.
		ButterKnife.bind(this);
		EditProfile = getIntent().getBooleanExtra("EditProfile", false);
		setListener(this);
		initview();
		onRefresh();
	}

	private void initview() {
		user_superiority = (TextView) findViewById(R.id.user_superiority);
		user_superiority.setText("资料修改");
		btn_create = (Button) findViewById(R.id.btn_create);
		btn_create.setOnClickListener(this);
		btn_create.setVisibility(View.VISIBLE);
		rlayout_image = (RelativeLayout) findViewById(R.id.rlayout_image);
		rlayout_image.setOnClickListener(this);
	}
	@Override
	protected void onRefresh() {
		super.onRefresh();
		ProfileModel profileModel = AppUtils.getProfile();
		if (profileModel != null) {
			txtNicheng2.setText(profileModel.getNickName());
			txtName2.setText(profileModel.getRealName());
			txtPhone2.setText(profileModel.getMobile());
			txtCompany2.setText(profileModel.getCompanyName());
			txtZhiwei2.setText(profileModel.getPosition());
			txtChar.setText(profileModel.getCharacter());
			txtEmail2.setText(profileModel.getEmail());
			// Email is editable only for social-login profiles; otherwise the field is shown but
			// locked.
			if(profileModel.isSocialLogin()){
				txtEmail2.setEnabled(true);
			}else{
				txtEmail2.setEnabled(false);
			}


			// The avatar address joins the server base with the profile's path and file name
			// separated by '/'; the placeholder shows until the download completes.
			Picasso
					.with(context)
					.load("http://www.server.example:8088/" + profileModel.getPath()
							+ "/" + profileModel.getFileName())
					.placeholder(
							context.getResources().getDrawable(R.drawable.loginimage))
					.into(imageHeadImg2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_create:
                // Saving goes through validation; the request is sent only from
                // onValidationSucceeded.
                validator.validate();
				break;
			case R.id.rlayout_image:
				// Hides the keyboard before the popup is shown at the bottom of the screen.
				InputMethodManager imm = (InputMethodManager)getSystemService(UserUpdateActivity.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
				menuWindow.showAtLocation((View) findViewById(R.id.rlayout_image), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
		}

	}

	/**
	 * The first Runnable acts on requestCode: 2 takes a photo, 3 picks from the gallery, and any
	 * other code does nothing. The second shows a non-cancelable dialog whose buttons either just
	 * close or open this app's system settings page, and both then finish the activity.
	 */
	private void getQuanxianCamera(final int requestCode, String permission) {
		requestPermission(requestCode, permission, new Runnable() {
			@Override
			public void run() {
				if (requestCode == 2) {
					doTakePhoto(true);
				}
				if (requestCode == 3) {
					doPickPhotoFromGallery(true);
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(UserUpdateActivity.this);
				builder.setMessage("需要设置相应权限");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
				builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.fromParts("package", getPackageName(), null));
						startActivity(intent);
						finish();
					}
				});
				builder.create();
				builder.setCancelable(false);
				builder.show();
			}
		});
	}
	/**
	 * Target of the debounced click listener the binder attaches to txt_wechat2.
	 */
	@OnClick(R.id.txt_wechat2)
	public void onClick() {
	}

	@Override
	public void onGetImagePath(String iconPath) {
		// On success, the returned path, file name and preview name are copied into the stored
		// profile, and onRefresh reloads the avatar from the new location. A failed request or a
		// false result only shows a toast and leaves the stored profile unchanged.
		startProgress("上传头像");
		ChangeUserPhotoRequest changeUserPhotoRequest = new ChangeUserPhotoRequest(new File(iconPath), new IFeedBack() {
			@Override
			public void feedBack(NetResult netResult) {
				dismissProgress();
				if (netResult.isSuccess()) {
					PhotoFileModel fileModel = (PhotoFileModel) netResult.getObject();
					if (fileModel.isResult()) {
						ProfileModel profile = AppUtils.getProfile();
						profile.setPath(fileModel.getPath());
						profile.setFileName(fileModel.getFileName());
						profile.setPreviewFileName(fileModel.getPreviewFileName());
						AppUtils.updateProfile(profile);
						onRefresh();
					} else {
						ToastUtil.showShortToast(fileModel.getMessage());
					}
				} else {
					ToastUtil.showShortToast("网络请求失败");
				}
			}
		});
		changeUserPhotoRequest.doRequest();
	}

	@Override
	public void onValidationSucceeded() {
		super.onValidationSucceeded();
		startProgress("修改信息");
		// The new ProfileModel carries only the six edited text fields; character, photo and other
		// profile values are not set on it.
		ProfileModel profileModel = new ProfileModel();
		profileModel.setNickName(txtNicheng2.getText().toString());
		profileModel.setRealName(txtName2.getText().toString());
		profileModel.setEmail(txtEmail2.getText().toString());
		profileModel.setMobile(txtPhone2.getText().toString());
		profileModel.setPosition(txtZhiwei2.getText().toString());
		profileModel.setCompanyName(txtCompany2.getText().toString());
		UpdateUserProfileRequest updateUserProfileRequest = new UpdateUserProfileRequest(profileModel, new IFeedBack() {
			@Override
			public void feedBack(NetResult netResult) {
				dismissProgress();
				if (netResult.isSuccess()) {
					BaseModel baseModel = (BaseModel) netResult.getObject();
					if (baseModel.isResult()) {
						// Result code 1 tells the caller the profile changed; both branches finish
						// the activity.
						if (EditProfile) {
							setResult(1);
							finish();
						} else {
							ToastUtil.showShortToast("修改成功");
							finish();
						}
					} else {
						ToastUtil.showShortToast(baseModel.getMessage());
					}
				} else {
					ToastUtil.showShortToast("网络请求失败");
				}
			}
		});
		updateUserProfileRequest.doRequest();
	}
}
