package com.fenbetia;

import com.fenbetia.spi.ElapsedTimer;
import com.fenbetia.spi.Measurement;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Static generic collection-related utility functions.
 */
public final class CollectionUtils {
 
    @Deprecated private CollectionUtils() {}
 
    /**
     * Tests that an iterable is sorted according to the given comparator.  Not to be
     * used in a fast path -- it's provided primarily for concise assertions.  <code>
     * List&lt;String&gt; l = ...;<br/>
     * assert isSorted(l, String.CASE_INSENSITIVE_ORDER);<br/>
     * </code>
     */
    public static<T> boolean isSorted(Iterable<T> src, Comparator<? super T> cmp)
    {
        DebugChecks.verify();
        Iterator<T> it = src.iterator();
        if (!it.hasNext())
            return true;
        T prev = it.next();
        while (it.hasNext())
        {
            T cur = it.next();
            if (cmp.compare(prev, cur) > 0)
                return false;
            prev = cur;
        }
        return true;
    }

    /**
     * Tests that every element of the first collection has a match in the second one under
     * the given comparator.  Returns false if the first collection is larger than the second.
     */
    public static<T> boolean containsAll(Collection<T> haystack, Collection<T> needles, Comparator<? super T> cmp)
    {
        if (haystack.size() > needles.size())
            return false;
        for (T hay: haystack)
        {
            boolean found = false;
            for (T needle: needles)
                if (cmp.compare(needle, hay) == 0)
                {
                    found = true;
                    break;
                }
            if (!found)
                return false;
        }
        return true;
    }
 
    public static<T> boolean containsAllBySize(Collection<T> haystack, Collection<T> needles, Comparator<? super T> cmp)
    {
        if (haystack.size() < needles.size())
            return containsAll(haystack, needles, cmp);
        else
            return containsAll(needles, haystack, cmp);
    }
 
    public static<T> boolean containsAll(Collection<T> haystack, Collection<T>  needles)
    {
        return containsAllBySize(haystack, needles, NATURAL_ORDER);
    }
 
    /** Computes set similarity for the two lists (higher is more similar) */
    public static<T> float similarity(List<? extends T> src1, List<? extends T> src2, Comparator<T> cmp)
    {
        return (float)commonSize(src1, src2, cmp) / (float)unionSize(src1, src2, cmp);
    }
 
    /** Natural-order (i.e. Comparable, not Comparator) max() operator with non-collection arguments. */
    public static<T extends Comparable<? super T>> T max(T x, T y)
    {
        return max(x, y, NATURAL_ORDER);
    }

    /** Comparator max() operator with non-collection arguments. */
    public static<T> T max(T x, T y, Comparator<? super T> comparator)
    {
        return comparator.compare(x,y) >= 0 ? x: y;
    }
 
    /** Natural-order (i.e. Comparable, not Comparator) min() operator with non-collection arguments. */
    public static<T extends Comparable<? super T>> T min(T x, T y)
    {
        return min(x, y, NATURAL_ORDER);
    }
 
    /** Comparator min() operator with non-collection arguments. */
    public static<T> T min(T x, T y, Comparator<? super T> comparator)
    {
        return comparator.compare(x,y) >= 0 ? y: x;
    }
 
    /**
     * Retains only the elements in the given collection that are marked.  This is typically O(n)
     * and does not do any comparisons, but will misbehave badly on "bad" collections that do
     * not support removal via iterator.
     */
    public static<T> void retainMarked(List<T> coll, boolean[] marked)
    {
        retainMarked(coll, marked, true);
    }

    private static<T> void retainMarked(List<T> coll, boolean[] marked, boolean wantMarked)
    {
        Iterator<T> iter = coll.iterator();
        int index = 0;
        while (iter.hasNext())
        {
            iter.next();
            if (marked[index] ^ wantMarked)
                iter.remove();
            index++;
        }
    }
 
    public static<T> void removeEqual(Iterable<T> it, T elt, Comparator<? super T> cmp)
    {
        removeMatching(it, new EqualityFilter(cmp, elt));
    }
 
