/*
 * A fragment whose only work is inflating fragment_speech_fragment.
 */
package com.solsatec.plugin.speech.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsatec.R;

public class SpeechMainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_speech_fragment, container, false);
        return rootView;
    }
}
