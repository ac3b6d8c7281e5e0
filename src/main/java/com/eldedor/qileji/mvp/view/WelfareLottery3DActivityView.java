/*
 * Empty view contract that declares no callbacks for its implementers.
 */
package com.eldedor.qileji.mvp.view;

public interface WelfareLottery3DActivityView {
}
