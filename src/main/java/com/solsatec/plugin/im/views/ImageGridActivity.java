/*
 * Hosts an ImageGridFragment that fills the window's content area. onCreate adds the fragment
 * under the tag "ImageGridActivity" only when no fragment with that tag exists. After the activity
 * is recreated, the fragment the fragment manager restored is reused instead of a second one being
 * added. onActivityResult only calls the superclass, which lets FragmentActivity pass results on
 * to its fragments.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ImageGridActivity");
        if (fragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment = new ImageGridFragment();
            transaction.add(android.R.id.content, fragment, "ImageGridActivity");
            transaction.commit();
        }
    }
}
