package com.fenbetia;

/**
 * A score; higher scores order after lower ones.
 */
final class Score
    implements Comparable<Score>
{
    Score(double score)
    {
        this.score = score;
    }

    double getScore()
    {
        return score;
    }

    public int compareTo(Score that)
    {
        return Double.compare(score, that.score);
    }

    private final double score;
}
