/*
 * Database write task that runs one statement over a list of tiles, with the timestamp written
 * into the SQL text and each tile bound as a parameter. The SQL is assembled from two decoded
 * fragments, a timestamp clause and one placeholder per tile, then executed in a single step.
 */
package com.fenbetia.accelerator;

import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;

import java.util.List;

class PurgeTilesTask extends DatabaseWriteTask
{
    private static final String[] STRINGS = { decode(""), decode("") };
    
    final long timestamp;
    final List tiles;
    final VenueDatabase database;
    
    PurgeTilesTask(VenueDatabase database, long timestamp, List tiles)
    {
        // Passes null as the base task's second argument. This task keeps its own database
        // reference to reach the connection.
        super(database, null);
        this.database = database;
        this.timestamp = timestamp;
        this.tiles = tiles;
    }
    
    @Override
    protected Boolean executeWrite() throws SQLiteException
    {
        // The placeholder count comes from tiles.size() so the bindings below line up. The
        // timestamp is inserted as text by timestampClause rather than bound.
        String sql = STRINGS[1] + VenueDatabase.timestampClause(timestamp) +
                     STRINGS[0] + VenueDatabase.tilePlaceholders(tiles.size()) + "";
        
        SQLiteStatement statement = database.connection.prepare(sql);
        try {
            // Binding starts at index 1, so the tile placeholders must be the first parameters in
            // the assembled SQL.
            VenueDatabase.bindTiles(statement, 1, tiles);
            // A single step runs the write, and no rows are read back.
            statement.step();
        } finally {
            // Disposing in finally releases the statement even when binding or stepping throws
            // SQLiteException, which still propagates to the caller.
            statement.dispose();
        }
        
        // Reports true whenever the statement ran without throwing.
        return true;
    }
    
    // Strings are kept XOR-encoded in the class file and decoded once at class load.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends on position modulo 5; for example, index 7 uses the case 2 key.
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 124;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
