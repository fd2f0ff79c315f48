/*
 * Plugin entry for speech that gives the host a name, a tab icon and the view the host hands in
 * through setView. It supplies no fragment. Recognition goes to a shared recognizer obtained with
 * the context from attachContext, which is null until that call.
 */
package com.solsatec.plugin.speech;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsatec.R;
import com.solsatec.plugin.Plugin;
import com.solsatec.plugin.speech.recognition.SingletonRecognizer;
import com.solsatec.util.RequestCallback;

public class SpeechPlugin implements Plugin {

	private Context context;
	private View view;
	public SpeechPlugin() {
	}

	@Override
	public String getPluginName() {
		return "SpeechPlugin";
	}

	@Override
	public int getIconRes() {
		return R.drawable.tab_selector_speech;
	}

	@Override
	public void onShow() {
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public Fragment getFragment() {
		// No fragment; this plugin's UI is the view passed to setView.
		return null;
	}


    @Override
    public void attachContext(Context context) {
        this.context=context;
    }

    @Override
    public void setView(View view) {
        this.view=view;
    }

    /**
     * Passes the mode and callback unchanged to the recognizer instance for the stored context.
     */
    public void startRecognition(final String mode, RequestCallback<String> callback) {
        SingletonRecognizer.getInstance(context).startRecognition(mode,callback);
    }
}
