/*
 * Lists every ordered selection of selectCount distinct indices from 0 to digitCount-1.
 * getArrangementList resets the shared static list, and arrangeSelect recursively fills it. Each
 * call to getArrangementList returns that same list object, so the next call clears what an
 * earlier caller holds. arrangement only forwards to AppUtils for the count.
 */
package com.eldedor.qileji.utils;

import java.util.ArrayList;
import java.util.List;

public class ArrangeUtil {
    /**
     * Accumulator shared by every call. It must be set up by getArrangementList before
     * arrangeSelect runs.
     */
    private static List<List<Integer>> list;


    public static long arrangement(int selectNum, int digitNum) {
        return AppUtils.arrangement(selectNum, digitNum);
    }


    public static List<Integer> getIntList(int count) {

        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            list.add(i);
        }

        return list;
    }


    /**
     * Each loop pass takes one remaining element into a copy of temp, removes it from a copy of
     * array, and recurses. A snapshot is stored whenever temp reaches selectCount. For example,
     * (2, 3) yields [0,1], [0,2], [1,0], [1,2], [2,0], [2,1].
     */
    public static void arrangeSelect(List<Integer> array, List<Integer> temp, int selectCount) {

        if (temp.size() == selectCount) {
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
            c.remove(i);
            arrangeSelect(c, d, selectCount);
        }
    }


    public static List<List<Integer>> getArrangementList(int selectCount, int digitCount) {

        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }

        List<Integer> array = getIntList(digitCount);

        arrangeSelect(array,new ArrayList<Integer>(), selectCount);

        return list;

    }


}
