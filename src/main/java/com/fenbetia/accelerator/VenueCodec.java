package com.fenbetia.accelerator;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reads venue records: a count, then per venue its source id, source type and venue id; the primary
 * form adds the venue's parameters (as AcceleratorDatabase.parseParameters reads them).
 */
class VenueCodec
{
    List<VenueInfo> parsePrimary(byte[] data)
    {
        return parse(data, true);
    }
    
    List<VenueInfo> parseSecondary(byte[] data)
    {
        return parse(data, false);
    }
    
    private static List<VenueInfo> parse(byte[] data, boolean withParameters)
    {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            int count = in.readInt();
            List<VenueInfo> ret = new ArrayList<VenueInfo>();
            for (int i = 0; i < count; i++) {
                SourceKey venue = new SourceKey(in.readLong(), in.readUTF(), in.readInt());
                Map<String, String> parameters = withParameters ?
                    AcceleratorDatabase.parseParameters(in.readUTF()) : Collections.<String, String>emptyMap();
                ret.add(new VenueInfo(venue, parameters));
            }
            return ret;
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated venue data", e);
        }
    }
}
