/*
 * Binds cast setting rows and, when a share-screen row is clicked, launches a plugin-hosted app.
 * If the plugin manager reports no installed packages, it first installs that app from a bundled
 * asset. bindSetting stores each enabled row's action string as the view tag and attaches one
 * shared ShareClickListener, which reads the tag back and either calls launchCastApp or starts an
 * activity. Installation runs as a chain: installFromAssets copies the asset into internal
 * storage, InstallThread installs it off the UI thread, and InstallResultRunnable shows a toast
 * through the handler field. It then calls scanInstalledApps, whose ScanThread launches the app.
 */
package com.solsatec.plugin.cast.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.morgoo.droidplugin.pm.PluginManager;
import com.solsatec.R;
import com.solsatec.controller.adapter.AsuBaseAdapter;
import com.solsatec.controller.adapter.BaseViewHolder;
import com.solsatec.plugin.cast.model.CastSetting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class CastSettingAdapter extends AsuBaseAdapter {

    Context context;
    /**
     * Bound to the Looper of the thread that builds the adapter, so worker threads use it to run
     * their results on that thread; the adapter must therefore be constructed on a thread that has
     * a Looper.
     */
    final Handler handler = new Handler();
    private View.OnClickListener clickListener = new ShareClickListener(this);
    /**
     * One instance is reused by every bindSetting call to read the alpha dimension, so binding a
     * row allocates no new TypedValue.
     */
    private TypedValue typedValue;

    public CastSettingAdapter(Context context, List items, int layoutID) {
        super(context, items, layoutID);
        this.context = context;
        typedValue = new TypedValue();
    }


    /**
     * The branch tests only whether any plugin package is installed, not which one. The launch
     * path opens a fixed package name in a new task. The empty path shows a long toast and starts
     * installation, and ScanThread later launches the app.
     */
    final void launchCastApp() {
        try {
            List<PackageInfo> installedPackages = PluginManager.getInstance().getInstalledPackages(0);
            PackageManager pm = context.getPackageManager();
            if (installedPackages.size() > 0) {
                Intent castIntent = pm.getLaunchIntentForPackage("com.hpplay.happycast");
                castIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(castIntent);
                return;
            } else {
                Toast.makeText(context, "稍等，初次运行进行初始化", Toast.LENGTH_LONG).show();
                installFromAssets();

            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, then flushes; the nested finally blocks
     * close the output first and the input second, so both close even when a write throws.
     */
    private void copyStream(InputStream in, File file) throws IOException {
        try {
            OutputStream o = null;
            try {
                o = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                byte[] buf = new byte[1024];

                int len;
                while ((len = in.read(buf)) != -1) {
                    o.write(buf, 0, len);
                }
                o.flush();
            } finally {
                try {
                    o.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void installPlugin(String apkFile) {
        new InstallThread(this, apkFile).start();

    }

    /**
     * The asset is opened under an .mp3 name and written under an .apk name in the app's files
     * directory; any IOException is printed and no install is started.
     */
    private void installFromAssets() {
        AssetManager am = context.getAssets();
        try {
            InputStream input = am.open("happycast.mp3");
            if (input != null) {

                File dir = context.getFilesDir();
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(dir, "happycast.apk");
                // createNewFile leaves an existing file in place, but the FileOutputStream opened
                // in copyStream truncates it, so a repeat run overwrites the earlier copy.
                file.createNewFile();
                copyStream(input, file);
                // installPlugin only starts a thread, so this method returns before installation
                // finishes.
                installPlugin(file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, int i) {
        bindSetting(holder, (CastSetting) o, i);
    }

    /**
     * A setting whose icon id and name id are both 0 acts as a blank filler. The row is made
     * INVISIBLE, which keeps its space in the grid, and nothing else is bound.
     */
    public void bindSetting(BaseViewHolder holder, CastSetting setting, int position) {
        int nameId = setting.getNameId();
        if (setting.getIconId() == 0 && nameId == 0) {
            holder.getView(R.id.llv_cast_setting).setVisibility(View.INVISIBLE);
            return;
        }
        boolean enable = setting.isEnable();
        String name = context.getString(nameId);
        holder.setTextViewText(R.id.tv_app_setting_name, name);
        View actionView = holder.getView(R.id.llv_cast_setting);
        actionView.setVisibility(View.VISIBLE);
        if (!enable) {
            // The dimension resource is read as a float through the shared TypedValue and applied
            // only to the name text of a disabled row.
            context.getResources().getValue(R.dimen.alpha_10, typedValue, true);
            float alpha = typedValue.getFloat();
            final View nameView = holder.getView(R.id.tv_app_setting_name);
            nameView.setAlpha(alpha);
        } else {
            holder.getView(R.id.tv_app_setting_name).setAlpha(1f);
            // The tag carries the action string that ShareClickListener later compares with the
            // share-screen action.
            actionView.setTag(setting.getAction());
            actionView.setOnClickListener(clickListener);
        }
        holder.setImageViewSource(R.id.iv_app_setting_icon, setting.getIconId());
        // The clickable container's enabled state always follows the setting, for both branches
        // above.
        actionView.setEnabled(enable);
    }

    final void scanInstalledApps() {
        new ScanThread(this, "ApkScanner").start();
    }
}
