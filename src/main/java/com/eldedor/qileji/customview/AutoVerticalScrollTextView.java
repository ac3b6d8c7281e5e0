/*
 * Cycles a list of strings through a TextSwitcher, sliding each new line in as the old one leaves.
 * setData shows the first item and starts a pooled background loop that sleeps two seconds and
 * posts message 199. The handler then bumps a shared counter and shows the item at counter modulo
 * list size. A volatile flag keeps a second loop from starting, and a tap on either child reports
 * the same modulo index to the listener.
 */
package com.eldedor.qileji.customview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.eldedor.qileji.R;
import com.eldedor.qileji.threadpool.ThreadPoolProxyFactory;

import java.util.List;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context mContext;
    private Rotate3dAnimation mInUp;
    private Rotate3dAnimation mOutUp;

    public boolean isRunning = true;
    /**
     * Written by the pool thread and read by showData on the view's thread, hence volatile; true
     * while a loop is alive.
     */
    private volatile boolean looping;

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            looping = true;
            // Clearing isRunning ends the loop only after the current two-second sleep.
            while (isRunning) {
                SystemClock.sleep(2000);// 每次切换的间隔
                handler.sendEmptyMessage(199);
            }
            looping = false;
        }
    };
    /**
     * Created without a Looper, so it runs on the thread that builds the view; next() and setText
     * therefore run there, not on the pool thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 199) {
                next();
                number++;
                // With three items and number starting at 0, successive ticks show indexes 1, 2,
                // 0, 1.
                setText(data.get(number % data.size()));
            }

        }
    };


    private int number;
    private List<String> data;
    private VerTextViewItemClickListener listener;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public List<String> getData() {
        return data;
    }

    /**
     * A null or empty list keeps the previous data; the display restarts only when some data
     * exists.
     */
    public void setData(List<String> data) {
        if (data != null && data.size() > 0) {
            this.data = data;
        }
        if (this.data != null && this.data.size() > 0) {
            showData(this.data);
        }
    }

    /**
     * Drops any pending tick and asks the pool proxy to drop a queued copy of the loop, then
     * submits a new loop only if none is running.
     */
    private void showData(final List<String> data) {

        setText(data.get(0));
        if (isRunning) {
            handler.removeMessages(199);
            ThreadPoolProxyFactory.getNormalThreadPoolProxy().remove(runnable);
        }
        if (!looping) {
            ThreadPoolProxyFactory.getNormalThreadPoolProxy().submit(runnable);
        }

    }

    private void init() {
        // setFactory must come first: it makes the switcher build its two child views through
        // makeView.
        setFactory(this);
        mInUp = createAnim(true, true);
        mOutUp = createAnim(false, true);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }


    private Rotate3dAnimation createAnim(boolean turnIn, boolean turnUp) {
        final Rotate3dAnimation rotation = new Rotate3dAnimation(turnIn, turnUp);
        // 1200 ms fits inside the 2000 ms tick, so each slide ends before the next one starts.
        rotation.setDuration(1200);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    @Override
    public View makeView() {

        TextView textView = (TextView) View.inflate(mContext, R.layout.ll_home_tips, null);

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && data != null && data.size() > 0 && number != -1) {
                    listener.onVerTextViewItemClick(number % data.size());
                }
            }

        });
        return textView;
    }

    /**
     * Despite its name, it moves the view only along Y through a Camera and never rotates it.
     */
    class Rotate3dAnimation extends Animation {
        /**
         * X轴中心点
         */
        private float mCenterX;
        /**
         * Y轴中心点
         */
        private float mCenterY;
        /**
         * 是否进入还是退出
         */
        private final boolean mTurnIn;
        /**
         * 是否翻转向上
         */
        private final boolean mTurnUp;

        /**
         * 摄影机
         */
        private Camera mCamera;

        /**
         * 实例化3D动画
         *
         * @param turnIn 是否进入
         * @param turnUp 是否向上
         */
        public Rotate3dAnimation(boolean turnIn, boolean turnUp) {
            mTurnIn = turnIn;
            mTurnUp = turnUp;

        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            mCamera = new Camera();
            // getHeight and getWidth are the outer view's here, since Animation has neither, so
            // offsets use the switcher's size when the animation starts.
            mCenterY = getHeight();
            mCenterX = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            final int derection = mTurnUp ? 1 : -1;
            final Matrix matrix = t.getMatrix();
            camera.save();
            // For a 40 px tall view turning up, the incoming text goes from offset -40 to 0 and
            // the outgoing one from 0 to 40, so both travel one view height the same way.
            if (mTurnIn) {
                camera.translate(0.0f, derection * mCenterY
                        * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, derection * mCenterY * (interpolatedTime),
                        0.0f);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Shifts the camera matrix so it acts about (centerX, centerY), the usual pattern for
            // Camera transforms.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    public void setVerTextViewItemClickListener(VerTextViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface VerTextViewItemClickListener {

        void onVerTextViewItemClick(int position);
    }

    /**
     * Restores the slide animations if something replaced them; the handler calls this before
     * setText so the switch uses them.
     */
    public void next() {
        if (getInAnimation() != mInUp)
            setInAnimation(mInUp);
        if (getOutAnimation() != mOutUp)
            setOutAnimation(mOutUp);
    }
}
