/*
 * Runs on the handler's thread once installation returns. It shows a short toast chosen by the
 * install result code and then starts the scan that launches the installed app.
 */
package com.solsatec.plugin.cast.adapter;

import android.widget.Toast;

class InstallResultRunnable implements Runnable {
    final InstallThread installThread;
    final int resultCode;

    InstallResultRunnable(InstallThread installThread, int resultCode) {
        this.installThread = installThread;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        //提示安装的结果
        String resultString = "\u5b89\u88c5\u5b8c\u6210";
        // Only this exact code selects the other message; every other code keeps the default text.
        if (resultCode == -100001) {
            resultString = "\u5b89\u88c5\u5931\u8d25\uff0c\u6587\u4ef6\u8bf7\u6c42\u7684\u6743\u9650\u592a\u591a";
        }
        Toast.makeText(installThread.owner.context, resultString, Toast.LENGTH_SHORT).show();

        // The scan is started for every result code, after the toast is shown.
        installThread.owner.scanInstalledApps();
    }
}