    /**
     * Removes all elements of the given iterable that match the <code>removeIf()</code>
     * argument.  This is typically O(n) and does not do any comparisons, but
     * will misbehave badly on "bad" iterables that do not support removal via iterator.
     */
    public static<T> void removeMatching(Iterable<T> it, Filter<? super T> removeIf)
    {
        for (Iterator<T> tee = it.iterator(); tee.hasNext();)
        {
            if (removeIf.accept(tee.next()))
            {
                tee.remove();
            }
        }
    }
 
    /** Selects the elements accepted by a {@link TimeWindowFilter} for the given clock and delta. */
    public static<T extends Measurement> List<T> selectActive(Collection<T> coll,
                                                 long deltaMicros,
                                                 ElapsedTimer clock)
    {
        return toList(filter(coll, new TimeWindowFilter(clock, deltaMicros)));
    }

    /**
     * Returns a filtered view of the given iterable.
     */
    public static<T> Iterable<T> filter(Iterable<T> coll, Filter<? super T> predicate)
    {
        return new FilteredIterable<T>(coll, predicate);
    }
 
    /**
     * Tests that no two elements of the source are equal, after sorting a copy of it with
     * the given comparator.
     */
    public static<T> boolean hasNoDuplicates(Iterable<T> src, Comparator<? super T> cmp)
    {
        DebugChecks.verify();
        List<T> isorted = new ArrayList<T>();
        for (T x: src)
            isorted.add(x);
        Collections.sort(isorted, cmp);
 
        Iterator<T> it = isorted.iterator();
        if (!it.hasNext())
            return true;
        T prev = it.next();
        while (it.hasNext())
        {
            T cur = it.next();
            if (cmp.compare(prev, cur) == 0)
                return false;
            prev = cur;
        }
        return true;
    }
 
    public static<T extends Comparable<? super T>> boolean hasNoDuplicates(Iterable<T> src)
    {
        return hasNoDuplicates(src, NATURAL_ORDER);
    }
 
    /**
     * Destructively removes all duplicates from a presorted collection.  To preserve object
     * identities, "equals" is strictly not used; instead, <code>x</code> and
     * <code>y</code> are considered equal if <code>Comparator.compare(x,y) == 0</code>.
     * This is typically O(n), but
     * will misbehave badly on "bad" iterables that do not support removal via iterator. It
     * also executes assertions when assertions are enabled.
     */
    public static<T> void removeDuplicates(Iterable<T> src, Comparator<? super T> cmp)
    {
        assert(isSorted(src, cmp));
        Iterator<T> it = src.iterator();
        if (!it.hasNext())
            return;
        T prev = it.next();
        while (it.hasNext())
        {
            T cur = it.next();
            if (cmp.compare(prev, cur) == 0)
                it.remove();
            prev = cur;
        }
 
        assert(hasNoDuplicates(src, cmp));
    }
 
    public static<T extends Comparable<? super T>> void removeDuplicates(Iterable<T> src)
    {
        removeDuplicates(src, NATURAL_ORDER);
    }
 
    /**
     * Walks the two sorted, duplicate-free sources, invoking a delegate interface
     * for every match, and for every condition in no-match.
     */
    public static<T> void walkMerged(List<?extends T> src1, List<?extends T> src2,
            MergeVisitor merger, Comparator<T> cmp)
    {
        assert(isSorted(src1, cmp));
        assert(isSorted(src2, cmp));
        assert(hasNoDuplicates(src1, cmp));
        assert(hasNoDuplicates(src2, cmp));
 
        int i1 = 0, i2 = 0;
        while (i1 < src1.size() && i2 < src2.size())
        {
            T elt1 = src1.get(i1), elt2 = src2.get(i2);
            int diff = cmp.compare(elt1, elt2);
            if (diff < 0)
                merger.onLeftOnly(i1++, i2);
            else if (diff > 0)
                merger.onRightOnly(i1, i2++);
            else
                merger.onBoth(i1++, i2++);
        }
 
        // Elements left over in either list have no counterpart in the other one
        for (; i1 < src1.size(); i1++)
            merger.onLeftOnly(i1, src2.size());
 
        for (; i2 < src2.size(); i2++)
            merger.onRightOnly(src1.size(), i2);
    }

