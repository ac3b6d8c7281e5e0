/*
 * A payment dialog pinned to the bottom of the screen, with a summary panel (amount, red packet,
 * chosen method) and a method-picker panel that go2PayWay brings up. A single onClick switch
 * handles every tap. Picking a method checks one of four radio buttons, updates the summary label
 * and returns to the summary panel. Pay, red-packet and method-row taps are passed to an
 * OnDialogClickListener. Callers fill the dialog through setPayMoney, setRed and setAccount;
 * setRed reads the amount already on screen, so setPayMoney has to run first. getPayWay turns the
 * checked button into the code "1", "4", "2" or "3".
 */
package com.eldedor.qileji.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.ToastUtils;

import java.util.List;

public class PayDialog extends Dialog implements View.OnClickListener {
    private TextView tvDialogLeft;
    private TextView tvDialogRight;
    private OnDialogClickListener listener;
    private TextView dialogTitle;
    private TextView dialogDes;
    private RadioButton rbPayDialogAli;
    private RadioButton rbPayDialogWechat;
    private RadioButton rbPayDialogCard;
    private RadioButton rbPayDialogAccount;
    /**
     * Returned by getPayWay when no radio button is checked; otherwise it holds the last code
     * computed.
     */
    private String payWay = "3";
    private View rlPayDialogBack;
    private View llPayDialogPayWay;
    private View llPayDialogPay;
    private TextView tvPayDialogWay;
    private TextView tvPayDialogCouponsNumber;
    private TextView tvPayDialogCouponsName;
    private TextView tvPayDialogPayMoney;
    /**
     * Set by setRed; decides whether a tap on the red-packet row reaches the listener or only
     * shows a toast.
     */
    private boolean redStatus;
    /**
     * Starts true; setRed sets it false when the discount covers the whole amount, and only
     * setCanPay sets it back.
     */
    private boolean canPay = true;
    private LinearLayout llPayDialogAliPay;
    private LinearLayout llPayDialogWechat;
    private LinearLayout llPayDialogCardPay;
    private Context context;
    private ImageView ivCouponsLogo;
    private TextView tvPayDialogAccount;
    private LinearLayout llPayDialogAccountPay;
    /**
     * Set by setAccount; true means the balance can be used, and it picks the label colour when
     * the account option is chosen.
     */
    private boolean status;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.mDialogTheme);
        this.context = context;
        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        setContentView(ll);
        setCanceledOnTouchOutside(true);
        initView(ll);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogBottomAnimation);  // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.alpha = 6.0f; // 透明度

        // Passing 0 for both specs measures with MeasureSpec.UNSPECIFIED, so the window height is
        // fixed to the content's natural height at this point.
        ll.measure(0, 0);
        lp.height = ll.getMeasuredHeight();
        window.setAttributes(lp);
    }

    /**
     * Registers this dialog as the click listener for every interactive view, so all taps end up
     * in onClick.
     */
    private void initView(LinearLayout contentView) {
        contentView.findViewById(R.id.rlPayDialogClose).setOnClickListener(this);
        contentView.findViewById(R.id.llPayDialogCoupons).setOnClickListener(this);
        contentView.findViewById(R.id.llPayDialogWay).setOnClickListener(this);
        contentView.findViewById(R.id.btnPayDialogPayNow).setOnClickListener(this);

        llPayDialogAliPay = (LinearLayout) contentView.findViewById(R.id.llPayDialogAliPay);
        llPayDialogAliPay.setOnClickListener(this);
        llPayDialogWechat = (LinearLayout) contentView.findViewById(R.id.llPayDialogWechat);
        llPayDialogWechat.setOnClickListener(this);
        llPayDialogCardPay = (LinearLayout) contentView.findViewById(R.id.llPayDialogCardPay);
        llPayDialogCardPay.setOnClickListener(this);

        ivCouponsLogo = (ImageView) contentView.findViewById(R.id.ivCouponsLogo);
        tvPayDialogAccount = (TextView) contentView.findViewById(R.id.tvPayDialogAccount);
        llPayDialogAccountPay = (LinearLayout) contentView.findViewById(R.id.llPayDialogAccountPay);
        llPayDialogAccountPay.setOnClickListener(this);

        contentView.findViewById(R.id.rbPayDialogAli).setOnClickListener(this);
        contentView.findViewById(R.id.rbPayDialogWechat).setOnClickListener(this);
        contentView.findViewById(R.id.rbPayDialogCard).setOnClickListener(this);
        contentView.findViewById(R.id.rbPayDialogAccount).setOnClickListener(this);

        rlPayDialogBack = contentView.findViewById(R.id.rlPayDialogBack);
        llPayDialogPay = contentView.findViewById(R.id.llPayDialogPay);
        llPayDialogPayWay = contentView.findViewById(R.id.llPayDialogPayWay);
        // The picker panel starts hidden, so the summary panel shows first.
        llPayDialogPayWay.setVisibility(View.GONE);
        rlPayDialogBack.setOnClickListener(this);

        tvPayDialogWay = (TextView) contentView.findViewById(R.id.tvPayDialogWay);
        tvPayDialogCouponsNumber = (TextView) contentView.findViewById(R.id.tvPayDialogCouponsNumber);
        tvPayDialogCouponsName = (TextView) contentView.findViewById(R.id.tvPayDialogCouponsName);
        tvPayDialogPayMoney = (TextView) contentView.findViewById(R.id.tvPayDialogPayMoney);

        rbPayDialogAli = (RadioButton) contentView.findViewById(R.id.rbPayDialogAli);
        rbPayDialogWechat = (RadioButton) contentView.findViewById(R.id.rbPayDialogWechat);
        rbPayDialogCard = (RadioButton) contentView.findViewById(R.id.rbPayDialogCard);
        rbPayDialogAccount = (RadioButton) contentView.findViewById(R.id.rbPayDialogAccount);
    }

    @Override
    public void onClick(View v) {
        // Each radio button and its row share one case, so a tap on either selects the same
        // method.
        switch (v.getId()) {
            case R.id.btnPayDialogPayNow://立即支付
                if (listener != null) {
                    listener.onPayClick();
                }
                break;
            case R.id.llPayDialogCoupons://红包
                if (redStatus) {
                    if (listener != null) {
                        listener.onRedPacketClick();
                    }
                } else {
                    ToastUtils.showToast(context, "无可用红包");
                }
                break;
            case R.id.llPayDialogWay://去支付方式
                if (listener != null) {
                    listener.onPayWayClick();
                }
                break;
            case R.id.rbPayDialogAli://支付宝
            case R.id.llPayDialogAliPay:
                tvPayDialogWay.setText("支付宝");
                tvPayDialogWay.setTextColor(Color.parseColor("#353535"));
                // The four buttons are checked and cleared one by one here, so exactly one stays
                // checked for getPayWay to read.
                rbPayDialogAli.setChecked(true);
                rbPayDialogWechat.setChecked(false);
                rbPayDialogCard.setChecked(false);
                rbPayDialogAccount.setChecked(false);
                dismissPayWay();
                break;
            case R.id.rbPayDialogWechat://微信
            case R.id.llPayDialogWechat:
                tvPayDialogWay.setText("微信");
                tvPayDialogWay.setTextColor(Color.parseColor("#353535"));
                rbPayDialogAli.setChecked(false);
                rbPayDialogWechat.setChecked(true);
                rbPayDialogCard.setChecked(false);
                rbPayDialogAccount.setChecked(false);
                dismissPayWay();
                break;
            case R.id.rbPayDialogCard://银行卡
            case R.id.llPayDialogCardPay:
                tvPayDialogWay.setText("银行卡");
                tvPayDialogWay.setTextColor(Color.parseColor("#353535"));
                rbPayDialogAli.setChecked(false);
                rbPayDialogWechat.setChecked(false);
                rbPayDialogCard.setChecked(true);
                rbPayDialogAccount.setChecked(false);
                dismissPayWay();
                break;
            case R.id.rbPayDialogAccount://账户余额
            case R.id.llPayDialogAccountPay:
                tvPayDialogWay.setText("账户余额");
                // The label turns grey when setAccount reported an unusable balance.
                tvPayDialogWay.setTextColor(Color.parseColor(status ? "#353535" : "#BBBBBB"));
                rbPayDialogAli.setChecked(false);
                rbPayDialogWechat.setChecked(false);
                rbPayDialogCard.setChecked(false);
                rbPayDialogAccount.setChecked(true);
                dismissPayWay();
                break;
            case R.id.rlPayDialogClose://关闭弹窗
                dismiss();
                break;
            case R.id.rlPayDialogBack:
                rlPayDialogBack.setVisibility(View.INVISIBLE);
                llPayDialogPay.setVisibility(View.VISIBLE);
                llPayDialogPayWay.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void dismissPayWay() {
        rlPayDialogBack.setVisibility(View.INVISIBLE);
        llPayDialogPay.setVisibility(View.VISIBLE);
        llPayDialogPayWay.setVisibility(View.GONE);
    }

    /**
     * The summary panel is made INVISIBLE rather than GONE, so it keeps its layout space inside
     * the height fixed in the constructor.
     */
    public void go2PayWay(List<String> payWayList) {
        llPayDialogPay.setVisibility(View.INVISIBLE);
        rlPayDialogBack.setVisibility(View.VISIBLE);
        llPayDialogPayWay.setVisibility(View.VISIBLE);

        // The Alipay, WeChat and card rows are hidden first, then only the listed codes are shown
        // again: "1" Alipay, "2" card, "4" WeChat. Other codes are ignored and duplicates do
        // nothing extra. For example, ["4","1"] shows the WeChat and Alipay rows and leaves card
        // hidden. The account row is not touched here. A null list or a null element throws.
        llPayDialogAliPay.setVisibility(View.GONE);
        llPayDialogWechat.setVisibility(View.GONE);
        llPayDialogCardPay.setVisibility(View.GONE);

        for (int i = 0; i < payWayList.size(); i++) {
            String way = payWayList.get(i);
            if (way.equals("1")) {
                //支付宝支付
                llPayDialogAliPay.setVisibility(View.VISIBLE);
            } else if (way.equals("2")) {
                //银行卡支付
                llPayDialogCardPay.setVisibility(View.VISIBLE);
            } else if (way.equals("4")) {
                //微信支付
                llPayDialogWechat.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setPayMoney(String money) {
        tvPayDialogPayMoney.setText(money);
    }

    /**
     * With a red packet and no amount, the row prompts the user to choose one. With an amount, it
     * shows the name and "-amount" and takes the amount off the displayed price. Example: shown
     * "¥50" and redMoney "10", parsed to 50 and 10, leave 40, so "¥40" is shown. Each call
     * subtracts from the figure currently on screen, so a second call discounts the already
     * reduced price.
     */
    public void setRed(boolean redPacketStatus, String redMoney, String redName) {
        this.redStatus = redPacketStatus;
        if (redPacketStatus) {
            //有红包 显示状态
            if (TextUtils.isEmpty(redMoney)) {
                tvPayDialogCouponsName.setGravity(Gravity.RIGHT);
                tvPayDialogCouponsName.setText("请选择红包");
                tvPayDialogCouponsNumber.setVisibility(View.GONE);
            } else {
                tvPayDialogCouponsName.setGravity(Gravity.CENTER);
                tvPayDialogCouponsName.setText(redName);
                tvPayDialogCouponsNumber.setVisibility(View.VISIBLE);
                tvPayDialogCouponsNumber.setText("-" + redMoney);

                int payMoney = AppUtils.getIntFromString(tvPayDialogPayMoney.getText().toString().trim().replaceAll("¥", ""));
                int redPacketMoney = AppUtils.getIntFromString(redMoney);
                int restMoney = payMoney - redPacketMoney;
                // A result of 0 or below shows "¥0.00", warns the user and blocks payment through
                // canPay. A later positive result does not set canPay back to true.
                if (restMoney > 0) {
                    tvPayDialogPayMoney.setText("¥" + restMoney);
                } else {
                    tvPayDialogPayMoney.setText("¥0.00");
                    ToastUtils.showToast(context, "支付金额不能小于0.01元");
                    canPay = false;
                }
            }
        } else {
            //无红包
            tvPayDialogCouponsName.setGravity(Gravity.CENTER);
            tvPayDialogCouponsName.setText("暂时没有红包");
            tvPayDialogCouponsNumber.setVisibility(View.GONE);
        }
    }

    public boolean isCanPay() {
        return canPay;
    }

    public void setCanPay(boolean canPay) {
        this.canPay = canPay;
    }

    /**
     * Always puts the account-balance label into the method summary, whichever button is checked.
     * When status is false, the row stops taking clicks and its radio button is hidden; otherwise
     * it stays clickable.
     */
    public void setAccount(boolean status, String account) {
        llPayDialogAccountPay.setClickable(status);
        tvPayDialogWay.setText("账户余额");
        this.status = status;
        if (this.status) {
            rbPayDialogAccount.setVisibility(View.VISIBLE);
            tvPayDialogAccount.setText("账户余额（" + account + "）");
            tvPayDialogAccount.setTextColor(Color.parseColor("#353535"));
            tvPayDialogWay.setTextColor(Color.parseColor("#353535"));
            ivCouponsLogo.setImageResource(R.drawable.img_window_yue);
        } else {
            rbPayDialogAccount.setVisibility(View.GONE);
            tvPayDialogAccount.setText("账户余额不足（" + account + "）");
            tvPayDialogAccount.setTextColor(Color.parseColor("#BBBBBB"));
            tvPayDialogWay.setTextColor(Color.parseColor("#BBBBBB"));
            ivCouponsLogo.setImageResource(R.drawable.img_window_yue_biack);
        }

    }

    @Override
    public void show() {
        // Skips a second show while the dialog is already on screen.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public String getPayWay() {
        // Checked in the order Alipay, WeChat, card, account, and the first checked one decides
        // the code. The codes match those read by go2PayWay, plus "3" for the account balance.
        boolean ali = rbPayDialogAli.isChecked();
        boolean wechat = rbPayDialogWechat.isChecked();
        boolean card = rbPayDialogCard.isChecked();
        boolean account = rbPayDialogAccount.isChecked();

        if (ali) {
            payWay = "1";
        } else if (wechat) {
            payWay = "4";
        } else if (card) {
            payWay = "2";
        } else if (account) {
            payWay = "3";
        }

        return payWay;
    }

    /**
     * Called from onClick. onRedPacketClick fires only while setRed has reported an available red
     * packet.
     */
    public interface OnDialogClickListener {
        /**
         * 支付
         */
        void onPayClick();

        /**
         * 去选择支付方式
         */
        void onPayWayClick();

        /**
         * 去选择红包
         */
        void onRedPacketClick();
    }
}
