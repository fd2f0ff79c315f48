/*
 * Screen showing the installed version name, with an update button, a second button that opens an
 * informational dialog, and a top bar whose back button closes it. The update button builds an
 * AppUpdater on the UI thread with showResult true.
 */
package com.solsatec.plugin.User.views.update;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.TopBar;

public class VersionActivity extends BaseActivity {

	private com.rey.material.widget.TextView updateButton;
	private com.rey.material.widget.TextView scoreButton;
	private TextView versionText;
	private String versionName;
    private TopBar topBar;
	private String getVersionName() throws PackageManager.NameNotFoundException {
		return getPackageManager().getPackageInfo(getPackageName(),0).versionName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);

		topBar = (TopBar) findViewById(R.id.topBar);
		updateButton = (com.rey.material.widget.TextView)findViewById(R.id.tv_update);
		scoreButton = (com.rey.material.widget.TextView)findViewById(R.id.tv_score);
		versionText = (TextView)findViewById(R.id.versionText);
		// If the version lookup fails, the label keeps its layout text and the listeners below are
		// still attached.
		try {
			versionName = getVersionName();
			versionText.setText("当前版本信息:"+versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateButton.setOnClickListener(new UpdateClickListener(this));
		scoreButton.setOnClickListener(new ShowDialogClickListener(this));
		topBar.setTopBarListener(new BackButtonListener(this));

	}
}
