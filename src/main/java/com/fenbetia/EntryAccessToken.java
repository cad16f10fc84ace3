package com.fenbetia;

/**
 * Access token for the package-private constructors of MapEntryIterator and SimpleEntry.
 */
class EntryAccessToken
{
}
