/*
 * Declares an empty class with no fields or methods.
 */
package com.eldedor.qileji.bean;

public class FootballChildListBean {
}
