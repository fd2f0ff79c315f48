/*
 * Shows and edits the signed-in user's profile: masked phone number, nickname, area, avatar and a
 * grid of interests. onCreate finds the views and builds a PersonDataController, then loadProfile
 * fills the views and records the saved name, area and interests as the baseline that
 * isProfileChanged compares against, and bindListeners attaches the handlers. Text fields are
 * edited through showEditDialog, and interests through InterestsActivity, whose result comes back
 * to onActivityResult under REQUEST_INTERESTS. The avatar passes from camera or gallery to a crop
 * step (request 4), then is compressed, written to tempPath and uploaded through the controller.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.EditText;
import com.rey.material.widget.LinearLayout;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.model.Suser;
import com.solsatec.plugin.User.adapter.InterestNameAdapter;
import com.solsatec.plugin.User.controller.PersonDataController;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.util.AppConfig;
import com.solsatec.util.BitmapUtil;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.RoundedImageView;
import com.solsatec.views.wedgets.TopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 个人资料页面
 */
public class PersonDataActivity extends android.support.v7.app.AppCompatActivity {
	private final static String CLASS_LABEL = "PersonDataActivity";
	private TopBar topBar;
	RoundedImageView userImage;
	/**
	 * One fixed file is used twice: request 2 crops the camera image read from it, and request 4
	 * overwrites it with the compressed avatar before upload.
	 */
	String tempPath = AppConfig.solsatecDir + "temp.jpg";
	/**
	 * Strong reference to the compressed avatar so it stays reachable while it is written and uploaded.
	 */
	private Bitmap headerBitmap;
	TextView userNameText;
 	TextView addressText;
	SimpleDialog editDialog;
	SimpleDialog headerDialog;
	PersonDataController controller;
	private GridView interestsGrid;
	private ArrayList<String> interests;
	private InterestNameAdapter interestsAdapter;
	/**
	 * Comma-joined interests. loadProfile sets it from the stored user and isProfileChanged
	 * rebuilds it from the list; saveProfile sends whatever value it holds at that moment.
	 */
	private String interestsValue;
	/**
	 * These three baselines are set by loadProfile, and isProfileChanged compares the current view
	 * text against them.
	 */
	private String savedInterests = "";
	private String savedName = "";
	private String savedArea = "";
	private TextView userNumText;
	private LinearLayout healthyLayout;
	private LinearLayout interestLayout;
	private LinearLayout addressLayout;
	private LinearLayout nameLayout;
	/**
	 * Request code for InterestsActivity. It differs from the codes 1 to 4 that onActivityResult
	 * uses for the avatar flow.
	 */
	public static int REQUEST_INTERESTS=100;

	/**
	 * 显示对话框
	 */
	final void showEditDialog(final int viewId, String title, String positiveText, String negativeText,
			String[] items, int selectPos, int layoutId) {
		// Each call builds a new dialog and replaces the earlier reference. The nickname and area
		// branches look up their edit fields inside the dialog, so they depend on layoutId
		// supplying et_user_name_update or et_area.
		editDialog = new SimpleDialog(this, R.style.SimpleDialog);
		if (items != null) {
			editDialog.items(items, selectPos);
		}
		editDialog.title(title);
		editDialog.positiveAction(positiveText).negativeAction(negativeText);
		
		if (layoutId != 0) {
			editDialog.setContentView(layoutId);
		}
		
		if (viewId == R.id.llv_userName) {
			//昵称修改框
			final EditText etView = (EditText) editDialog.findViewById(R.id.et_user_name_update);
			etView.setText(userNameText.getText());
			// Puts the cursor after the prefilled text so typing appends to it.
			etView.setSelection(etView.getText().length());
			etView.addTextChangedListener(new NicknameLengthWatcher(PersonDataActivity.this, etView));
		}
		
		if (viewId == R.id.llv_address) {
			final EditText etView = (EditText) editDialog.findViewById(R.id.et_area);
			etView.setText(addressText.getText());
			etView.setSelection(etView.getText().length());
		}
		
		editDialog.positiveActionClickListener(new ConfirmFieldClickListener(PersonDataActivity.this, viewId));
		editDialog.negativeActionClickListener(new CloseDialogClickListener(PersonDataActivity.this));
		editDialog.show();
	}

	/**
	 * 保存用户个人信息
	 * @param username 昵称
	 * @param area 所在地
	 */
	final void saveProfile(String username, String area) {
		// Interests are sent as interestsValue and are not read from the list here, so list edits
		// go out only after isProfileChanged has rebuilt that string.
		controller.updateUserInfo(username, area, interestsValue, new SaveProfileCallback(PersonDataActivity.this));
	}

