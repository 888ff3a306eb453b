/*
 * Guide page whose whole layout is one tap target that opens CommunicationActivity. It is inflated
 * against the container with attachToRoot false, so the container's layout parameters apply while
 * the host attaches the view itself.
 */
package com.mivavel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavel.R;
import com.mivavel.activity.commuication.CommunicationActivity;

/**
 * 首页引导页：沟通
 */
public class CommunicationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guide_1, container, false);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CommunicationActivity.class));
            }
        });
        return rootView;
    }
}
