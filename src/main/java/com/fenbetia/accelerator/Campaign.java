package com.fenbetia.accelerator;

/**
 * A campaign, by its id, and the tile it runs in.
 */
class Campaign
{
    final long id;
    final long tile;
    
    Campaign(long id, long tile)
    {
        this.id = id;
        this.tile = tile;
    }
}
