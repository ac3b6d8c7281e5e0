/*
 * Forwards bet-record list requests to a NoteRecordModel, passing the view held since construction
 * with a query type and a current value.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.NoteRecordModel;
import com.eldedor.qileji.mvp.view.NoteRecordView;

/**
 * 注单记录
 */
public class NoteRecordPresenter extends BasePresenter {
    /**
     * Never reassigned after the constructor; a null view is stored and forwarded unchecked.
     */
    private NoteRecordView view;
    private NoteRecordModel model;

    public NoteRecordPresenter(NoteRecordView view) {
        this.view = view;
        model = new NoteRecordModel();
    }

    /**
     * queryType precedes current in the model call; both are unchecked Strings.
     */
    public void getData(String queryType, String current) {
        model.getData(this.view, queryType, current);
    }
}
