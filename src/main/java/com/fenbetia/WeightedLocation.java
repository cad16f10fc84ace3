/*
 * A geographic point tagged with a Session origin, an integer level and a double weight, ordered
 * by origin, then level, then weight. Level and weight are clamped on construction; equality and
 * ordering ignore the coordinates, so two different points can be equal.
 */
package com.fenbetia;

import com.fenbetia.spi.Session;
import com.fenbetia.spi.Weighted;

/**
 * A <code>GeoPoint</code> stored together with its origin, level and weight,
 * for sorting.
 */

final public class WeightedLocation extends GeoPoint
    implements Comparable<WeightedLocation>, Weighted
{
    private final Session source;
    private final int level;
    private final double weight;

    public WeightedLocation(Session source, GeoPoint point, int level, double weight)
    {
        this(source, point.getLatitude(), point.getLongitude(), level, weight);
    }

    public WeightedLocation(Session source, double latitude, double longitude,
                            int level, double weight)
    {
        super(latitude, longitude);

        this.source = source;
        this.level = MathUtils.clampInt(level, 18, 49);
        this.weight = MathUtils.clampDouble(weight, 0.16666666666666666, 0.5);
    }

    /**
     * Return the origin of this location.
     *
     * @return the origin of this location
     */

    public Session getSource()
    {
        return source;
    }

    public int getLevel()
    {
        return level;
    }

    public double getWeight()
    {
        return weight;
    }

    public int compareTo(WeightedLocation other)
    {
        // A null argument sorts after this one instead of throwing.
        if (other == null) {
            return -1;
        }

        int result = source.compareTo(other.source);
        if (result != 0) {
            return result;
        }

        result = level - other.level;
        if (result != 0) {
            return result;
        }

        // Compared directly instead of by subtraction, since 0.3 - 0.2 cast to int would give 0.
        return weight < other.weight ? -1 : weight > other.weight ? 1 : 0;
    }

    @Override
    public int hashCode()
    {
        // Only the origin's id, narrowed to int, feeds the hash.
        return (int) source.getId();
    }

    @Override
    public boolean equals(Object other)
    {
        try {
            // A non-WeightedLocation makes the cast throw, caught below to return false; null
            // passes the cast and fails the o != null check.
            WeightedLocation o = (WeightedLocation) other;
            return o != null
                && source.equals(o.source) && level == o.level && weight == o.weight;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public String toString()
    {
        return "(" + source + "," + super.toString() + "," + level + "," + weight + ")";
    }
}
