/*
 * Mutable holder for one location: coordinates, time, an ElapsedTimer, optional measurements, a
 * scaled value with its minimum flag, ordering numbers and three source counts. Each optional
 * measurement pairs with a has-flag that only its setter turns on, and nothing turns it off again.
 * Getters return the stored field without checks, so an unset accuracy, altitude, bearing, speed
 * or value reads as zero.
 */
package com.fenbetia;

import com.fenbetia.spi.ElapsedTimer;

/**
 * A location with the optional values measured with it, and the counts of
 * the sources it was computed from.
 */
public class LocationData
{
    public LocationData()
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public ElapsedTimer getTimer()
    {
        return timer;
    }

    public void setTimer(ElapsedTimer timer)
    {
        this.timer = timer;
    }

    public boolean hasAccuracy()
    {
        return hasAccuracy;
    }

    public int getAccuracy()
    {
        return accuracy;
    }

    public void setAccuracy(int accuracy)
    {
        this.accuracy = accuracy;
        // The flag is set even when accuracy is 0, so hasAccuracy, not a zero check, tells whether
        // an accuracy was given.
        this.hasAccuracy = true;
    }

    public boolean hasAltitude()
    {
        return hasAltitude;
    }

    public double getAltitude()
    {
        return altitude;
    }

    public void setAltitude(double altitude)
    {
        this.altitude = altitude;
        this.hasAltitude = true;
    }

    // the bearing is the heading (angle) the estimator averages
    public boolean hasBearing()
    {
        return hasBearing;
    }

    public double getBearing()
    {
        return bearing;
    }

    public void setBearing(double bearing)
    {
        this.bearing = bearing;
        this.hasBearing = true;
    }

    /**
     * hasAngle and getAngle read the same fields as hasBearing and getBearing; there is no
     * separate angle setter.
     */
    public boolean hasAngle()
    {
        return hasBearing;
    }

    public double getAngle()
    {
        return bearing;
    }

    public boolean hasSpeed()
    {
        return hasSpeed;
    }

    public double getSpeed()
    {
        return speed;
    }

    public void setSpeed(double speed)
    {
        this.speed = speed;
        this.hasSpeed = true;
    }

    /**
     * True only when a speed was set and equals exactly 0.0. An unset speed, though stored as 0.0,
     * reads as not stationary, and a small speed such as 0.01 counts as moving.
     */
    public boolean isStationary()
    {
        return hasSpeed && speed == 0.0;
    }

    public boolean hasValue()
    {
        return hasValue;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
        this.hasValue = true;
    }

    public boolean usesMinimumValue()
    {
        return usesMinimumValue;
    }

    /**
     * Unlike the measurement flags, this flag has no companion value and can be set back to false.
     */
    public void setUsesMinimumValue(boolean usesMinimumValue)
    {
        this.usesMinimumValue = usesMinimumValue;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public int getSequence()
    {
        return sequence;
    }

    public void setSequence(int sequence)
    {
        this.sequence = sequence;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public int getPrimaryCount()
    {
        return primaryCount;
    }

    public void setPrimaryCount(int primaryCount)
    {
        this.primaryCount = primaryCount;
    }

    public int getSecondaryCount()
    {
        return secondaryCount;
    }

    public void setSecondaryCount(int secondaryCount)
    {
        this.secondaryCount = secondaryCount;
    }

    /**
     * No getter exists for the tertiary count; it is read only through hasTertiarySource.
     */
    public void setTertiaryCount(int tertiaryCount)
    {
        this.tertiaryCount = tertiaryCount;
    }

    /**
     * Each has-source check is true for any positive count; a zero or negative count, which the
     * setters accept, reads as no source.
     */
    public boolean hasPrimarySource()
    {
        return primaryCount > 0;
    }

    public boolean hasSecondarySource()
    {
        return secondaryCount > 0;
    }

    public boolean hasTertiarySource()
    {
        return tertiaryCount > 0;
    }

    /**
     * The name starts as an empty string rather than null, so getName returns a non-null value
     * unless setName is given null.
     */
    private String name = "";
    private double latitude;
    private double longitude;
    private long time;
    /**
     * Stays null until setTimer is called, so getTimer may return null.
     */
    private ElapsedTimer timer;
    private int accuracy;
    private boolean hasAccuracy;
    private double altitude;
    private boolean hasAltitude;
    private double bearing;
    private boolean hasBearing;
    private double speed;
    private boolean hasSpeed;
    private int value;
    private boolean hasValue;
    private boolean usesMinimumValue;
    private int priority;
    private int sequence;
    private int index;
    private int primaryCount;
    private int secondaryCount;
    private int tertiaryCount;
}
