/*
 * Contract for turning a byte array into a list of venue infos.
 */
package com.fenbetia.accelerator;

import java.util.List;

interface VenueInfoDecoder
{
    List<VenueInfo> decode(byte[] data);
}
