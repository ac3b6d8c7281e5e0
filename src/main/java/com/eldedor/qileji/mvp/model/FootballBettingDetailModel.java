/*
 * Model for FootballBettingDetailView exposing one getData entry point.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.mvp.view.FootballBettingDetailView;

public class FootballBettingDetailModel {
    public void getData(final FootballBettingDetailView view){

    }
}
