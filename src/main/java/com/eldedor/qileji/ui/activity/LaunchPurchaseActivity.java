/*
 * Lets the user set three whole numbers, each edited by typing or with minus and plus buttons.
 * Holding a button keeps stepping its field every 150 ms until it is released. On press, the
 * shared touch listener starts a single-thread scheduled executor that posts a Message carrying
 * the button's view id. The Handler, created on the main thread, maps that id to etAdd or etMinus
 * on the matching field, so the EditTexts are changed only on the main thread. At most one
 * executor is alive at a time, and the screen has no presenter.
 */
package com.eldedor.qileji.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LaunchPurchaseActivity extends BaseActivity {


    private TextView mPercentageMinus;//分成比例减
    private EditText mPercentage;//比例
    private TextView mPercentageAdd;//分成比例加

    private TextView mBuyMinus;//购买减
    private EditText mBuy;//购买
    private TextView mBuyAdd;//购买加

    private TextView mGuaranteesMinus;//担保费减
    private EditText mGuarantees;//担保费
    private TextView mGuaranteesAdd;//担保费加

    @Override
    protected int setLayoutId() {
        return R.layout.activity_launch_purchase;
    }

    @Override
    protected void initView() {
        setTitle("发起合买");
        setTitleTextColor(R.color.white);
        isShowLeftView(true);
        setRightStatus(R.drawable.icon_shuoming);
        isShowRightView(true);

        mPercentageMinus = (TextView) findViewById(R.id.launch_purchase_percentage_minus);
        mPercentage = (EditText) findViewById(R.id.launch_purchase_percentage);
        mPercentageAdd = (TextView) findViewById(R.id.launch_purchase_percentage_add);

        mBuyMinus = (TextView) findViewById(R.id.launch_purchase_buy_minus);
        mBuy = (EditText) findViewById(R.id.launch_purchase_buy);
        mBuyAdd = (TextView) findViewById(R.id.launch_purchase_buy_add);

        mGuaranteesMinus =(TextView) findViewById(R.id.launch_purchase_guarantees_minus);
        mGuarantees = (EditText) findViewById(R.id.launch_purchase_guarantees);
        mGuaranteesAdd = (TextView) findViewById(R.id.launch_purchase_guarantees_add);


        // All six buttons share one listener; the Handler tells them apart by view id.
        mPercentageMinus.setOnTouchListener(onTouchListener);
        mPercentageAdd.setOnTouchListener(onTouchListener);

        mBuyMinus.setOnTouchListener(onTouchListener);
        mBuyAdd.setOnTouchListener(onTouchListener);

        mGuaranteesMinus.setOnTouchListener(onTouchListener);
        mGuaranteesAdd.setOnTouchListener(onTouchListener);

    }

    //接触事件
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int id = v.getId();
                //按下时开始连续增减
                updateAddOrSubtract(id);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopAddOrSubtract();
            }
            // Returning true consumes ACTION_DOWN, which is needed for the same view to receive
            // the matching UP or CANCEL that stops the repeat.
            return true;
        }
    };

    /**
     * Non-null only while a button is held.
     */
    private ScheduledExecutorService scheduledExecutor;

    private void updateAddOrSubtract(final int vid) {
        // A new executor is created on every press, after one still running from another held
        // button is stopped. Otherwise only stopAddOrSubtract on UP or CANCEL stops its ticks.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        //在后台线程定时发送消息
        scheduledExecutor.scheduleWithFixedDelay(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the executor thread, so it only posts the button id and leaves
                        // the text change to the Handler.
                        Message msg = new Message();
                        msg.what = vid;
                        handler.sendMessage(msg);
                    }
                },
                0,
                150,
                TimeUnit.MILLISECONDS);
    }

    //发送数据来更新数值
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Ids other than these six are ignored.
            switch (msg.what) {
                case R.id.launch_purchase_percentage_add:
                    etAdd(mPercentage);
                    break;
                case R.id.launch_purchase_percentage_minus:
                    etMinus(mPercentage);
                    break;

                case R.id.launch_purchase_buy_add:
                    etAdd(mBuy);
                    break;
                case R.id.launch_purchase_buy_minus:
                    etMinus(mBuy);
                    break;

                case R.id.launch_purchase_guarantees_add:
                    etAdd(mGuarantees);
                    break;
                case R.id.launch_purchase_guarantees_minus:
                    etMinus(mGuarantees);
                    break;
            }
        }
    };


    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow stops further ticks; a message already posted may still be handled once.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }


    /**
     * 加
     */
    private void etAdd(EditText editText) {
        // Parses the trimmed text and writes back one more, e.g. "5" becomes "6"; empty or
        // non-numeric text is reset to "0" instead of being incremented.
        String content = editText.getText().toString().trim();
        try {
            int add = Integer.parseInt(content) + 1;
            editText.setText(String.valueOf(add));
        } catch (Exception e) {
            editText.setText(String.valueOf(0));
        }
    }

    /**
     * 减
     */
    private void etMinus(EditText editText) {
        String content = editText.getText().toString().trim();
        try {
            int value = Integer.parseInt(content);
            // Stops at 0: "1" becomes "0" and "0" stays "0"; a negative value is left as it is.
            value = value > 0 ? value - 1 : value;
            editText.setText(String.valueOf(value));
        } catch (Exception e) {
            // Empty or non-numeric text is reset to "0".
            editText.setText(String.valueOf(0));
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used, since all changes here are local to the three fields.
        return null;
    }
}
