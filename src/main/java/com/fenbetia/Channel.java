package com.fenbetia;

/**
 * A radio through which a scan session sees the network.
 */
enum Channel
{
    WIFI,
    CELL,
    GPS
}
