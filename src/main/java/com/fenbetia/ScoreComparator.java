/*
 * Orders ScoredEntry objects by ascending score of their value field. Equal scores compare as 0.
 */
package com.fenbetia;

import java.util.Comparator;

/**
 * Compares two ScoredEntries by their score to determine ordering
 **/
final class ScoreComparator implements Comparator<ScoredEntry> {

    @Override
    public int compare(ScoredEntry o1,
                       ScoredEntry o2) {
        // Returns -1, 0 or 1 by direct comparison rather than by subtracting the scores.
        if (o1.value.getScore() > o2.value.getScore()) {
            return 1;
        } else if (o1.value.getScore() < o2.value.getScore()) {
            return -1;
        } else {
            return 0;
        }
    }

}
