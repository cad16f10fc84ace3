package com.fenbetia;

import com.fenbetia.spi.ElapsedTimer;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A cache of lists whose entries expire.
 *
 * <p>The timeout given to the constructor sets the maximum age of a
 * list in the cache.  See {@link ExpiringMap}.
 *
 * <p>The cache stores, rather than individual elements, lists of
 * elements, one list for each call to {@link #add}.
 *
 * <p>An element is equal to another element if it is equal as
 * determined by the comparator given in the constructor, not as
 * determined by Object.equals.
 *
 * <p>Lists passed in must be non-empty, sorted and free of duplicate
 * elements.
 *
 * <p>Adding a list L1 first removes every list L2 in the cache that
 * contains all elements of L1, and then adds L1.
 *
 * <p>The {@link #remove} operation expires old entries, then locates
 * a list for which all elements are contained in the given list, and
 * removes it.
 *
 * <p>This class is <b>not</b> a general purpose collection of
 * elements wherein each element has its associated timer.  To obtain
 * this behaviour you should use a single-element list for each
 * element.
 */

final class ExpiringListCache<T> {
    private final ExpiringMap<List<T>, Boolean> entries;

    private final Comparator<? super T> comparator;

    /**
     * Constructor.
     *
     * @param timeoutMillis the timeout of list entries in
     * milliseconds
     *
     * @param comparator compares two elements for equality
     */

    ExpiringListCache(long timeoutMillis,
			     Comparator<? super T> comparator) {
	this.comparator = comparator;

	entries = new ExpiringMap<List<T>, Boolean>(timeoutMillis);
    }

    /**
     * Adds the given list to this cache, associated with the current
     * time.
     *
     * @param list the list.  Must not be null or empty; elements must
     * be non-null.
     */

    void add(List<T> list) {
	add(list, ElapsedTimer.obtain());
    }

    /**
     * Adds the given list to this cache, associated with the given
     * timer.
     *
     * @param list the list.  Must not be null or empty; elements must
     * be non-null.
     */

    void add(List<T> list, ElapsedTimer now) {
	assert !list.isEmpty();

	assert CollectionUtils.hasNoDuplicates(list, comparator);
	assert CollectionUtils.isSorted(list, comparator);

	removeMatches(list);

	entries.add(list, true, now);
    }

    /**
     * Removes a matching list from this cache, expiring entries as of
     * the current time.
     *
     * @param list a list.  Must not be null or empty; elements must be
     * non-null.
     *
     * @return whether an entry was removed
     */
    
    boolean remove(List<T> list) {
	return remove(list, ElapsedTimer.obtain());
    }

    /**
     * Removes a matching list from this cache, expiring entries as of
     * the given timer.
     *
     * @param list a list.  Must not be null or empty; elements must be
     * non-null.
     *
     * @return whether an entry was removed
     */

    boolean remove(List<T> list, ElapsedTimer now) {
	assert !list.isEmpty();

	assert CollectionUtils.hasNoDuplicates(list, comparator);
	assert CollectionUtils.isSorted(list, comparator);

	entries.expire(now);

	List<T> match = findMatch(list);

	if (match == null) {
	    return false;
	} else {
	    entries.remove(match);
	    return true;
	}
    }

    /**
     * Returns a list in this cache for which all elements are
     * contained in the given list, or <code>null</code> if no such
     * list exists.
     *
     * <p>Only call on a freshly expired map.
     *
     * @param list a list.  Must not be null or empty; elements must be
     * non-null.  Must be sorted.  Must have no duplicate elements.
     */

    private List<T> findMatch(List<T> list) {
	for (Map.Entry<List<T>, Boolean> c : entries) {
	    List<T> l = c.getKey();

	    if (CollectionUtils.containsAll(list, l, comparator))
		return l;
	}

	return null;
    }

    /**
     * Removes all lists in the cache which contain all elements of the
     * given list.
     *
     * @param list a list.  Must not be null or empty; elements must be
     * non-null.  Must be sorted.  Must have no duplicate elements.
     */

    private void removeMatches(List<T> list) {
	Iterator<Map.Entry<List<T>, Boolean>> iterator = entries.iterator();

	while (iterator.hasNext()) {
	    Map.Entry<List<T>, Boolean> c = iterator.next();

	    List<T> l = c.getKey();

	    if (CollectionUtils.containsAll(l, list, comparator))
		iterator.remove();
	}
    }
}
