/*
 * Tests for CollectionUtils' operations on lists: sorted-set sizes and merges, order and duplicate
 * checks, containment, filtering and removal, lexicographic comparison, extremes, joining and
 * truncation. Several methods modify their arguments in place, so each test builds fresh mutable
 * lists with list().
 */
package com.fenbetia;

import static org.junit.Assert.*;

import com.fenbetia.spi.ElapsedTimer;
import com.fenbetia.spi.Measurement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostTestRunner.class)
public class CollectionUtilsTest {
    private static final Comparator<Integer> NUM = Comparator.naturalOrder();
    private static final Comparator<String> CI = String.CASE_INSENSITIVE_ORDER;
    private static final Filter<Integer> EVEN = new Filter<Integer>() {
        public boolean accept(Integer i) { return i % 2 == 0; }
    };

    /**
     * Copies into an ArrayList so that in-place removals and truncation work on the result.
     */
    private static <T> List<T> list(T... items) {
        return new ArrayList<T>(Arrays.asList(items));
    }

    @Test
    public void appComparesTwoSortedLists() {
        // Both lists are sorted. Common {3, 7} gives 2, the union has 6 distinct values, the
        // similarity is 2/6, and the symmetric difference {1, 4, 5, 9} has 4.
        List<Integer> a = list(1, 3, 5, 7), b = list(3, 4, 7, 9);
        assertEquals(2, CollectionUtils.intersectionSize(a, b));
        assertEquals(6, CollectionUtils.unionSize(a, b, NUM));
        assertEquals(2 / 6f, CollectionUtils.similarity(a, b, NUM), 0);
        assertEquals(4, CollectionUtils.symmetricDifferenceSize(a, b, NUM));
        // The merged list keeps all of a in its order and appends only b's new values, 4 and 9.
        assertEquals(list(1, 3, 5, 7, 4, 9), CollectionUtils.union(a, b));
        // Under the case-insensitive order "B" counts as present already, so only "c" is added.
        assertEquals(list("a", "b", "c"), CollectionUtils.union(list("a", "b"), list("B", "c"), CI));
        // Values of a absent from {3, 4} are 1, 5 and 7, so the count is 3.
        assertEquals(3, CollectionUtils.leftOnlyCount(a, list(3, 4), NUM));
        // Both lists are cut down in place to their common values.
        CollectionUtils.retainCommon(a, b, NUM);
        assertEquals(list(3, 7), a);
        assertEquals(list(3, 7), b);
    }

    @Test
    public void orderDuplicatesAndContainment() {
        assertTrue(CollectionUtils.isSorted(list(1, 2, 2, 5), NUM));
        assertFalse(CollectionUtils.isSorted(list(2, 1), NUM));
        assertTrue(CollectionUtils.hasNoDuplicates(list(3, 1, 2)));
        // "a" and "A" are equal under the comparator, so the list has a duplicate.
        assertFalse(CollectionUtils.hasNoDuplicates(list("a", "B", "A"), CI));
        List<String> words = list("a", "A", "b", "B", "c");
        // For each group of equal elements, the first occurrence is kept.
        CollectionUtils.removeDuplicates(words, CI);
        assertEquals(list("a", "b", "c"), words);
        // the first collection is within the second; the two-argument form tries the smaller within the larger
        assertTrue(CollectionUtils.containsAll(list(1, 3), list(1, 2, 3), NUM));
        assertFalse(CollectionUtils.containsAll(list(1, 4), list(1, 2, 3), NUM));
        assertFalse(CollectionUtils.containsAll(list(1, 2, 3), list(1, 3), NUM));
        // The two-argument form needs neither sorting nor a particular argument order: {3, 1} is
        // found within {1, 2, 3}.
        assertTrue(CollectionUtils.containsAll(list(1, 2, 3), list(3, 1)));
        assertFalse(CollectionUtils.containsAll(list(1, 2), list(3)));
    }

