/*
 * Checks CombineUtil and ArrangeUtil, each taking the pick size first and the pool size second,
 * against hand-worked counts and the lists they build.
 */
package com.eldedor.qileji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** The counting rules the betting screens use to price a selection. */
public class CombineArrangeUtilTest {

    @Test
    public void combinationCountsUnorderedPicksAndIsZeroWhenTooFew() {
        // C(5,2) = 5·4/2 = 10, and C(5,6) is 0 because six cannot be picked from five.
        assertEquals(10, CombineUtil.combination(2, 5));
        assertEquals(8568, CombineUtil.combination(5, 18));
        assertEquals(1, CombineUtil.combination(5, 5));
        assertEquals(0, CombineUtil.combination(6, 5));
        // C(30,7) = 2035800.
        assertEquals(2035800, CombineUtil.combination(7, 30));
    }

    @Test
    public void combinerListHoldsEachAscendingPickOnce() {
        List<List<Integer>> list = CombineUtil.getCombinerList(2, 4);
        // Indices start at 0, each pick is ascending, and the picks come in lexicographic order.
        assertEquals(Arrays.asList(Arrays.asList(0, 1), Arrays.asList(0, 2), Arrays.asList(0, 3),
                Arrays.asList(1, 2), Arrays.asList(1, 3), Arrays.asList(2, 3)), list);
        // The list size matches the count: C(5,3) = 10.
        assertEquals(CombineUtil.combination(3, 5), CombineUtil.getCombinerList(3, 5).size());
    }

    @Test
    public void arrangementCountsOrderedPicksAndIsZeroWhenTooFew() {
        // A(5,3) = 5·4·3 = 60 and A(25,3) = 25·24·23 = 13800.
        assertEquals(60, ArrangeUtil.arrangement(3, 5));
        assertEquals(720, ArrangeUtil.arrangement(3, 10));
        assertEquals(0, ArrangeUtil.arrangement(4, 3));
        assertEquals(13800, ArrangeUtil.arrangement(3, 25));
    }

    @Test
    public void arrangementListHoldsEveryOrderWithoutRepeats() {
        List<List<Integer>> list = ArrangeUtil.getArrangementList(2, 3);
        // A(3,2) = 3·2 = 6 ordered picks, all distinct. (2,1) counts separately from (1,2), and no
        // pick repeats an element.
        assertEquals(6, list.size());
        Set<List<Integer>> distinct = new HashSet<>(list);
        assertEquals(6, distinct.size());
        assertTrue(distinct.contains(Arrays.asList(2, 1)));
        for (List<Integer> pick : list) {
            assertTrue(!pick.get(0).equals(pick.get(1)));
        }
    }
}
