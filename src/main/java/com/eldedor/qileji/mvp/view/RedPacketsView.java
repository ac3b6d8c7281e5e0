/*
 * Callbacks for a red packet list and protocol text. Protocol has its own error callback, while
 * the list has only onErr.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.RedPacketsBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;

import java.util.List;

public interface RedPacketsView {

    void onErr(String errMsg);

    void onSuccess(BaseEntity<List<RedPacketsBean>> result);

    void onProtocolSuccess(BaseEntity<UserProtocolBean> result);

    void onProtocolErr(String errMsg);
}
