/*
 * Declares an empty model class with no fields or methods.
 */
package com.eldedor.qileji.mvp.model;

public class WelfareLottery3DActivityModel {
}
