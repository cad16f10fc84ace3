package com.fenbetia.accelerator;

import com.almworks.sqlite4java.SQLiteConnection;
import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.fenbetia.CollectionUtils;

import java.util.List;

/**
 * The database of campaign venues, kept per tile.
 */
class VenueDatabase extends AcceleratorDatabase
{
    VenueDatabase(SQLiteConnection connection)
    {
        super(connection);
    }
    
    // The statements bind the tiles from the first parameter on, so the timestamp goes in as a number literal.
    static String timestampClause(long timestamp)
    {
        return Long.toString(timestamp);
    }
    
    static String tilePlaceholders(int count)
    {
        return CollectionUtils.repeat("?", count, ", ");
    }
    
    /**
     * Binds the tiles from the given index on.
     * @return the index after the last tile bound
     */
    static int bindTiles(SQLiteStatement statement, int index, List tiles) throws SQLiteException
    {
        for (Object tile : tiles) {
            statement.bind(index++, ((Number) tile).longValue());
        }
        return index;
    }
}
