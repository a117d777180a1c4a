/*
 * Plays a list of tracks through one MediaPlayer as a started and bound Android service. Intent
 * actions arriving at onStartCommand and calls on the local binder both feed the same process
 * methods. Those methods move mState between Stopped, Preparing, Playing and Paused and notify
 * every registered listener. playSong prepares a track asynchronously, and onPrepared starts it
 * and begins a 500 ms handler loop that reports progress and widens the played media range. When a
 * track is stopped or replaced while a user is logged in, that range and the wall-clock start and
 * end are sent to the remote API.
 */
package com.cytedor.train.audio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.video.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,AudioFocusHelper.MusicFocusable{

    /**
     * Actions that onStartCommand matches exactly; each is prefixed with the app package name.
     */
    public static final String ACTION_PLAY = BroadcastAction.PACKAGE_NAME + ".action.PLAY";
    public static final String ACTION_PAUSE =BroadcastAction.PACKAGE_NAME+".action.PAUSE";
    public static final String ACTION_PLAY_OR_PAUSE  = BroadcastAction.PACKAGE_NAME + ".action.ACTION_PLAY_OR_PAUSE";
    public static final String ACTION_STOP =BroadcastAction.PACKAGE_NAME+".action.STOP";
    public static final String ACTION_PREVIOUS =BroadcastAction.PACKAGE_NAME+".action.PREVIOUS";
    public static final String ACTION_NEXT=BroadcastAction.PACKAGE_NAME+".action.NEXT";
    /**
     * Holds one State value; every process method checks it first, and the progress loop runs only
     * while it is Playing.
     */
    private int mState = State.Stopped;//0~3
    /**
     * One PlayMode value; it decides how processNextRequest and processPreviousRequest choose the
     * next index.
     */
    private int mPlayMode = PlayMode.REPEAT;

    private ArrayList<OnPlaybackStateChangeListener> mOnPlaybackStateChangeListeners = new ArrayList<OnPlaybackStateChangeListener>();
    private MediaPlayer mMediaPlayer;
    private MusicPlaybackLocalBinder mBinder = new MusicPlaybackLocalBinder();
    private ArrayList<TrackInfo> mPlayList = new ArrayList<TrackInfo>();
    /**
     * Stack of indices left in SHUFFLE mode: next pushes the current index, and previous pops it
     * to go back.
     */
    private LinkedList<Integer> mPlayQueue = new LinkedList<Integer>();
    private boolean mHasPlayList = false;
    private TrackInfo mPlayingSong = null;
    /**
     * Index in mPlayList of the loaded track; playSong reads the track at this index.
     */
    private int mPlayingSongPos = 0;
    /**
     * Index that the next play request loads; -1 means no playlist is set, and stop resets it to
     * 0.
     */
    private int mRequestPlayPos = -1;
    /**
     * Compared with the playing track's id to decide between resuming the current track and
     * loading a new one.
     */
    private long mRequsetPlayId=-1;
    /**
     * When true, playSong holds the wifi lock for the whole preparation and playback.
     */
    private boolean mIsStreaming = true;
    static final String TAG= "MusicService";
    public static boolean isServiceRunning = false;
    private AudioFocusHelper mAudioFocusHelper;
    private ComponentName mAudioBecomingNoisyReceiverName;
    private AudioManager mAudioManager;

    private Notification mNotification;
    private final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;

    private static final float DUCK_VOLUME = 0.1f;

    private WifiManager.WifiLock mWifiLock;

    private ServiceIncomingHandler mServiceHandler = new ServiceIncomingHandler(this);
    public static final int MESSAGE_UPDATE_PLAYING_SONG_PROGRESS=1;

    /**
     * Media positions in ms bounding what was heard; 0 in audioEndTime means no range has been
     * recorded yet.
     */
    private long audioStartTime;
    private long audioEndTime;
    /**
     * Wall-clock ms of when a track was loaded and when its record was sent; 0 means not started.
     */
    private long startTime;
    private long endTime;


    public class State{
        public static final int Stopped=0;
        public static final int Preparing=1;
        public static final int Playing=2;
        public static final int Paused=3;
    }

    public class  PlayMode{
        public static final int REPEAT_SINGLE=0;
        public static final int REPEAT=1;
        public static final int SEQUENTIAL=2;
        public static final int SHUFFLE=3;
    }

    @Override
    public void onCreate(){
        Logger.i(TAG,"debug: Creating MusicService");
        mWifiLock = ((WifiManager) TrainAppContext.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mAudioBecomingNoisyReceiverName = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());

        mAudioManager.registerMediaButtonEventReceiver(mAudioBecomingNoisyReceiverName);

        mAudioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        isServiceRunning=true;
        String action = intent.getAction();

        if (action.equals(ACTION_PLAY)) {
            // A tap on a list item replaces the whole playlist with that one parcelled track,
            // which also sets mRequestPlayPos to 0.
            if(intent.getBooleanExtra("click_item_in_list",false)){
                TrackInfo trackInfo=intent.getParcelableExtra("playing_music_item");
                ArrayList<TrackInfo> list=new ArrayList<TrackInfo>();
                list.add(trackInfo);
                mBinder.setCurrentPlayList(list);
                mRequsetPlayId=trackInfo.getId();
            }else{
               // mRequestPlayPos is used only when it indexes mPlayList.
               if(mRequestPlayPos<0||mRequestPlayPos>=mPlayList.size()) return START_NOT_STICKY;
               mRequsetPlayId= mPlayList.get(mRequestPlayPos).getId();
            }
            if(mRequestPlayPos!=-1){
                // Switching to a different track first uploads the listening record of the one
                // that was playing.
                if(mPlayingSong!=null&&mPlayingSong.getId()!=mRequsetPlayId){
                    Logger.i(TAG,"onStartCommand: upload");
                    attachStopTimeStamp();
                }
                processPlayRequest();
            }
        }else if(action.equals(ACTION_PLAY_OR_PAUSE)){
            // Preparing counts as active, so a toggle during loading goes to the pause path.
            if(mState==State.Playing||mState==State.Preparing){
                processPauseRequest();
            }else {
                if(mPlayList.size()>0)
                    processPlayRequest();
            }
        } else if (action.equals(ACTION_PAUSE)) {
            processPauseRequest();
        }else if(action.equals(ACTION_STOP)) {
            processStopRequest();
        }else if(action.equals(ACTION_PREVIOUS)){
            // Previous and next are ignored until a playlist has been set.
            if(mHasPlayList)
                processPreviousRequest(true);
        }else if(action.equals(ACTION_NEXT)){
            if(mHasPlayList)
                processNextRequest(true);
        }
        // START_NOT_STICKY keeps the system from recreating the service with a null intent after
        // it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "debug: onDestroy MusicService");
        isServiceRunning =false;
        // Stopping through the no-argument overload also uploads the listening record before
        // teardown.
        if(mState!= State.Stopped){
            processStopRequest();
        }
        mState=State.Stopped;

        relaxResources(true);
        mAudioFocusHelper.giveUpAudioFocus();


        if (mAudioManager != null && mAudioBecomingNoisyReceiverName != null)
            mAudioManager.unregisterMediaButtonEventReceiver(mAudioBecomingNoisyReceiverName);

        mOnPlaybackStateChangeListeners.clear();
        mOnPlaybackStateChangeListeners=null;
        mPlayList.clear();
        mPlayList=null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A finished track stops playback instead of advancing; moving on needs a next action.
        processStopRequest();
    }


   /**
    * Keeps the smallest and largest positions sampled. Example: samples 3000, 3500, then a seek
    * back to 1000 give start 3000/end 3000, then 3000/3500, then 1000/3500. A first sample of 0
    * leaves audioEndTime at 0, so the next sample restarts the range.
    */
   public void updateAudioTime(long position){
       audioStartTime=audioEndTime==0?position:Math.min(audioStartTime,position);
       audioEndTime=Math.max(audioEndTime,position);
       Logger.d(TAG,"position:"+position/1000+"audioStartTime:"+audioStartTime/1000+"audioEndTime:"+audioEndTime/1000 );
   }
    private void attachStartTimeStamp(){
      startTime=System.currentTimeMillis();
        Logger.d(TAG,"startTime:"+startTime);
    }
   private void attachStopTimeStamp(){
       // Sends nothing unless logged in and playSong has set startTime. After sending, all four
       // times are reset to 0 so the same session is not sent twice; otherwise they are kept.
       if(LoginManager.isLogin()){
          if(mPlayingSong!=null&&startTime!=0){
              endTime=System.currentTimeMillis();
              String audioStartTimeStr= TimeUtil.getInstance().stringForTime(audioStartTime);
              String audioEndTimeStr= TimeUtil.getInstance().stringForTime(audioEndTime);
              Logger.d(TAG,"audioStartTimeStr:"+audioStartTimeStr+"audioEndTimeStr:"+audioEndTimeStr+"startTime:"+startTime+"endTime:"+endTime);
              RemoteApiClient.statisticsAudioLookTime((int) mPlayingSong.getId(),audioStartTimeStr,audioEndTimeStr,startTime,endTime,new CommonStringCallback() {
                  @Override
                  public void doSuccess(JSONObject obj) {
                      Logger.d(TAG,"doSuccess:"+obj.toString());
                  }
              });
              audioStartTime=audioEndTime=startTime=endTime=0;
          }
       }
   }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Sets Playing before configAndStartMediaPlayer, which may still pause at once if focus is
        // lacking.
        mState=State.Playing;
        updateNotification(mPlayingSong.getTitle() + " (playing)");
        configAndStartMediaPlayer();
        mPlayingSong.setDuration(mp.getDuration());
        // The hasMessages check keeps a second progress loop from being scheduled alongside a
        // running one.
        if(!mServiceHandler.hasMessages(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS))
            mServiceHandler.sendEmptyMessage(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(getApplicationContext(), "Media player error! Resetting.",
                Toast.LENGTH_SHORT).show();

        switch (what){
            case MediaPlayer.MEDIA_ERROR_UNKNOWN://1
                Logger.e(TAG,"Error: MEDIA_ERROR_UNKNOWN, extra="+extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED://100
                Logger.e(TAG,"Error: MEDIA_ERROR_SERVER_DIED, extra="+extra);
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK://200
                Logger.e(TAG,"Error: MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, extra="+ extra);
                break;
            case -38:
                Logger.e(TAG,"Error: what"+what+", extra="+extra+",see at http://blog.example/audio-error.html");
                break;
            default:
                Logger.e(TAG,"Error: what"+what+", extra="+extra);
        }
        // The forced stop works even from Stopped and skips the upload. Returning true marks the
        // error as handled, so MediaPlayer does not also call onCompletion.
        processStopRequest(true);
        return true;
    }

    @Override
    public void onGainedAudioFocus() {
        Logger.i(TAG,"gained audio focus.");
        // Unregistering and registering again puts this receiver back in place for media buttons
        // now that focus is regained.
        if (mAudioManager != null && mAudioBecomingNoisyReceiverName != null) {
            mAudioManager.unregisterMediaButtonEventReceiver(mAudioBecomingNoisyReceiverName);
            mAudioManager.registerMediaButtonEventReceiver(mAudioBecomingNoisyReceiverName);
        }

        if (mState == State.Playing) {
            configAndStartMediaPlayer();
        }
    }

    @Override
    public void onLostAudioFocus() {
        Logger.i(TAG, "lost audio focus.");
        // configAndStartMediaPlayer applies the new focus level: it pauses with no focus or lowers
        // the volume when ducking is allowed.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying())
            configAndStartMediaPlayer();

    }



    private void createMediaPlayerIfNeeded() {
        // An existing player is reset to idle so that setDataSource can be called on it again.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // keep the CPU awake while playing
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            //set listeners
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
        } else
            mMediaPlayer.reset();
    }

    private void processPlayRequest() {
        mAudioFocusHelper.tryToGetAudioFocus();
        // Effectively: when not stopped and the requested id is the playing track, a paused track
        // resumes and a looping player restarts. Every other case, including Stopped or a
        // different id, loads the track at mRequestPlayPos.
        if (mState!=State.Stopped &&mPlayingSong==null) {
            mPlayingSongPos = mRequestPlayPos;
            playSong();
        } else if(mState!=State.Stopped&&(mState==State.Stopped||mPlayingSong.getId()==mRequsetPlayId)){
            if(mState==State.Paused && mPlayingSong.getId()==mRequsetPlayId){
                mState=State.Playing;
                setUpAsForeground(mPlayingSong.getTitle() + " (playing)");
                configAndStartMediaPlayer();
            }else if(mMediaPlayer.isLooping()){
                mMediaPlayer.start();
            }
        }else {
            mPlayingSongPos = mRequestPlayPos;
            playSong();
        }
        // If loading failed or there was no playlist, playSong leaves the state Stopped, so
        // listeners hear no play event.
        if(mState==State.Stopped) return;

        for(int num=0;num<mOnPlaybackStateChangeListeners.size();num++){
            mOnPlaybackStateChangeListeners.get(num).onMusicPlayed();
        }

        if(!mServiceHandler.hasMessages(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS))
            mServiceHandler.sendEmptyMessage(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
    }


    private void processStopRequest() {
        Logger.i(TAG,"processStopRequest: upload");
        attachStopTimeStamp();
        processStopRequest(false);
    }

    /**
     * force stops even from Stopped. Positions reset to 0, the requested id to -1,
     * and the player is released.
     */
    private void processStopRequest(boolean force) {
        // Without force, a call while already Stopped does nothing, so listeners are not told
        // twice.
        if (mState == State.Playing || mState == State.Paused || mState == State.Preparing || force) {
            mState=State.Stopped;
            mRequsetPlayId=-1;
            mPlayingSongPos = 0;
            mRequestPlayPos = 0;
            // Releasing the player and leaving the foreground here means the next play must build
            // a new player through playSong.
            relaxResources(true);
            mAudioFocusHelper.giveUpAudioFocus();
            for(int num=0;num<mOnPlaybackStateChangeListeners.size();num++){
                mOnPlaybackStateChangeListeners.get(num).onMusicStopped();
            }
        }
    }

    private void processPauseRequest(){
        if (mState == State.Playing) {
            mState =State.Paused;
            mMediaPlayer.pause();
            // Keeps the player and its position so a later play resumes there; only the foreground
            // notification and the wifi lock are released.
            relaxResources(false);
            for(int num=0;num<mOnPlaybackStateChangeListeners.size();num++){
                mOnPlaybackStateChangeListeners.get(num).onMusicPaused();
            }
        }
    }

    private void processNextRequest(boolean isUserIntention){
        // Next is ignored while Preparing. REPEAT wraps from the end: with 5 tracks, index 4 goes
        // to 0.
        if (mState == State.Playing || mState == State.Paused||mState==State.Stopped) {
            switch (mPlayMode){
                case PlayMode.REPEAT:
                    mRequestPlayPos = (mPlayingSongPos + 1) % mPlayList.size();
                    break;
                case PlayMode.REPEAT_SINGLE:
                    // A user press still advances; an automatic advance keeps the request index
                    // and turns on looping instead.
                    if(isUserIntention)
                        mRequestPlayPos = (mPlayingSongPos + 1) % mPlayList.size();
                    else
                        mMediaPlayer.setLooping(true);
                    break;
                case PlayMode.SEQUENTIAL:
                    mRequestPlayPos = (mPlayingSongPos + 1) % mPlayList.size();
                    // At the end of the list, SEQUENTIAL stops on an automatic advance and leaves
                    // the request on the last index, but wraps to 0 for a user press. Example: 3
                    // tracks, index 2 gives 0.
                    if(mRequestPlayPos==0){
                        if(!isUserIntention){
                            mRequestPlayPos=mPlayList.size()-1;
                            processStopRequest();
                            return;
                        }else
                            mRequestPlayPos=0;

                    }
                    break;
                case PlayMode.SHUFFLE:
                    mPlayQueue.push(mPlayingSongPos);
                    // Any index may be drawn, including the one just played.
                    mRequestPlayPos = mRandom.nextInt(mPlayList.size());
                    break;
            }
            mRequsetPlayId= mPlayList.get(mRequestPlayPos).getId();
            processPlayRequest();
        }
    }

    private void processPreviousRequest(boolean isUserIntention){

        if (mState == State.Playing || mState == State.Paused||mState==State.Stopped) {
            switch (mPlayMode){
                case PlayMode.REPEAT:
                    // Steps back from the requested index, not the playing one, and wraps: with 4
                    // tracks, 0 goes to 3.
                    if(--mRequestPlayPos<0)
                        mRequestPlayPos=mPlayList.size()-1;
                    break;
                case PlayMode.REPEAT_SINGLE:
                    if(isUserIntention){
                        if(--mRequestPlayPos<0)
                            mRequestPlayPos=mPlayList.size()-1;
                    }else
                        mMediaPlayer.setLooping(true);
                    break;
                case PlayMode.SEQUENTIAL:
                    if(--mRequestPlayPos<0)
                        mRequestPlayPos=mPlayList.size()-1;
                    break;
                case PlayMode.SHUFFLE:
                    // Goes back to the last pushed index, or draws a random one when nothing has
                    // been pushed.
                    if(mPlayQueue.size()==0){
                        mRequestPlayPos = mRandom.nextInt(mPlayList.size());
                    }else
                        mRequestPlayPos=mPlayQueue.pop();
                    break;
            }
            mRequsetPlayId= mPlayList.get(mRequestPlayPos).getId();
            processPlayRequest();
        }
    }

    private void relaxResources(boolean releaseMediaPlayer) {
        // Removing the foreground state also takes the notification down, so each caller that
        // keeps playing posts it again.
        stopForeground(true);
        if (releaseMediaPlayer && mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mWifiLock.isHeld()) mWifiLock.release();
    }

    /**
     * Source of the random indices in SHUFFLE mode.
     */
    private  Random mRandom=new Random();
    private void configAndStartMediaPlayer() {
        // Focus 0 pauses, 1 plays at DUCK_VOLUME, and any other value plays at full volume.
        if (mAudioFocusHelper.getAudioFocus() == 0) {// no focus, can't duck
            if (mMediaPlayer.isPlaying()) mMediaPlayer.pause();

            return;
        } else if (mAudioFocusHelper.getAudioFocus() == 1) {// no focus, can duck
            mMediaPlayer.setVolume(DUCK_VOLUME, DUCK_VOLUME);
        } else
            mMediaPlayer.setVolume(1.0f, 1.0f);

        // Starts only when not already playing, so repeated calls after focus changes just adjust
        // the volume.
        if (!mMediaPlayer.isPlaying()) mMediaPlayer.start();
    }




    private void playSong() {
        mPlayingSong =mPlayList.get(mPlayingSongPos);
        // Marks Stopped while the previous playback is torn down; the player is kept to be reset
        // and reused.
        mState =State.Stopped;
        relaxResources(false);
        try {
            if(!mHasPlayList){
                processStopRequest(true);
                return;
            }
            createMediaPlayerIfNeeded();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(mPlayingSong.getData());
            // Preparing is set before prepareAsync, and onPrepared then moves it to Playing.
            mState =State.Preparing;
            setUpAsForeground(mPlayingSong.getTitle()+ " (loading)");;
            mMediaPlayer.prepareAsync();

            if (mIsStreaming) {
                mWifiLock.acquire();
            } else if (mWifiLock.isHeld()) {
                mWifiLock.release();
            }

        } catch (Exception e) {
            Logger.e("MusicService", "IOException playing next song: " + e.getMessage());
            e.printStackTrace();
            return;
        }

        for(int num=0;num<mOnPlaybackStateChangeListeners.size();num++){
            mOnPlaybackStateChangeListeners.get(num).onPlayNewSong(mPlayingSong);
        }
        attachStartTimeStamp();
    }







    private void updateNotification(String text) {
        // Tapping the notification sends the ACTION_MOVETASK_TO_FRONT broadcast.
        PendingIntent pi = PendingIntent.getBroadcast(this,
                0, new Intent(BroadcastAction.ACTION_MOVETASK_TO_FRONT), 0);

        NotificationCompat.Builder builder=new NotificationCompat.Builder(this);
        builder.setContentIntent(pi)
                .setSmallIcon(R.drawable.logo)
                .setTicker(text)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text);
        mNotification = builder.build();
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Posting under the same id replaces the notification text without calling startForeground
        // again.
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    private void setUpAsForeground(String text) {
        PendingIntent pi = PendingIntent.getBroadcast(this,
                0, new Intent(BroadcastAction.ACTION_MOVETASK_TO_FRONT), 0);

        NotificationCompat.Builder builder=new NotificationCompat.Builder(this);
        builder.setContentIntent(pi)
                .setSmallIcon(R.drawable.logo)
                .setTicker(text)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text);
        mNotification = builder.build();
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Posts the same style of notification as updateNotification, but also makes the service
        // foreground so the system is less likely to kill it during playback.
        startForeground(NOTIFICATION_ID, mNotification);
    }


    /**
     * Linear search that returns the first index whose id matches, or -1 for a null list or no
     * match.
     */
    public static int seekPosInListById(List<TrackInfo> infos,long id){
        if(infos!=null)
            for(int num=0;num<infos.size();num++){
                if(id==infos.get(num).getId()) return num;
            }
        return -1;
    }

    /**
     * Returned by onBind; its methods run in the caller's thread and work directly on the
     * service's fields.
     */
    public class MusicPlaybackLocalBinder extends Binder{

        public void registerOnPlaybackStateChangeListener(OnPlaybackStateChangeListener listener){
            // Duplicates are not checked, so a listener added twice is called twice.
            mOnPlaybackStateChangeListeners.add(listener);
        }

        public void unregisterOnPlaybackStateChangeListener(OnPlaybackStateChangeListener listener){
             mOnPlaybackStateChangeListeners.remove(listener);
        }


        public void seekToSpecifiedPosition(int position) {
            // Seeks only when a player exists in a non-Stopped state; the position is in ms.
            if (mState!=State.Stopped )
                mMediaPlayer.seekTo(position);
        }

        public void setCurrentPlayList(List<TrackInfo> infos){
            // Copies into the existing list. An empty list still counts as a playlist, and null
            // clears both the request index and the id.
            mPlayList.clear();
            if(infos!=null){
                mPlayList.addAll(infos);
                mHasPlayList=true;
                mRequestPlayPos=0;
            }else{
                mHasPlayList=false;
                mRequestPlayPos=-1;
                mRequsetPlayId=-1;
            }
        }


        public void appendToCurrentPlayList(List<TrackInfo> infos){
            if(infos==null) return;
            // Skips tracks already present by equals; the cost is the product of both list sizes.
            for(int num=0;num<infos.size();num++){
                boolean hasExisted=false;
                for(int j=0;j<mPlayList.size();j++){
                    if(mPlayList.get(j).equals(infos.get(num))){
                        hasExisted=true;
                        break;
                    }
                }
                if(!hasExisted){
                    mPlayList.add(infos.get(num));
                }
            }
            mHasPlayList=true;
            // When stopped, appending starts playback from the first track.
            if(mState==State.Stopped){
                mRequestPlayPos=0;
                processPlayRequest();
            }
        }


       public Bundle getCurrentPlayInfo(){
           Bundle bundle=new Bundle();

           int currentPos;
           TrackInfo currentTrack;
           // The track and its position are reported only while Playing or Paused; otherwise the
           // bundle holds null and 0.
           if(mState==State.Playing||mState==State.Paused){
               currentTrack=mPlayingSong;
               currentPos=mMediaPlayer.getCurrentPosition();
           }else {
               currentTrack=null;
               currentPos=0;
           }

           bundle.putParcelable("playing_music_item",currentTrack);
           bundle.putInt("current_play_position",currentPos);
           bundle.putInt("playing_state",mState);
           bundle.putInt("play_mode",mPlayMode);
           bundle.putInt("playing_song_position_in_list",mPlayingSongPos);
           bundle.putParcelableArrayList("data_list",mPlayList);
           return bundle;
       }
       
       public void removeSongFromCurrenPlaylist(long id){
           if(!mHasPlayList) return;
           int pos;
          for(pos=0;pos<mPlayList.size();pos++){
              if(mPlayList.get(pos).getId()==id){
                  // Removing a track before the playing one sets the request to the old playing
                  // index and shifts the playing index down. Example: playing 3, removing 1 gives
                  // request 3 and playing 2.
                  if(pos<mPlayingSongPos){
                     mRequestPlayPos= mPlayingSongPos--;
                  }
                  mPlayList.remove(pos);
                  break;
              }
          }
           
           // Removing the last track ends playback and uploads the record.
           if(mPlayList.size()==0){
               mHasPlayList=false;
               processStopRequest();
               return;
           }

            // Removing the playing track moves the playing index back one, and takes the request
            // from the shuffle stack or moves it back one.
            if(mPlayingSong!=null&&id==mPlayingSong.getId()){
                mPlayingSongPos--;
               if(mPlayMode==PlayMode.SHUFFLE&&mPlayQueue.size()!=0){
                   mRequestPlayPos=mPlayQueue.pop();
               }else
                   mRequestPlayPos-=1;
            }

       }

    }
    /**
     * Runs on the thread that built the service; mService keeps the instance read from the weak
     * reference at construction.
     */
    private static class ServiceIncomingHandler extends Handler{
        WeakReference<MusicService> mServiceWeakReference=null;
        MusicService mService=null;
        public ServiceIncomingHandler(MusicService service){
            mServiceWeakReference=new WeakReference<MusicService>(service);
            mService=mServiceWeakReference.get();
        }
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case MESSAGE_UPDATE_PLAYING_SONG_PROGRESS:
                    // Each tick samples the position, widens the played range, notifies listeners
                    // and reschedules itself in 500 ms. When not Playing the loop ends, and
                    // onPrepared or processPlayRequest start it again.
                    if(mService.mState==State.Playing){
                        int currentPos=mService.mMediaPlayer.getCurrentPosition();
                        mService.updateAudioTime(currentPos);
                        for(int num=0;num<mService.mOnPlaybackStateChangeListeners.size();num++){
                            mService.mOnPlaybackStateChangeListeners.get(num).onPlayProgressUpdate(currentPos);
                        }
                        mService.mServiceHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS, 500);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
