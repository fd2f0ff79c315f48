/*
 * Asks the chat SDK, on a background thread, to fetch the voice player's message, then refreshes
 * the adapter's list on the main thread once that call returns.
 */
package com.solsatec.plugin.im.adapter;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void>{
    final VoicePlayer outer;

    FetchMessageTask(VoicePlayer outer) {
        this.outer = outer;
    }

    protected Void doInBackground(Void... params) {
        EMChatManager.getInstance().asyncFetchMessage(outer.message);
        return null;
    }
    
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        outer.adapter.notifyDataSetChanged();
    }
}
