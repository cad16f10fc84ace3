package com.fenbetia.accelerator;

/**
 * A kind of event campaigns react to, named and typed as in the event type map.
 */
class Event
{
}
