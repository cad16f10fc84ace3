package com.fenbetia;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A list of the most recently added items.  If the list is full when
 * the add method is invoked, the least recently added item is
 * dropped.
 */

final class RecentList {
    /**
     * Constructor.
     *
     * @param maxSize the maximum number of items to store
     */

    RecentList(int maxSize) {
	assert maxSize > 0;

	this.maxSize = maxSize;

	this.items = new LinkedList<CacheFileName>();
    }

    /**
     * Adds a file to the list.
     *
     * <p>Any files which overlap the one given are removed.
     *
     * @param item the file to add
     *
     * @return the number of files removed in order to add the given
     * one
     */

    int add(CacheFileName item) {
	// get rid of any previous overlapping files, so we always have
	// at most one file overlapping a given one
	int removed = removeMatches(item);

	items.addFirst(item);

	// throw away the oldest items so that the size limit is not
	// exceeded
	if (items.size() > maxSize)
	    items.removeLast();

	return removed;
    }

    boolean isEmpty() {
	return items.isEmpty();
    }

    /**
     * Returns the first file in the list overlapping the given one,
     * or <code>null</code> if there is none.
     *
     * @param item the file that we search for
     */

    CacheFileName find(CacheFileName item) {
	for (CacheFileName i : items) {
	    if (i.overlaps(item)) {
		return i;
	    }
	}

	return null;
    }

    /**
     * Determines whether a file overlapping the given one is in the
     * list.
     *
     * @param item the file that we search for
     */

    boolean contains(CacheFileName item) {
	return find(item) != null;
    }

    /**
     * Removes all files which overlap the given one.
     *
     * @param item the file for which we remove matches
     *
     * @return the number removed
     */

    private int removeMatches(CacheFileName item) {
	int removed = 0;

	for (Iterator<CacheFileName> iterator = items.iterator();
	     iterator.hasNext(); ) {
	    CacheFileName i = iterator.next();

	    if (i.overlaps(item)) {
		iterator.remove();

		removed++;
	    }
	}

	return removed;
    }

    @Override
    public String toString() {
	StringBuilder builder = new StringBuilder();

	for (CacheFileName i : items) {
	    if (builder.length() > 0)
		builder.append(separator);

	    builder.append(i.toFileName());
	}

	return builder.toString();
    }

    // =======================================================================
    // Instance data
    // =======================================================================

    // the maximum number of items to store
    private final int maxSize;

    // the most recently added items
    private final LinkedList<CacheFileName> items;

    private static final String separator;
    static {
	char[] charArray = "".toCharArray();
	for (int runIndex = 0, runTotal = charArray.length; runTotal > runIndex; runIndex++) {
		int currentChar = charArray[runIndex];
		int factorMod = runIndex % 5;
		int key;
		switch (factorMod) {
		case 0:
			key = 45;
			break;
		case 1:
			key = 119;
			break;
		case 2:
			key = 7;
			break;
		case 3:
			key = 41;
			break;
		default:
			key = 52;
			break;
		}
		charArray[runIndex] = (char)(currentChar ^ key);
	}
	separator = new String(charArray).intern();
    }
}
