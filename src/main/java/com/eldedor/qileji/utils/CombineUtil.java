/*
 * Lists every selection of selectCount indices from 0 to digitCount-1, each in ascending order.
 * getCombinerList resets a shared static list and then lets combinerSelect fill it recursively.
 * The returned list is the same object on every call, so a later call empties earlier results.
 * combination only forwards to AppUtils for the count.
 */
package com.eldedor.qileji.utils;

import java.util.ArrayList;
import java.util.List;

public class CombineUtil {


    /**
     * Shared accumulator, reset by getCombinerList before each use.
     */
    private static List<List<Integer>> list;

    /**
     * @param selectNum 选号数
     * @param digitNum  总数
     * @return
     */
    public static long combination(int selectNum, int digitNum) {

        // Computes C(digitNum, selectNum), so combination(2, 5) = 10. The result is 0 when
        // selectNum > digitNum.
        return AppUtils.combination(selectNum, digitNum);
    }

    public static List<Integer> getIntList(int count) {

        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            list.add(i);
        }

        return list;
    }


    /**
     * Records a copy of temp once it holds minNum items. Picking element i also drops every
     * element before it, so later picks are only larger and each subset appears once. For example,
     * (2 of 4) yields [0,1], [0,2], [0,3], [1,2], [1,3], [2,3].
     */
    public static void combinerSelect(List<Integer> array, List<Integer> temp, int maxNum, int minNum) {

        if (temp.size() == minNum) {
            List<Integer> result = new ArrayList<>();
            for (int t : temp) {
                result.add(t);
            }
            list.add(result);
        }

        for (int i = 0; i < array.size(); i++) {
            List<Integer> c = new ArrayList<>(array);
            List<Integer> d = new ArrayList<>(temp);
            d.add(c.get(i));
            // Removing from index i down to 0 means each removal leaves the lower indices still to
            // be removed unshifted.
            for (int k = i; k >= 0; k--) {
                c.remove(k);
            }
            combinerSelect(c, d, maxNum, minNum);
        }
    }


    public static List<List<Integer>> getCombinerList(int selectCount, int digitCount) {

        // Clears the earlier result in place, which also empties any list a previous caller still
        // holds.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }

        List<Integer> array = getIntList(digitCount);

        combinerSelect(array,new ArrayList<Integer>(), digitCount, selectCount);

        return list;

    }


}