    /** computes the set union for two lists, which must be free of duplicates. */
    public static<T> List<T> union(List<?extends T> src1,  List<?extends T> src2,  Comparator<T> cmp)
    {
        assert(hasNoDuplicates(src1, cmp));
        assert(hasNoDuplicates(src2, cmp));
 
        List<T> out = new ArrayList<T>(src1);
        for (T elt: src2)
        {
            if (!containsAll(Collections.singletonList(elt), out, cmp))
                out.add(elt);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    public static<T> List<T> union(List<?extends T> src1,  List<?extends T> src2)
    {
        return union(src1, src2, (Comparator<T>) NATURAL_ORDER);
    }
 
    /** computes the size of the symmetric difference for two lists, which must be free of duplicates. */
    public static<T> int symmetricDifferenceSize(List<?extends T> src1,
                                                 List<?extends T> src2,
                                                 Comparator<T> cmp)
    {
        assert(hasNoDuplicates(src1, cmp));
        assert(hasNoDuplicates(src2, cmp));
 
        int count = src1.size() + src2.size();
        for (T elt1: src1)
        {
            for (T elt2: src2)
            {
                if (cmp.compare(elt1, elt2) == 0)
                {
                    count -= 2;
                    break;
                }
            }
        }
        assert(src1.size() + src2.size() >= count);
 
        return count;
    }

    /** computes the size of the set union for two lists, which must be free of duplicates. */
    public static<T> int unionSize(List<?extends T> src1,  List<?extends T> src2,  Comparator<T> cmp)
    {
        return src1.size() + src2.size() - commonSize(src1, src2, cmp);
    }
 
    /** computes the size of the set intersection for two lists, which must be free of duplicates.
     */
    public static<T> int commonSize(List<?extends T> src1, List<?extends T> src2,  Comparator<T> cmp)
    {
        CommonCounter cs = new CommonCounter();
        walkMerged(src1, src2, cs, cmp);
        assert(cs.size <= Math.min(src1.size(), src2.size()));
        return cs.size;
    }
 
    public static<T extends Comparable<T>> int intersectionSize(List<?extends T> src1, List<?extends T> src2)
    {
        return commonSize(src1, src2, NATURAL_ORDER);
    }
 
    /** Computes the count of <code>src1 - src2</code> (in the set-theoretic sense). */
    public static<T> int leftOnlyCount(List<?extends T> src1, List<?extends T> src2,
            Comparator<T> cmp)
    {
        LeftOnlyCounter cs = new LeftOnlyCounter();
        walkMerged(src1, src2, cs, cmp);
        assert(cs.size <= src1.size());
        return cs.size;
    }
 
    /**
     * Destructively removes all elements in either collection that do not appear in
     * the other one.  The two collections may have different element types.
     */
    public static<T, X extends T, Y extends T> void retainCommon(List<X> src1,
                                                                 List<Y> src2,
                                                                 Comparator<T> cmp)
    {
        CommonRetainer merger = new CommonRetainer(src1, src2);
        walkMerged(src1, src2, merger, cmp);
 
        while (src1.size() > merger.size)
        {
            src1.remove(src1.size()-1);
        }
        while (src2.size() > merger.size)
        {
            src2.remove(src2.size()-1);
        }
 
        assert(src1.size() == src2.size());
    }
 
    /**
     * Returns the minimum element of the given collection of measurements.
     */
    public static Measurement minOf(Collection<? extends Measurement> coll)
    {
        assert !coll.isEmpty();
        return Collections.min(coll, Measurement.COMPARATOR);
    }

    /**
     * Returns true if the two collections have the same elements in the same order with
     * respect to the given comparator.
     */
    public static<T> boolean sameElementsInOrder(Collection<T> left, Collection<T> right,
                                                 Comparator<? super T> elementComparator)
    {
        if (left.size() != right.size())
            return false;
        return compareLexicographically(left, right,elementComparator) == 0;
    }

    /**
     * Lexicographically compares the two iterable collections (useful for e.g. 
     * strings, vectors, etc), returning a negative value if <code>left < right</code>, a positive
     * value for <code>left > right</code>, and 0 if they are equal.
     */
    public static<T> int compareLexicographically(Collection<T> left, Collection<T> right,
                                                  Comparator<? super T> elementComparator)
    {
        int leftCount = left.size();
        int rightCount = right.size();
        int pairwiseCount = Math.min(leftCount, rightCount);
 
        Iterator<T> leftIter, rightIter;
        leftIter = left.iterator();
        rightIter = right.iterator();
        for (int i = 0; i < pairwiseCount; i++)
        {
            int diff = elementComparator.compare(leftIter.next(), rightIter.next());
            if (diff != 0)
                return diff;
        }
        return leftCount - rightCount;
    }
 
    public static<T> boolean endsWith(List<T> value, List<T> suffix, Comparator<? super T> elementComparator)
    {
        if (value.size() < suffix.size())
            return false;
 
        ListIterator<T> valueIter = value.listIterator(value.size());
        ListIterator<T> suffixIter = suffix.listIterator(suffix.size());
        while (suffixIter.hasPrevious())
        {
            if (elementComparator.compare(suffixIter.previous(), valueIter.previous()) != 0)
                return false;
        }
        return true;
    }

    public static<T> List<T> toList(Iterable<T> src)
    {
        List<T> dst = new ArrayList<T>();
        for (T element: src)
            dst.add(element);
        return dst;
    }
 
    /** Returns the largest element (the last one among equals), or null if the source is empty. */
    public static<T> T maxOf(Iterable<T> src, Comparator<? super T> cmp)
    {
        T best = null;
        for (T value: src)
        {
            if (best == null || cmp.compare(value, best) >= 0)
                best = value;
        }
        return best;
    }

    /**
     * Encodes a string into a byte array.
     * @param value The string to encode.
     * @return The encoded bytes, or null for a null string.
     */
    public static byte[] toBytes(String value)
    {
        if (value == null)
            return null;

        try
        {
            return value.getBytes(CHARSET_NAME);
        }
        catch(UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Joins a collection of objects into a single string via a common separator.
     */
    public static<T> String join(Collection<T> src, String separator)
    {
        if (src.isEmpty())
            return "";

        String firstStr = src.iterator().next().toString();
        StringBuilder builder = new StringBuilder(src.size() * (firstStr.length() + separator.length()));
        Iterator<T> srcIter = src.iterator();
        while (true)
        {
            T elt = srcIter.next();
            builder.append(elt.toString());
            if (srcIter.hasNext())
                builder.append(separator);
            else
                break;
        }
        return builder.toString();
    }

    /** 
     * Builds a concatenated string of duplicates of a given string,
     * separated by the specified separator. 
     */
    public static String repeat(String inStr, int count, String separator)
    {
        List<String> stringList = new ArrayList<String>(count);
        for (int i = 0; i < count; i++)
            stringList.add(inStr);
        return join(stringList, separator);
    }

    /**
     * Removes from <code>src</code> any elements past the first <code>maxSize</code>.
     */
    public static<T> void truncate(List<T> src, int maxSize)
    {
        if (maxSize < src.size())
        {
            src.subList(maxSize, src.size()).clear();
        }
    }

    /** Natural-order (i.e. Comparable, not Comparator) comparator */
    private static final Comparator<Object> NATURAL_ORDER = new NaturalOrderComparator();
 
    private static final String CHARSET_NAME;

    static {
        char[] decodedChars = "".toCharArray();
        for (int i = 0; i < decodedChars.length; i++) {
            decodedChars[i] ^= (char) (i % 5) == 0 ? 116 : (char) (i % 5) == 1 ? 81 : (char) (i % 5) == 2 ? 92 : (char) (i % 5) == 3 ? 95 : 107;
        }
        CHARSET_NAME = new String(decodedChars).intern();
    }
}
