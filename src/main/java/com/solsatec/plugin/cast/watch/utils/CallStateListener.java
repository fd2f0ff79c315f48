/*
 * Listens for phone call state changes and spots calls that went from ringing to idle. When that
 * happens, it posts a MissedCallQueryTask three seconds later. That task reads missed calls, looks
 * up where the numbers come from, and calls uploadMissedCalls, which sends them through
 * SendHelper. Nothing is tracked unless MessageService is connected and the "call" notice is open
 * in NoticeDao.
 */
package com.solsatec.plugin.cast.watch.utils;

import android.content.Context;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solsatec.plugin.cast.db.NoticeDao;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.plugin.cast.watch.model.MissCalledInfo;
import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.util.LogUtil;

import java.util.HashMap;
import java.util.List;

public class CallStateListener extends PhoneStateListener {
   Context context;
   /**
    * Handler() binds to the thread that builds this listener, and the delayed query runs there.
    */
   private Handler handler = new Handler();
   private int lastState = TelephonyManager.CALL_STATE_IDLE;
   private String lastNumber = "";
   //记录每个通话的通话状态
   private HashMap<String , Integer> stateMap = new HashMap<String , Integer>();

   public CallStateListener(Context context) {
      this.context = context;
   }

   /**
    * The number is not used here; the query reads missed calls as a whole, not for this call
    * alone.
    */
   private void onCallEnded(String number) {
      this.lastState = TelephonyManager.CALL_STATE_IDLE;
      if (MessageService.isConnected()) {
         // The connection is checked again because it may have dropped since the state change was
         // accepted.
         this.handler.postDelayed(new MissedCallQueryTask(this), 3000L);
      }

   }

   void uploadMissedCalls(List<MissCalledInfo> calls) {
      SendHelper.getInstance(this.context).sendMissCalledInfo(calls, new MissedCallUploadCallback(this));
   }

   @Override
   public void onCallStateChanged(int state , String incomingNumber) {
      super.onCallStateChanged(state , incomingNumber);
      LogUtil.logInfo("CallListener" , "CallListener call state changed : " + incomingNumber + " state:" + state);
      if (MessageService.isConnected()) {
         if (new NoticeDao(this.context).isOpen("call")) {
            // Some IDLE events arrive with no number, so the number stored in lastNumber stands in
            // for the call being ended.
            if (TextUtils.isEmpty(incomingNumber)) {
               if (stateMap.containsKey(lastNumber)) {
                  //上次记录的通话状态
                  int lastState2 = stateMap.get(lastNumber);
                  LogUtil.logInfo("CallListener" , "lastNum=" + this.lastNumber + " lastState=" + lastState2 + " currentState=" + state);
                  // Example: RINGING with "123" stores {123:RINGING}, and a later IDLE with ""
                  // finds lastNumber 123. Since RINGING then IDLE is seen, the query is posted and
                  // the entry is removed.
                  if (lastState2 == TelephonyManager.CALL_STATE_RINGING && state == TelephonyManager.CALL_STATE_IDLE) {
                     this.onCallEnded(this.lastNumber);
                  }
                  if (state == TelephonyManager.CALL_STATE_IDLE) {
                     stateMap.remove(lastNumber);
                  }
               }
            } else {
               //记录的通话状态
               if (!stateMap.containsKey(incomingNumber)) {
                  LogUtil.logInfo("CallListener" , "put incomingNumber=" + incomingNumber + " currentState=" + state);
                  stateMap.put(incomingNumber , state);
                  lastNumber = incomingNumber;
               } else {
                  //上次记录的通话状态
                  int lastState2 = stateMap.get(incomingNumber);
                  LogUtil.logInfo("CallListener" , "incomingNumber=" + incomingNumber + " lastState=" + lastState2 + " currentState=" + state);
                  if (lastState2 == TelephonyManager.CALL_STATE_RINGING && state == TelephonyManager.CALL_STATE_IDLE) {
                     this.onCallEnded(incomingNumber);
                  }

                  if (state == TelephonyManager.CALL_STATE_IDLE) {
                     stateMap.remove(incomingNumber);
                  }
               }

               this.lastState = state;
            }
         }
      }
   }
}
