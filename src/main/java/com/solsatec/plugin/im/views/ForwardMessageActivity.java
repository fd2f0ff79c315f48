/*
 * Contact picker reused for forwarding a message. It builds its ContactListAdapter with an extra
 * true argument and keeps the "forward_msg_id" extra. On a RESULT_OK result it opens a new
 * ChatActivity with the chosen target's phone and that id. setTarget must run before that result
 * arrives, or no chat is started.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.os.Bundle;

import com.solsatec.model.Suser;
import com.solsatec.plugin.im.adapter.ContactListAdapter;

public class ForwardMessageActivity extends PickContactActivity {
    private Suser target;
    private String forwardMsgId;
    public void setTarget(Suser suser) {
        this.target = suser;
    }
    @Override
    protected void initAdapter() {
        adapter = new ContactListAdapter(this, 0,
            contacts, sidebar, listView, true);
        listView.setAdapter(adapter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {


            try {
                // Finishes any chat screen that is already open. The empty catch covers the case
                // where ChatActivity.instance is null.
                ChatActivity.instance.finish();
            } catch (Exception e) {
            }

            Intent intent = new Intent(this, ChatActivity.class);
            // With no target, the method returns here, which skips the super call and leaves this
            // screen open.
            if (target == null)
                return;
            // it is single chat
            intent.putExtra("userId", target.getPhone());
            // Passes the message id through so the new chat screen receives which message to
            // forward.
            intent.putExtra("forward_msg_id", forwardMsgId);
            startActivity(intent);

            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        forwardMsgId = getIntent().getStringExtra("forward_msg_id");
    }
}
