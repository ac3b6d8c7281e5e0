/*
 * Loads the data behind a timed lottery screen for one lotteryCode: a code-type list, header data,
 * list data and a countdown. Each public method builds a one-key lotteryCode map, wraps it with
 * its own code, turns it into a body with ParameterEncryptionUtil and enqueues it. The calls share
 * no state, so they can be made in any order, and each reports to its own success and error pair
 * on TimeTimeView.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.TimeTimeView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimeTimeModel {
    /**
     * The response is a BaseEntity holding a List<CodeTypeBean>, passed on whole to
     * onCodeTypeSuccess; failures go to onCodeTypeErr.
     */
    public void getCodeType(final TimeTimeView view, String lotteryCode) {
        RetrofitFactory.getInstance().getApiService()
                .getCodeTypeCall(ParameterEncryptionUtil.getRequestBody(initCodeMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<CodeTypeBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<CodeTypeBean>> listBaseEntity) {
                        view.onCodeTypeSuccess(listBaseEntity);
                    }

                    @Override
                    public void onErr(String mess) {
                      view.onCodeTypeErr(mess);
                    }
                });


    }

    private Map initCodeMap(String lotteryCode) {
        HashMap<String,String> map = new LinkedHashMap<>();

        //彩种编码
        map.put("lotteryCode",lotteryCode);

        // Wrapped with "120002", a code used by no other helper in these models.
        return CommonParameter.wrapParameter("120002",map);
    }


    /**
     * Uses the same selectNumberCall and code "120018" as SelectNumberModel.getData, but reports
     * to onHeadSuccess and onHeadErr so the view keeps header results separate.
     */
    public void getHeadData(final TimeTimeView view, String lotteryCode) {
        RetrofitFactory.getInstance().getApiService()
                .selectNumberCall(ParameterEncryptionUtil.getRequestBody(initHeadDatadMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<SelectNumberDataBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<SelectNumberDataBean>> listBaseEntity) {
                        view.onHeadSuccess(listBaseEntity);
                    }

                    @Override
                    public void onErr(String mess) {
                        view.onHeadErr(mess);
                    }
                } );
       

    }

    private Map initHeadDatadMap(String lotteryCode) {
        HashMap<String,String> map = new LinkedHashMap<>();
        //彩种编码
        map.put("lotteryCode",lotteryCode);
        return CommonParameter.wrapParameter("120018",map);

    }




    /**
     * Mirrors SelectNumberModel.getListData (selectNumberListCall, code "120017") except that
     * failures go to a dedicated onListErr instead of a shared error callback.
     */
    public void getListData(final TimeTimeView view, String lotteryCode) {
        RetrofitFactory.getInstance().getApiService()
                .selectNumberListCall(ParameterEncryptionUtil.getRequestBody(initListDataMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<SelectNumberListDataBean>>>() {

                    @Override
                    public void onSuccess(BaseEntity<List<SelectNumberListDataBean>> listBaseEntity) {
                        view.onListSuccess(listBaseEntity);
                    }

                    @Override
                    public void onErr(String mess) {
                       view.onListErr(mess);
                    }
                });







    }

    /**
     * Same single-key map as initHeadDatadMap; only the code passed to wrapParameter differs.
     */
    private Map initListDataMap(String lotteryCode) {
        HashMap<String,String> map = new LinkedHashMap<>();
        //彩种编码
        map.put("lotteryCode",lotteryCode);
        return  CommonParameter.wrapParameter("120017",map);
    }





    /**
     * The countdown reply is a single CuntdownTimeBean, not a list, and is passed on as its
     * BaseEntity.
     */
    public void getCountdownData(final TimeTimeView view, String lotteryCode){
        RetrofitFactory.getInstance().getApiService()
                .timeTimeCuntdownCall(ParameterEncryptionUtil.getRequestBody(initCountdownData(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<CuntdownTimeBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<CuntdownTimeBean> cuntdownTimeBeanBaseEntity) {
                        view.onCountdownSuccess(cuntdownTimeBeanBaseEntity);


                    }

                    @Override
                    public void onErr(String mess) {
                        view.onCountdownErr(mess);

                    }
                });

    }

    /**
     * Wrapped with "120020"; the key is the same lotteryCode used by all four helpers here.
     */
    private Map initCountdownData(String lotteryCode) {
        HashMap<String,String> map = new LinkedHashMap<>();
        //彩种编码
        map.put("lotteryCode",lotteryCode);
        return CommonParameter.wrapParameter("120020",map);
    }

}
