/*
 * Inflates a layout with a walk button, stores the hosting activity as context and attaches a
 * NavToNaviClickListener to that button.
 */
package com.solsatec.plugin.cast.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rey.material.widget.Button;
import com.solsatec.R;

public class NavFragment extends Fragment {
    Context context;
    private Button walkButton;

    /**
     * Valid only after walkButton has been assigned, which onCreateView does just before calling
     * it.
     */
    private void bindWalkClick() {
        walkButton.setOnClickListener(new NavToNaviClickListener(NavFragment.this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nav, container, false);
        walkButton = (Button) rootView.findViewById(R.id.btn_walk);
        context = getActivity();
        bindWalkClick();
        return rootView;
    }
}
