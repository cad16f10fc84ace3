/*
 * Database read task that returns up to limit nearby campaign venues for a list of tiles around a
 * location. It builds SQL from two decoded fragments around one placeholder per tile, then binds
 * the location, the tiles and the limit. Each result row becomes a NearbyCampaignVenue. The
 * statement is disposed whether the query finishes or throws.
 */
package com.fenbetia.accelerator;

import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.fenbetia.GeoPoint;

import java.util.ArrayList;
import java.util.List;

class VenuesInTilesQuery extends DatabaseTask<List<NearbyCampaignVenue>>
{
    private static final String[] STRINGS = { decode(""), decode("") };
    
    final List tiles;
    final GeoPoint location;
    final int limit;
    final VenueDatabase database;
    
    VenuesInTilesQuery(VenueDatabase database, List tiles, GeoPoint location, int limit)
    {
        super(database, null);
        this.database = database;
        this.tiles = tiles;
        this.location = location;
        this.limit = limit;
    }

    @Override
    protected List<NearbyCampaignVenue> execute() throws SQLiteException
    {
        // One placeholder per tile, so the count matches what bindTiles binds below.
        String s = VenueDatabase.tilePlaceholders(tiles.size());
        SQLiteStatement statement =
            database.connection.prepare(STRINGS[1] + s + STRINGS[0]);
        try {
            // Latitude and longitude take parameters 1 and 2, so tile binding starts at 3.
            statement.bind(1, location.getLatitude()).bind(2, location.getLongitude());
            // The limit is bound at the index bindTiles returns, so that index must follow the
            // last tile placeholder in the SQL text.
            statement.bind(VenueDatabase.bindTiles(statement, 3, tiles), limit);
            
            List ret = new ArrayList();
            // step returns false once rows run out, which ends the loop; each true step leaves one
            // row to read.
            while (true) {
                if (!statement.step()) {
                    break;
                }
                
                // Columns are read by position 0 to 5, so the select list must keep this order.
                long sourceId = statement.columnLong(0);
                String sourceType = statement.columnString(1);
                int venueId = statement.columnInt(2);
                // Negative values are clamped to zero: -2.5 becomes 0.0, while 3.0 stays 3.0.
                double distanceBias =
                    Math.max(0.0, statement.columnDouble(3));
                double lat1 = statement.columnDouble(4);
                double lng1 = statement.columnDouble(5);
                
                NearbyCampaignVenue venue =
                    new NearbyCampaignVenue(sourceId, sourceType, venueId, distanceBias, lat1, lng1);
                ret.add(venue);
            }
            
            return ret;
        } finally {
            // Runs even when a bind or step throws, releasing the statement before the exception
            // propagates.
            statement.dispose();
        }
    }
    
    // Strings are kept XOR-encoded in the class file and decoded once at class load.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends on position modulo 5; for example, index 9 uses the default key.
            switch (i % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
