/*
 * Fetches data for a number-selection screen keyed by lotteryCode, plus protocol text. getData and
 * getListData send the same lotteryCode map under the codes "120018" and "120017" to different
 * service calls, and getProtocol sends protocolType under "140007". Each method wraps its map with
 * CommonParameter, builds the body with ParameterEncryptionUtil and delivers the result to the
 * given SelectNumberView through its callbacks.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.SelectNumberView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectNumberModel {
    /**
     * Passes the whole BaseEntity of the SelectNumberDataBean list to view.onSuccess, so any
     * checking of its contents is left to the view.
     */
    public void getData(final SelectNumberView view, String lotteryCode) {
        RetrofitFactory.getInstance().getApiService()
                .selectNumberCall(ParameterEncryptionUtil.getRequestBody(initMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<SelectNumberDataBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<SelectNumberDataBean>> listBaseEntity) {
                        view.onSuccess(listBaseEntity);
                    }

                    @Override
                    public void onErr(String mess) {
                    view.onErr(mess);
                    }
                } );
    }

    /**
     * Builds the same single-key map as initListMap; the two differ only in the code given to
     * wrapParameter.
     */
    private Map initMap(String lotteryCode) {
        HashMap<String,String> map = new LinkedHashMap<>();
        //彩种编码
        map.put("lotteryCode",lotteryCode);
        return CommonParameter.wrapParameter("120018",map);

    }

    /**
     * Success goes to onListSuccess, but errors share onErr with getData, so the view cannot tell
     * from the callback which of the two requests failed.
     */
    public void getListData(final SelectNumberView view, String lotteryCode) {
        RetrofitFactory.getInstance().getApiService()
                .selectNumberListCall(ParameterEncryptionUtil.getRequestBody(initListMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<SelectNumberListDataBean>>>() {

                    @Override
                    public void onSuccess(BaseEntity<List<SelectNumberListDataBean>> listBaseEntity) {
                        view.onListSuccess(listBaseEntity);
                    }

                    @Override
                    public void onErr(String mess) {
                      view.onErr(mess);
                    }
                });







    }

    private Map initListMap(String lotteryCode) {
        HashMap<String,String> map = new LinkedHashMap<>();
        //彩种编码
        map.put("lotteryCode",lotteryCode);
        return  CommonParameter.wrapParameter("120017",map);
    }

    /**
     * Identical to RegisterModel.getProtocol apart from the view type: the full response goes to
     * onProtocolSuccess and errors to onProtocolErr.
     */
    public void getProtocol(final SelectNumberView view, String protocolType) {

        RetrofitFactory.getInstance().getApiService()
                .protocolCall(ParameterEncryptionUtil.getRequestBody(initProtocolMap(protocolType)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<UserProtocolBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<UserProtocolBean> o) {
                        view.onProtocolSuccess(o);
                    }

                    @Override
                    public void onErr(String mess) {
                        view.onProtocolErr(mess);

                    }
                });
    }


    /**
     * Single protocolType key wrapped with code "140007", matching the map built in RegisterModel.
     */
    private Map initProtocolMap(String protocolType) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("protocolType", protocolType);
        return CommonParameter.wrapParameter("140007", map);
    }




}
