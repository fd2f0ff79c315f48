/*
 * Loads the bundled asset agreement.txt as UTF-8 text into a TextView that scrolls by touch, and
 * attaches the top bar listener.
 */
package com.solsatec.plugin.User.views;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.TopBar;

import java.io.IOException;
import java.io.InputStream;

public class AgreementActivity extends android.support.v7.app.AppCompatActivity {

	private TextView agreementText;
	private TopBar topBar;

	private void bindTopBar() {
		topBar.setTopBarListener(new AgreementBarListener(this));
	}

	private void loadAgreement() {// 移动手指滚动文字
		agreementText.setMovementMethod(ScrollingMovementMethod.getInstance());
		try {
			InputStream is = getAssets().open("agreement.txt");// 读取assets下面的txt文件
			// available() sizes the buffer, and one read() fills it before the bytes are decoded
			// as UTF-8.
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			is.close();
			String text = new String(buffer, "utf-8");
			agreementText.setText(text);
		} catch (IOException e) {
			// On a read failure only a log line is written, and the TextView keeps its layout
			// text.
			LogUtil.logError("AgreementActivity", "read assets txt");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_agreement);
		topBar = (TopBar) findViewById(R.id.topBar);
		agreementText = (TextView) findViewById(R.id.tv_agreement_text);
		loadAgreement();
		bindTopBar();
	}

}
