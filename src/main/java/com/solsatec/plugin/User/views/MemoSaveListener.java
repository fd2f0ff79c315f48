/*
 * Title-bar handler for adding a memo. The right button saves non-empty input under the activity's
 * memo id, shows a success toast and closes the screen. Empty input only shows a hint toast and
 * the screen stays open. The left button closes without saving.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.wedgets.TitleBarListener;

class MemoSaveListener implements TitleBarListener {

    final AddMemoActivity memoActivity;

    MemoSaveListener(AddMemoActivity memoActivity) {
        this.memoActivity = memoActivity;
    }

    @Override
    public void onRightClick(View view) {
        String input = memoActivity.inputEdit.getText().toString();
        // The text is not trimmed, so input made only of spaces counts as non-empty and is saved.
        if (!TextUtils.isEmpty(input)) {
            memoActivity.memoController.saveMemo(memoActivity.memoId, input);
            CommonUtil.showToast(memoActivity.getString(R.string.user_add_memo_activity_save_success));
            memoActivity.finish();
        } else {
            CommonUtil.showToast(memoActivity.getString(R.string.user_add_memo_activity_add_content_tip));
        }
    }

    @Override
    public void onLeftClick(View view) {
        memoActivity.finish();
    }

}
