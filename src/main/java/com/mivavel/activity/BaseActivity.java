/*
 * Base for the app's screens: onCreate stores the context, wires a Saripaar Validator back to this
 * activity and registers with ActivityManager; onDestroy reverses this. One reusable progress
 * dialog serves both subclasses and the share requests. A share fetches text from the server and
 * opens the system chooser. requestPermission keeps the callbacks of one pending request, and
 * onRequestPermissionsResult runs them once.
 */
package com.mivavel.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import com.mivavel.R;
import com.mivavel.model.ShareDataModel;
import com.mivavel.model.ShareObjectType;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.GetShareDataRequest;
import com.mivavel.util.ToastUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Activity基类：表单验证、进度框、分享、快捷方式和权限申请
 */
public class BaseActivity extends FragmentActivity implements Validator.ValidationListener {

    protected Context context;

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity.
     */
    protected Handler handler = new Handler();

    /**
     * Because the listener is this activity, validation results arrive at onValidationSucceeded or
     * onValidationFailed.
     */
    protected Validator validator;

    private ProgressDialog progressDialog;

    /**
     * Only one pending permission request is tracked; a second request overwrites the stored code
     * and callbacks.
     */
    private int permissionCode;

    private Runnable onGranted, onDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        validator = new Validator(this);
        validator.setValidationListener(this);
        ActivityManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before destruction so it is not left attached to the window being
        // torn down.
        dismissProgress();
        ActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 刷新数据，由子类实现并自行调用
     */
    protected void onRefresh() {
    }

    /**
     * Empty by default; subclasses override it to act on input that passed validation.
     */
    @Override
    public void onValidationSucceeded() {
    }

    /**
     * 输入框显示错误提示，其它控件（选择项）以Toast提示
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An EditText shows its error inline; any other view turns its error into a toast, one per
        // error.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                ToastUtil.showShortToast(message);
            }
        }
    }

    /**
     * The dialog is created once and cannot be cancelled by the user. A second call while it shows
     * only changes the message; dismissProgress is the only way to close it.
     */
    public void startProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 分享某条记录
     */
    protected void share(String id, ShareObjectType type) {
        startProgress("分享中");
        new GetShareDataRequest(id, type.getValue(), shareFeedBack()).doRequest();
    }

    /**
     * 分享最近几天的销售日报
     */
    public void share(ShareObjectType type, int lastdays) {
        startProgress("分享中");
        new GetShareDataRequest(type.getValue(), lastdays, shareFeedBack()).doRequest();
    }

    /**
     * Shared by both share calls. The progress is closed on every outcome. A network failure shows
     * a fixed toast, and a server refusal shows the server's message. Success sends plain text
     * with the title as subject and the content, a newline and the URL as body.
     */
    private IFeedBack shareFeedBack() {
        return new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    ShareDataModel model = (ShareDataModel) netResult.getObject();
                    if (model.isResult()) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
                        intent.putExtra(Intent.EXTRA_TEXT, model.getContent() + "\n" + model.getUrl());
                        startActivity(Intent.createChooser(intent, "分享到"));
                    } else {
                        ToastUtil.showShortToast(model.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        };
    }

    /**
     * 创建桌面快捷方式
     */
    protected void addShortcut() {
        // The shortcut launches LoadingActivity like the launcher icon does. It is requested by
        // broadcast, which only launchers handling this action obey; "duplicate" false asks them
        // not to add a second copy.
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClass(this, LoadingActivity.class);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        shortcut.putExtra("duplicate", false);
        sendBroadcast(shortcut);
    }

    /**
     * 已有权限时立即执行onGranted，否则申请权限，结果到达后执行onGranted或onDenied
     */
    protected void requestPermission(int requestCode, String permission, Runnable onGranted, Runnable onDenied) {
        // Already granted means onGranted runs at once and nothing is stored.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted.run();
            return;
        }
        permissionCode = requestCode;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Clearing both callbacks before running one makes a result act only once. An empty
        // grantResults, as when the request is interrupted, counts as denied.
        if (requestCode == permissionCode && onGranted != null) {
            Runnable next = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ? onGranted : onDenied;
            onGranted = null;
            onDenied = null;
            next.run();
        }
    }
}
