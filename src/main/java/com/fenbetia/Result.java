package com.fenbetia;

/**
 * What a positioning callback gives back: the status it ended with.
 */
public class Result
{
    private final WpsStatus status;

    public Result(final WpsStatus status)
    {
        this.status = status;
    }

    public WpsStatus getStatus()
    {
        return status;
    }
}
