package com.fenbetia;

/**
 * A cache file that is a candidate for selection.
 */
final class Candidate
{
    Candidate(CacheFileName fileName)
    {
        this.fileName = fileName;
    }

    CacheFileName getFileName()
    {
        return fileName;
    }

    private final CacheFileName fileName;
}
