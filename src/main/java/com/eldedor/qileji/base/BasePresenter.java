package com.eldedor.qileji.base;

/**
 * Presenter 基类：由页面的 initPresenter() 创建并由页面持有
 */
public class BasePresenter {

    public BasePresenter() {
    }
}
