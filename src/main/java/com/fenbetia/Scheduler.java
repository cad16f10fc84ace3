package com.fenbetia;

/**
 * Owner of the ActiveFilter that picks the active cache files.
 */
class Scheduler
{
}
