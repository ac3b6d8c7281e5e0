/*
 * Connects a PtrClassicFrameLayout to a listener: initPTR installs a handler that allows pulling
 * both ways at any time, calls the listener for a pull down or up, and then ends the pull at once.
 */
package com.eldedor.qileji.utils;

import android.content.Context;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新、上拉加载：把 PtrClassicFrameLayout 的拉动交给 PullToRefreshListener，回调后结束拉动状态
 */
public class PullToRefresh {

    /**
     * Read when a pull starts, so setPullToRefreshListener works before or after initPTR; with
     * none set, a pull just ends.
     */
    private PullToRefreshListener listener;

    public void initPTR(Context context, PtrClassicFrameLayout ptr) {
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (listener != null) {
                    listener.pullToRefresh();
                }
                // Called right after the listener returns, so the header closes even if the
                // listener starts work that finishes later.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return true;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (listener != null) {
                    listener.pullToLoadMore();
                }
                frame.refreshComplete();
            }
        });
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public interface PullToRefreshListener {
        void pullToRefresh();

        void pullToLoadMore();
    }
}
