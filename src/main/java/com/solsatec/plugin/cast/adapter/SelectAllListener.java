/*
 * Click handler for a row's select-all text; a click only writes a log line and changes no
 * selection.
 */
package com.solsatec.plugin.cast.adapter;

import android.util.Log;
import android.view.View;

class SelectAllListener implements View.OnClickListener{

    final PictureAdapter adapter;

    SelectAllListener(PictureAdapter adapter){
        this.adapter=adapter;

    }
    @Override
    public void onClick(View view){
        Log.i("zz","selectall");
    }
}
