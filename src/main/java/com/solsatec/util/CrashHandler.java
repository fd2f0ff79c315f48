/*
 * Singleton installed as the process-wide uncaught-exception handler; init must run first to
 * supply the context and remember the previous handler. On a crash it gathers app version and
 * Build fields into extraInfo, writes them with the stack trace to a log file in the crash folder,
 * waits three seconds and kills the process. On a later start, uploadCrashLogs sends every file in
 * that folder, each with its own CrashUploadCallback, which moves or deletes the file on success.
 */
package com.solsatec.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.net.UserAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
 * 全局异常捕捉
 */
public class CrashHandler implements UncaughtExceptionHandler {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CrashHandler instance = new CrashHandler();

    private UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * Reused across crashes in the same process, so entries with the same key overwrite earlier
     * ones.
     */
    private Map<String, String> extraInfo = new HashMap<String, String>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
        // Remembers the handler that was installed before this one, for use when an exception is
        // not handled here.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable. Only then is the previous
        // handler called, if one exists; every other path sleeps and kills the process.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                LogUtil.logErrorFormat("CrashHandler", "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // Device info is collected before writing, so the key=value lines come before the stack
        // trace in the file.
        collectDeviceInfo(this.context);
        saveCrashLog(ex);

        return true;
    }

    /**
     * Writes "<userId>_<time>_<millis>.log" under solsatecDir + "crash/". The userId part is "" when
     * nobody is saved. Returns the name, or null if writing fails.
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer content = new StringBuffer();
        //Add extra info
        for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
            content.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Appends each cause's own trace after the main trace, walking the whole cause chain.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        content.append(writer.toString());

        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Calls AsuApplication.getInstance().getUserId(); any exception here is caught below
            // and makes the method return null.
            fileName = AsuApplication.getInstance().getUserId() + "_" + time + "_" + timestamp + ".log";
            String dir = AppConfig.solsatecDir + "crash/";
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(dir + fileName);

            try {
                fos.write(content.toString().getBytes());
            } finally {
                // The stream is closed even when the write throws; that exception still reaches
                // the outer catch.
                fos.close();
            }
        } catch (Exception e) {
            LogUtil.logErrorFormat("CrashHandler", "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }

    public void collectDeviceInfo(Context ctx) {
        //Get application version
        try {
            PackageManager pm = ctx.getPackageManager();
            // A null versionName is stored as the text "null"; versionCode is converted to a
            // string.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                extraInfo.put("versionName", versionName);
                extraInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logErrorFormat("CrashHandler", "an error occured when collect package info", e);
        }
        //Get device info
        Field[] buildInfoFields = Build.class.getDeclaredFields();
        for (Field field : buildInfoFields) {
            try {
                field.setAccessible(true);
                extraInfo.put(field.getName(), field.get(null).toString());
                LogUtil.logDebug("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                LogUtil.logErrorFormat("CrashHandler", "an error occured when collect crash info", e);
            }
        }
    }

    public static void uploadCrashLogs() {
        //Upload crash logs
        String dir = AppConfig.solsatecDir + "crash/";
        File dirFile = new File(dir);

        if (dirFile.exists()) {
            File[] files = dirFile.listFiles();
            // Stops when the folder is empty, so no UserAction is created.
            if (files.length == 0) return;
            String[] pathList = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                pathList[i] = files[i].getPath();
            }

            UserAction userAction = new UserAction(AsuApplication.getInstance().getApplicationContext());
            String userId = AsuApplication.getInstance().getUserId();

            for (String path : pathList) {
                // One upload per file. The callback remembers its path so a success can move or
                // delete exactly that file.
                userAction.addErrorLog(userId, path, "3", new CrashUploadCallback(path));
            }
        }
    }
}
