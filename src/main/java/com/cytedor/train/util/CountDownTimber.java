/*
 * Runs an abstract countdown driven by a Handler. start fixes an absolute end time on the
 * elapsed-realtime clock. Each handled message then works out the time left, calls onTick and
 * reschedules itself, until onFinish. stop records when the pause began and removes the pending
 * message, and onStart moves the end time later by the paused span and restarts the loop. cancel
 * and stop both set mCancelled, which makes any message still delivered return without ticking.
 */
package com.cytedor.train.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimber {

    private final long mMillisInFuture;//倒计时剩余总时间
    private final long mCountdownInterval;
    private long mStopTimeInFuture;

    /**
     * true:定时器已取消
     * false:定时器运行中
     * 定时器状态
     */
    private boolean mCancelled = false;

    /**
     *记录暂停开始时间
     */
    private long mPauseStartTime;
    /**
     * true:暂停
     * false:开始
     */
    private boolean isStop = false;

    /**
     *
     * @param millisInFuture 倒计时剩余总时间
     * @param countDownInterval 执行间隔
     */
    public CountDownTimber(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * 定时器销毁
     */
    public final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 定时器开始
     */
    public void start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish at once and synchronously, with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return;
        }
        //ELAPSED_REALTIME:系统启动后开始计数的值,包括休眠时间    the time as a count of milliseconds
                                  //since boot.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    /**
     * 暂停
     */
    public void stop(){
        mPauseStartTime = SystemClock.elapsedRealtime();
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 继续
     */
    public void onStart(){
        mCancelled = false;
        // Example: with 12000 ms left and a 5000 ms pause, the end moves 5000 ms later, so 12000
        // ms still remain.
        long pauseTime = SystemClock.elapsedRealtime() - mPauseStartTime;
        mStopTimeInFuture += pauseTime;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    /**
     *
     * @param millisUntilFinished 剩余时间
     */
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private static final int MSG = 1;

    /**
     * The handler has no Looper argument, so it binds to the thread that creates the timer, which
     * must have one; onTick and onFinish run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(mCancelled){
                return;
            }

            final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                onFinish();
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                long delay;
                // With less than one interval left, the next message aims at the end time less the
                // tick's run time, clamped at zero. Example: 300 ms left and a 40 ms tick gives
                // 260 ms.
                if(millisLeft < mCountdownInterval){
                    delay = millisLeft - lastTickDuration;
                    if ( delay < 0 ) delay = 0;
                }else{
                    // Example: with an interval of 1000 and a tick that took 1200, the delay of
                    // -200 becomes 800, so the missed tick is skipped.
                    delay = mCountdownInterval - lastTickDuration;
                    while ( delay < 0 ){
                        delay += mCountdownInterval;
                        //如果不够减则表示一次onTick执行已超过倒计时间隔，需要加上一个间隔直到大于0
                    }
                }
                sendMessageDelayed(obtainMessage(MSG),delay);
            }
        }
    };
}
