/*
 * Base fragment that forwards progress and share requests to its host activity, but only when that
 * host is a BaseActivity. With any other host, or when the fragment is detached and getActivity()
 * is null, each forwarding call does nothing. onRefresh is an empty hook that subclasses override
 * to reload their data.
 */
package com.mivavel.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.mivavel.activity.BaseActivity;
import com.mivavel.model.ShareObjectType;

/**
 * fragment基类
 */
public class BaseFragment extends Fragment {

    public void startProgress(String msg){
        Activity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).startProgress(msg);
        }
    }

    public void dismissProgress(){
        Activity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).dismissProgress();
        }
    }

    public void share(ShareObjectType shareObjectType, int lastdays){
        Activity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).share( shareObjectType,  lastdays);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void onRefresh(){


    }
}