	/**
	 * 载数据
	 */
	private void loadProfile() {
		// 载入手机号
		String mobile = AsuApplication.getInstance().getUserName();

		// With no logged-in user, username stays "" and savedName becomes "".
		String username = mobile;
		if (!TextUtils.isEmpty(mobile)) {
			userNumText.setText(maskPhone(mobile));
			// 昵称
			SuserDbHelper dH = new SuserDbHelper(PersonDataActivity.this);
			username = dH.getDisplayName(mobile);
			userNameText.setText(username);
		}

		// The baseline is the name from the database, the same value shown in userNameText, so an
		// unedited name compares equal.
		savedName = username;

		// 加载头像
		if (AsuApplication.getInstance().isLoggedIn()) {
			BitmapManager.getInstance(PersonDataActivity.this).showBitmap(userImage,
					AsuApplication.getInstance().getUserImage(), R.drawable.user_set_header);
		}

		// 载入用户资料
		Suser suser = controller.getCurrentUser();
		// The list and adapter are created even when there is no stored user. The grid then always
		// has an adapter, and onActivityResult can refill this same list object.
		interests = new ArrayList<String>();
		interestsAdapter = new InterestNameAdapter(PersonDataActivity.this, interests, R.layout.item_interest_person_data);
		interestsGrid.setAdapter(interestsAdapter);
		
		if (suser != null) {
			// 地址
			addressText.setText(suser.getArea());
			// A null area becomes "" in the baseline. setText(null) shows empty text, so
			// isProfileChanged compares "" with "" and reports no change.
			savedArea = suser.getArea() != null ? suser.getArea() : "";
			
			// 载入已创建兴趣
			if (!TextUtils.isEmpty(suser.getInterests())) {
				savedInterests = suser.getInterests() != null ? suser.getInterests() : "";
				interestsValue = suser.getInterests();
				if (!TextUtils.isEmpty(interestsValue)) {
					// For example, "a,b,c" gives three entries and "a,,b" gives an empty middle
					// entry. String.split drops trailing empty strings, so "a,b," gives two
					// entries.
					String[] ids = interestsValue.split(",");
					for (int i = 0; i < ids.length; i ++) {
						String item = ids[i];
						interests.add(item);
					}
				}
				
				interestsAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 绑定控件事件
	 */
	private void bindListeners() {
		// 顶部栏事件
		topBar.setTopBarListener(new PersonDataTitleBarListener(PersonDataActivity.this));
		userImage.setOnClickListener(new HeaderClickListener(PersonDataActivity.this));
		nameLayout.setOnClickListener(new NicknameEditClickListener(PersonDataActivity.this));
		addressLayout.setOnClickListener(new AreaEditClickListener(PersonDataActivity.this));
		interestLayout.setOnClickListener(new DismissPopupClickListener(PersonDataActivity.this));
		interestsGrid.setOnTouchListener(new PopupTouchListener(PersonDataActivity.this));
		healthyLayout.setOnClickListener(new SexSelectClickListener(PersonDataActivity.this));
	}

	/**
	 * 判断用户资料是否有改动
	 * @return true - 用户资料改动，false - 无改动
	 */
	final boolean isProfileChanged() {
		// This also rebuilds interestsValue from the list as a side effect. For example, [a, b]
		// gives "a,b", and an empty list gives "", which matches the default baseline of a user
		// with no interests.
		boolean isChanged = false;
		String name = userNameText.getText().toString();
		String area = addressText.getText().toString();
		
		interestsValue = "";
		for (int i = 0; i < interests.size(); i ++) {
			String item = interests.get(i);
			if (i == interests.size() - 1) {
				interestsValue += item;
			} else {
				interestsValue += item + ",";
			}
		}
		
		if (!savedName.equals(name) || !area.equals(savedArea) ||
				!interestsValue.equals(savedInterests)) {
			isChanged = true;
		}

		return isChanged;
	}
	
	/**
	 * 打开创建兴趣界面
	 */
	final void openInterests() {
		Intent intent = new Intent(PersonDataActivity.this, InterestsActivity.class);
		// InterestsActivity receives the current list, and its result replaces that list's
		// contents in onActivityResult.
		intent.putStringArrayListExtra("INTERESTS", interests);
		startActivityForResult(intent, REQUEST_INTERESTS);
	}
	
	/**
	 * 显示选择头像对话框
	 */
	final void showHeaderDialog() {

		// The dialog is kept in headerDialog, a field, so it can still be reached after this
		// method returns.
		View contentView = LayoutInflater.from(PersonDataActivity.this).inflate(
				R.layout.dialog_person_data_header, null);		
			TextView cameraBT = (TextView) contentView.findViewById(R.id.bt_camera_iv_dialog_person_info);
	
			TextView galleryBT = (TextView) contentView.findViewById(R.id.bt_gallery_iv_dialog_person_info);

			cameraBT.setOnClickListener(new AlbumClickListener(PersonDataActivity.this));

			galleryBT.setOnClickListener(new GalleryClickListener(PersonDataActivity.this));

			headerDialog = new SimpleDialog(PersonDataActivity.this);
			headerDialog.setContentView(contentView);
			headerDialog.show();

	}

	/**
	 * 把手机号中间部分以星号表示
	 */
	public String maskPhone(String mobile) {
		// Only an 11-character number is partly shown: "12345678901" becomes "123****8901". Any
		// other length returns "*". loadProfile calls this only with a non-empty number.
		if (mobile.length() == 11) {
			return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
		} else {
			return "*";
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.logInfo(CLASS_LABEL, "requestCode=" + requestCode + " resultCode=" + resultCode);
		// Results other than RESULT_OK are ignored. Code 1 does nothing, 2 crops the camera file,
		// 3 crops the picked gallery URI, 4 handles the cropped image and REQUEST_INTERESTS
		// replaces the interests.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// camera
			} else if (requestCode == 2) {
				// camera
				File temp = new File(tempPath);
				Uri uri = Uri.fromFile(temp);
				Intent intent = controller.buildCropIntent(uri);
				startActivityForResult(intent, 4);
			} else if (requestCode == 3) {
				// gallery
				if (data != null) {
					Intent intent = controller.buildCropIntent(data.getData());
					startActivityForResult(intent, 4);
				}
			} else if (requestCode == 4) {
				// crop
				if (data != null) {
					Bitmap bitmap = null;
					Bundle extras = data.getExtras();
					if (extras != null) {
						// 取得剪切后的bitmap
						bitmap = extras.getParcelable("data");
					}
					if (bitmap != null) {
						// The field keeps the compressed copy strongly reachable, because the
						// callback gets only a SoftReference. The source bitmap is recycled next,
						// so the code relies on compressToSize returning a distinct bitmap that
						// can still be written below.
						headerBitmap = BitmapUtil.compressToSize(bitmap, 30);
						SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(headerBitmap);
						bitmap.recycle();
						
						// The directory is created before the file is opened, so a fresh install
						// does not fail on a missing parent.
						File dir = new File(AppConfig.solsatecDir);
						if(!dir.exists()){
							dir.mkdirs();
						}
						File fileTemp = new File(tempPath);
						// A failed write is reported and the upload below is skipped.
						FileOutputStream fos = null;
						try {
							fos = new FileOutputStream(fileTemp);
							// PNG is lossless and ignores the quality argument, so 90 has no
							// effect here.
							headerBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
							fos.flush();
						} catch (Exception e) {
							e.printStackTrace();
							CommonUtil.showToast(getString(R.string.user_person_data_activity_header_error));
							return;
						} finally {
							// This close runs on success and also on the early return from the
							// catch block.
							if (fos != null) {
								try {
									fos.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}

						// 弹出进度对话框
						final SimpleDialog dialog = new SimpleDialog(PersonDataActivity.this);
						dialog.message("正在修改头像...");
						dialog.show();

						// 更改头像
						controller.uploadUserHeader(tempPath, new UpdateHeaderCallback(
								PersonDataActivity.this, softRef, dialog));
					} else {
						CommonUtil.showToast(getString(R.string.user_person_data_activity_header_error));
					}
				}
			}else if(requestCode == REQUEST_INTERESTS){
				// The list is refilled in place rather than replaced, because the adapter holds
				// this same object and notifyDataSetChanged is then enough to redraw.
				ArrayList<String> data1 = data.getStringArrayListExtra("INTERESTS");
				interests.clear();
				interests.addAll(data1);
				
				LogUtil.logInfo(CLASS_LABEL, "interests:" + interests.size());
				interestsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_person_data);

		interestsGrid = (GridView) findViewById(R.id.gv_interests);
		healthyLayout = (LinearLayout) findViewById(R.id.llv_healthy);
		interestLayout = (LinearLayout) findViewById(R.id.llv_interest);
		addressLayout = (LinearLayout) findViewById(R.id.llv_address);
		addressText = (TextView) findViewById(R.id.tv_address);
		nameLayout = (LinearLayout) findViewById(R.id.llv_userName);
		userNameText = (TextView) findViewById(R.id.tv_userName);
		userImage = (RoundedImageView) findViewById(R.id.riv_user_img);
		topBar = (TopBar) findViewById(R.id.top_bar);
		userNumText = (TextView) findViewById(R.id.tv_userNum);
		// The controller and all views must exist before loadProfile, which reads the current user
		// through the controller and writes into the views.
		controller = new PersonDataController(PersonDataActivity.this);
		
		// 初始化窗体元素
		loadProfile();
		// 绑定控件事件
		bindListeners();
	}
}
