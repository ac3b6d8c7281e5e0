/*
 * Runs the real-name verification screen, which has two modes chosen by the "hasCertification"
 * intent extra. In the verified mode it shows the stored name, phone and ID number from SPHelp in
 * masked form. Otherwise it shows a form: the user requests an SMS code for their phone, then
 * submits name, phone, ID number and code. The input is checked locally, and only valid input goes
 * to the presenter. On success the submitted values are saved to SPHelp and the screen closes.
 */
package com.eldedor.qileji.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.presenter.CertificationPresenter;
import com.eldedor.qileji.mvp.view.CertificationView;
import com.eldedor.qileji.utils.InputCheck;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.view.CountdownView;

public class CertificationActivity extends BaseActivity implements CertificationView{

    private EditText mRealName;
    private EditText mPhone;
    private EditText mIdcard;
    private EditText mCode;
    private CountdownView mCountdown;
    private CertificationPresenter presenter;
    private TextView showName,showIdCard,showPhone;
    private LinearLayout submit,show;
    private TextView remindText;
    /**
     * These are filled from the form at submit time so that onCertificationSuccess can save
     * exactly what was sent.
     */
    private String realName,phone,idcard;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView() {
        setTitle("实名认证");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        // If the extra is missing, this defaults to true, so the masked display mode is shown.
        boolean hasCertification = getIntent().getBooleanExtra("hasCertification",true);

        submit = (LinearLayout) findViewById(R.id.certification_submit);
        show = (LinearLayout) findViewById(R.id.certification_show);
        mCountdown = (CountdownView) findViewById(R.id.certification_cv);
        mRealName = (EditText) findViewById(R.id.certification_real_name);
        mPhone = (EditText) findViewById(R.id.certification_phone);
        mIdcard = (EditText) findViewById(R.id.certification_id_card);
        mCode = (EditText) findViewById(R.id.certification_code);
        showName = (TextView) findViewById(R.id.certification_show_name);
        showIdCard = (TextView) findViewById(R.id.certification_show_idCard);
        showPhone = (TextView) findViewById(R.id.certification_show_phone);
        remindText = (TextView) findViewById(R.id.certification_remindText);
        // The hint line is shown only when the stored "successfulOnline" flag is true.
        boolean isShowRemindText = SPHelp.getBooleanData("successfulOnline");
        remindText.setVisibility(isShowRemindText ? View.VISIBLE : View.GONE );
        if(hasCertification){
            String name ="";
            String phone = "";
            String idCard = "";
            // The name keeps its first character and stars the rest: a three-character name
            // becomes its first character plus "**". An empty stored name gives an empty string.
            for(int i =0;i<SPHelp.getData("RealName").length();i++){
                if(i==0){
                    name += SPHelp.getData("RealName").charAt(0);
                }else{
                    name += "*";
                }
            }
            // The phone keeps its first 3 and last 4 characters and stars the middle. For example,
            // "12345678901" becomes "123****8901". Strings of 7 or fewer characters get no stars.
            for (int i =0;i<SPHelp.getData("mobile").length();i++){
                if(i<3){
                    phone += SPHelp.getData("mobile").charAt(i);
                }else if (i< (SPHelp.getData("mobile").length() - 4)){
                    phone += "*";
                }else{
                    phone += SPHelp.getData("mobile").charAt(i);
                }
            }
            // The ID number uses the same 3-and-4 rule, so an 18-character ID shows 11 stars in
            // the middle.
            for (int i =0;i<SPHelp.getData("idCard").length();i++){
                if(i<3){
                    idCard += SPHelp.getData("idCard").charAt(i);
                }else if (i< (SPHelp.getData("idCard").length() - 4)){
                    idCard += "*";
                }else{
                    idCard += SPHelp.getData("idCard").charAt(i);
                }
            }

            submit.setVisibility(View.GONE);
            show.setVisibility(View.VISIBLE);
            showName.setText(name);
            showIdCard.setText(idCard);
            showPhone.setText(phone);
        }else{
            submit.setVisibility(View.VISIBLE);
            show.setVisibility(View.GONE);
        }

    }

    public void getIdentifyingCode(View view){
        String phone = mPhone.getText().toString().trim();
        // If the phone is invalid, no request is sent, and the countdown on mCountdown is
        // cancelled.
        boolean checkedPhone = InputCheck.checkMobile(phone);
        if(checkedPhone){
            presenter.getIdentifyingCode(phone,"05");
        }else{
            ToastUtils.showToast(this, "您输入的手机格式不正确");
            mCountdown.removeCountDown();
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is toasted. The presenter is
     * called only when name, phone, ID and code all pass.
     */
    public void onCertificationClik(View view){
        realName = mRealName.getText().toString().trim();
        phone = mPhone.getText().toString().trim();
        idcard = mIdcard.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        boolean checkedName = InputCheck.checkRealName(realName);
        boolean checkedPhone = InputCheck.checkMobile(phone);
        boolean checkedIdcard = InputCheck.checkCard(idcard);
        boolean checkedCode = InputCheck.checkCode(code);
        if(!checkedName){
            ToastUtils.showToast(this, "您输入不是中文姓名");
        }else if(!checkedPhone){
            ToastUtils.showToast(this, "您输入的手机格式不正确");
        }else if(!checkedIdcard){
            ToastUtils.showToast(this, "您输入的身份证格式不正确");
        }else if(!checkedCode){
            ToastUtils.showToast(this, "您输入的验证码格式不正确");
        }else{
            presenter.goCertification(realName,phone,idcard,code);
        }

    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new CertificationPresenter(this);
        return presenter;
    }

    @Override
    public void onIdentifyingSuccess() {
            ToastUtils.showToast(this, "验证码已发送！");
    }

    @Override
    public void onErr(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onCertificationSuccess() {
        // Each value is saved only if non-empty, while "isRealName" is always set to "1". The
        // screen then finishes, so the caller's next read sees the new data.
        if (!TextUtils.isEmpty(phone)) {
            SPHelp.setData("mobile", phone);
        }
        if (!TextUtils.isEmpty(realName)) {
            SPHelp.setData("RealName", realName);
        }
        SPHelp.setData("isRealName", "1");
        if (!TextUtils.isEmpty(idcard)) {
            SPHelp.setData("idCard", idcard);
        }
        showMsg("认证成功");
        finish();
    }
}
