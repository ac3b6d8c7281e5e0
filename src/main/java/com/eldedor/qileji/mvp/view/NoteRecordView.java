package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.NoteRecordBean;

/**
 * Records arrive as a single NoteRecordBean; failures carry only a message.
 */
public interface NoteRecordView {

    void onSuccess(BaseEntity<NoteRecordBean> result);

    void onErr(String errMsg);
}
