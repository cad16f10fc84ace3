package com.fenbetia;

/**
 * Whether something lies outside or inside a region.
 */
enum Containment
{
    OUTSIDE,
    INSIDE
}
