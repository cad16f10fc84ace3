package com.fenbetia;

/**
 * An entry together with its score.
 */
final class ScoredEntry
{
    ScoredEntry(Score value)
    {
        this.value = value;
    }

    final Score value;
}