    @Test
    public void filtersAndRemoval() {
        List<String> words = list("a", "B", "b", "c");
        // Every element equal to "b" under the comparator is removed, including "B".
        CollectionUtils.removeEqual(words, "b", CI);
        assertEquals(list("a", "c"), words);
        List<Integer> nums = list(1, 2, 3, 4, 5, 6);
        assertEquals(list(2, 4, 6), CollectionUtils.toList(CollectionUtils.filter(nums, EVEN)));
        Filter<Integer> big = new Filter<Integer>() {
            public boolean accept(Integer i) { return i > 2; }
        };
        // AndFilter.and accepts only values passing both filters: even and greater than 2 leaves 4
        // and 6.
        assertEquals(list(4, 6), CollectionUtils.toList(CollectionUtils.filter(nums, AndFilter.and(EVEN, big))));
        // Unlike filter, removeMatching changes the list itself, removing what the filter accepts.
        CollectionUtils.removeMatching(nums, EVEN);
        assertEquals(list(1, 3, 5), nums);
    }

    @Test
    public void measurementsInATimeWindow() {
        Measurement recent = new Measurement(ElapsedTimer.withOffset(1000));
        Measurement older = new Measurement(ElapsedTimer.withOffset(3000));
        Measurement stale = new Measurement(ElapsedTimer.withOffset(10000));
        List<Measurement> all = list(older, stale, recent);
        // With a 5000 window, the offsets 1000 and 3000 stay and 10000 is dropped. The survivors
        // keep their input order.
        assertEquals(list(older, recent), CollectionUtils.selectActive(all, 5000, ElapsedTimer.obtain()));
        assertSame(recent, CollectionUtils.minOf(all));
    }

    @Test
    public void sequencesAndExtremes() {
        // Lists are compared element by element. A list that is a prefix of a longer one sorts
        // first.
        assertTrue(CollectionUtils.compareLexicographically(list(1, 2, 3), list(1, 2, 4), NUM) < 0);
        assertTrue(CollectionUtils.compareLexicographically(list(1, 2), list(1, 2, 3), NUM) < 0);
        assertFalse(CollectionUtils.sameElementsInOrder(list(1, 2), list(2, 1), NUM));
        assertTrue(CollectionUtils.endsWith(list(1, 2, 3), list(2, 3), NUM));
        // An empty suffix matches any list; a suffix longer than the list never matches.
        assertTrue(CollectionUtils.endsWith(list(1, 2, 3), Collections.<Integer>emptyList(), NUM));
        assertFalse(CollectionUtils.endsWith(list(2, 3), list(1, 2, 3), NUM));
        assertFalse(CollectionUtils.endsWith(list(1, 2, 3), list(1, 3), NUM));
        // On a tie, max returns its first argument and min its second.
        assertEquals("a", CollectionUtils.max("a", "A", CI));
        assertEquals("A", CollectionUtils.min("a", "A", CI));
        // "b" and "B" tie as the largest and the later one, "B", is returned. An empty list gives
        // null.
        assertEquals("B", CollectionUtils.maxOf(list("b", "a", "B"), CI));
        assertNull(CollectionUtils.maxOf(new ArrayList<String>(), CI));
    }

    @Test
    public void strings() {
        assertEquals("1, 2, 3", CollectionUtils.join(list(1, 2, 3), ", "));
        assertEquals("", CollectionUtils.join(new ArrayList<Integer>(), ","));
        // Three copies joined by "-"; a count of zero gives an empty string.
        assertEquals("ab-ab-ab", CollectionUtils.repeat("ab", 3, "-"));
        assertEquals("", CollectionUtils.repeat("x", 0, ","));
        List<Integer> nums = list(1, 2, 3, 4, 5);
        // A limit above the size leaves the list unchanged.
        CollectionUtils.truncate(nums, 9);
        assertEquals(5, nums.size());
        CollectionUtils.truncate(nums, 2);
        assertEquals(list(1, 2), nums);
    }
}
