/*
 * Profile setup screen for nickname, sex and avatar. Avatar changes run through onActivityResult:
 * a camera image at tempImagePath (request 2) or a gallery pick (request 3) is sent to a crop
 * intent from PersonDataController. The cropped result (request 4) is then compressed, written
 * back to tempImagePath and uploaded. showHeaderDialog offers the camera and gallery choices
 * through two option listeners. The back key is swallowed, so it does not close this screen.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.EditText;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.User.controller.PersonDataController;
import com.solsatec.util.AppConfig;
import com.solsatec.util.BitmapUtil;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.RoundedImageView;
import com.solsatec.views.wedgets.TopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;

public class NickNameAndSexActivity extends android.support.v7.app.AppCompatActivity {

    private TopBar topBar;

    private RadioGroup sexGroup;

    private RadioButton maleRadio;

    RadioButton femaleRadio;

    RoundedImageView avatar;

    ImageView clearNicknameIcon;

    EditText nicknameInput;

    SimpleDialog pickDialog;

    PersonDataController profileManager;

    /**
     * Request 2 crops the file at this path, and request 4 overwrites it with the compressed
     * avatar before uploading it.
     */
    String tempImagePath = AppConfig.solsatecDir + "temp.jpg";

    private void loadProfile() {
        if (AsuApplication.getInstance().isLoggedIn()) {
            // With no logged-in user, the avatar view keeps whatever image the layout gives it.
            BitmapManager.getInstance(this).showBitmap(avatar, AsuApplication.getInstance().getUserImage(), R.drawable.user_set_header);
        }
        // Female is checked on every start, and no stored sex is read here.
        sexGroup.check(R.id.rb_female);
    }

    private void bindListeners() {
        topBar.setTopBarListener(new NickNameTitleBarListener(this));
        avatar.setOnClickListener(new NickNameSaveClickListener(this));

        nicknameInput.setOnFocusChangeListener(new NickNameFocusListener(this));
        nicknameInput.addTextChangedListener(new NickNameTextWatcher(this));

        clearNicknameIcon.setOnClickListener(new NickNameClearListener(this));
    }

    final void showHeaderDialog() {
       View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_person_data_header, null);

        TextView btnCamera = (TextView) view
                .findViewById(R.id.bt_camera_iv_dialog_person_info);
        TextView btnGallery = (TextView) view
                .findViewById(R.id.bt_gallery_iv_dialog_person_info);

        btnCamera.setOnClickListener(new CameraOptionClickListener(this));
        btnGallery.setOnClickListener(new GalleryOptionClickListener(this));

        // Each call builds a new dialog and stores it in pickDialog, replacing any earlier
        // reference.
        pickDialog = new SimpleDialog(this);
        pickDialog.setContentView(view);
        pickDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtil.logInfo("NickNameAndSexActivity","requestCode="+requestCode+" resultCode="+resultCode);
        // Results other than RESULT_OK are ignored, as are request code 1 and any code other than
        // 2, 3 and 4.
        if (resultCode == RESULT_OK) {

            if (requestCode != 1) {

                if (requestCode == 2) {
                    // 拍照
                    Intent cropIntent = profileManager.buildCropIntent(Uri.fromFile(new File(tempImagePath)));
                    startActivityForResult(cropIntent, 4);
                } else if (requestCode == 3) {
                    // 从相册选取
                    if (intent != null) {
                        Uri selectedImage = intent.getData();
                        Intent cropIntent = profileManager.buildCropIntent(selectedImage);
                        startActivityForResult(cropIntent, 4);
                    }
                } else if (requestCode == 4) {
                    if (intent != null) {
                        // 修改图片
                        Bitmap bitmap = null;
                        Bundle extra = intent.getExtras();
                        if (extra != null) {
                            // The cropped image is read from the "data" extra. A missing bundle or
                            // extra leaves bitmap null, which leads to the header error toast.
                            bitmap = (Bitmap) extra.getParcelable("data");
                        }
                        if (null == bitmap) {
                            CommonUtil
                                    .showToast(getString(R.string.user_person_data_activity_header_error));
                        } else {

                            // The compressed copy is held only through a SoftReference, and the
                            // source bitmap is recycled straight after. From here on, softBitmap
                            // is the only handle to the image.
                            SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(BitmapUtil.compressToSize(
                                    bitmap, 30));
                            bitmap.recycle();
                            File desDir = new File(AppConfig.solsatecDir);
                            // mkdirs creates the directory and any missing parents before the file
                            // is opened.
                            if (!desDir.exists()) {
                                desDir.mkdirs();
                            }
                            File tempImageFile = new File(tempImagePath);
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(tempImageFile);
                                // PNG is lossless, so the quality value 90 does not change the
                                // output.
                                softBitmap.get().compress(Bitmap.CompressFormat.PNG, 90, fos);
                                fos.flush();
                                fos.close();
                                // Setting fos to null after closing stops the finally block from
                                // closing it a second time.
                                fos = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtil
                                        .showToast(getString(R.string.user_person_data_activity_header_error));
                                // A failed write shows the error toast and returns, so no upload
                                // starts.
                                return;
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The upload reads the file just written at tempImagePath. The
                            // callback receives the soft reference, so it may find the image
                            // already cleared.
                            profileManager.uploadUserHeader(tempImagePath, new HeaderUploadCallback(this, softBitmap));
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_nick_name_and_sex);

        topBar = (TopBar) findViewById(R.id.top_bar);

        sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
        maleRadio = (RadioButton) findViewById(R.id.rb_male);
        femaleRadio = (RadioButton) findViewById(R.id.rb_female);
        clearNicknameIcon = (ImageView) findViewById(R.id.iv_username_clear);
        nicknameInput = (EditText) findViewById(R.id.et_username);
        avatar = (RoundedImageView) findViewById(R.id.riv_user_img);

        profileManager = new PersonDataController(this);

        loadProfile();
        bindListeners();

    }

    /**
     * Every back key press is consumed by returning true, so the base activity never handles it.
     * Other keys pass to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
