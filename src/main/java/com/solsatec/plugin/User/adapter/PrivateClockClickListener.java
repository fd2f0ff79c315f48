/*
 * Opens AddPrivateClockActivity for the tapped private clock, passing the clock's id as an intent
 * extra.
 */
package com.solsatec.plugin.User.adapter;

import android.content.Intent;
import android.view.View;

import com.solsatec.model.User_PrivateClock;
import com.solsatec.plugin.User.views.AddPrivateClockActivity;

// 私人闹钟点击编辑
class PrivateClockClickListener implements View.OnClickListener
{
    private final PrivateClockAdapter adapter;
    private final User_PrivateClock clock;

    PrivateClockClickListener(PrivateClockAdapter adapter, User_PrivateClock clock)
    {
        this.adapter = adapter;
        this.clock = clock;
    }


    @Override
    public void onClick(View view)
    {
        Intent addPrivateClockIntent = new Intent(adapter.context, AddPrivateClockActivity.class);
        // The id is stored under the extra key PRIVATE_CLOCK_ID, so renaming the key here changes
        // what the opened activity receives.
        addPrivateClockIntent.putExtra("PRIVATE_CLOCK_ID", this.clock.get_id());
        adapter.context.startActivity(addPrivateClockIntent);
    }
}
