/*
 * Keeps one shared list of SessionNotification listeners and calls notifyAllActivity on each of
 * them when sendBroadCast runs. getInstance creates the single instance on its first call.
 */
package com.cytedor.train.questionbank;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话通知管理，向已注册的监听分发通知
 *
 */

public class SessionNotificartionManager {
    public static SessionNotificartionManager sessionNotificartionManager;
    /**
     * A copy-on-write list lets listeners register or unregister during a broadcast; the running
     * loop keeps seeing the list as it was when it started.
     */
    private List<SessionNotification> sessionNotificationList=new CopyOnWriteArrayList<>();
    public static SessionNotificartionManager getInstance(){
      if(sessionNotificartionManager==null){
          sessionNotificartionManager =new SessionNotificartionManager();
      }
        return sessionNotificartionManager;
    }
    public void  registerListtener(SessionNotification sessionNotification){
        // Duplicates are kept, so a listener registered twice is notified twice, and each
        // unregister removes one entry.
        sessionNotificationList .add(sessionNotification);
    }
    public void unRegisterListener(SessionNotification sessionNotification){
        if(sessionNotificationList.contains(sessionNotification)){
            sessionNotificationList.remove(sessionNotification);
        }

    }
    public void sendBroadCast(){
        for(SessionNotification sessionNotification:sessionNotificationList){
            sessionNotification.notifyAllActivity();
        }
    }
}
