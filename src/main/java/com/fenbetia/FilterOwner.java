package com.fenbetia;

/**
 * Owner of the filters that select candidate cache files.
 */
class FilterOwner
{
}
