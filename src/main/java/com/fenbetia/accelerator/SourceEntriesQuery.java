/*
 * Runs one prepared SQLite statement filtered by a source string and gathers its rows into a map
 * from SourceKey to parsed parameters. The statement text is decoded once in the static block, the
 * constructor records the database and source, and execute prepares, binds, steps and disposes the
 * statement on the parent's connection.
 */
package com.fenbetia.accelerator;

import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;

import java.util.HashMap;
import java.util.Map;

class SourceEntriesQuery extends DatabaseTask<Map<SourceKey, Map<String, String>>> {
    private static final String sql;
    final AcceleratorDatabase parent;
    final String source;

    // Unscrambles the statement text by XORing each char with a key rotating over five values.
    static {
        char[] cs = "".toCharArray();
        int length = cs.length;
        int i = 0;
        int i1 = length;
        char[] cs1 = cs;
        int i2;
        if (length == 1) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        String decoded = null;
        while (true) {
            if (i2 == 0) {
                char[] cs2 = cs1;
                int i3 = i;
                while (true) {
                    char c = cs2[i3];
                    int i4;
                    switch (i % 5) {
                        case 0:
                            i4 = 83;
                            break;
                        case 1:
                            i4 = 24;
                            break;
                        case 2:
                            i4 = 48;
                            break;
                        case 3:
                            i4 = 112;
                            break;
                        default:
                            i4 = 48;
                            break;
                    }
                    cs2[i3] = (char) (c ^ i4);
                    i++;
                    if ((i1 = i1) != 0) {
                        break;
                    }
                    cs2 = cs1;
                    i3 = i1;
                }
                i2 = 1;
                continue;
            }
            // Length 1 enters the XOR loop first; any other length starts here, so an empty array
            // ends with no XOR.
            if ((i1 = i1) <= i) {
                decoded = new String(cs1).intern();
                break;
            }
            i2 = 0;
        }
        sql = decoded;
    }

    SourceEntriesQuery(AcceleratorDatabase parent, String source) {
        super(parent, null);

        this.parent = parent;
        this.source = source;
    }

    @Override
    protected Map<SourceKey, Map<String, String>> execute() throws SQLiteException {
        // The flag is read once before the loop, so changing it while rows are being read does not
        // affect this call.
        boolean shortCircuit = AcceleratorService.shortCircuit;
        Map<String, String> parameters;
        SQLiteStatement stmt = parent.connection.prepare(sql);

        try {
            // sqlite4java binds parameters from index 1, while the column reads below start at 0.
            stmt.bind(1, source);

            Map<SourceKey, Map<String, String>> dict = new HashMap<SourceKey, Map<String, String>>();
            while (stmt.step()) {
                // Columns 0 to 2 form the key, and column 3 holds the text passed to
                // parent.parseParameters.
                SourceKey key = new SourceKey(stmt.columnLong(0), stmt.columnString(1), stmt.columnInt(2));

                parameters = parent.parseParameters(stmt.columnString(3));
                // A later row whose key is equal to an earlier one replaces that entry.
                dict.put(key, parameters);
                // The service flag stops reading after the first row
                if (shortCircuit) {
                    break;
                }
            }

            return dict;
        } finally {
            // Runs on every exit, including a thrown SQLiteException, so the statement is disposed
            // even when stepping fails.
            stmt.dispose();
        }
    }
}
