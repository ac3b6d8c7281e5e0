/*
 * Declares no callbacks, so implementing it requires no methods.
 */
package com.eldedor.qileji.mvp.view;

public interface FootballBettingDetailView {
}
