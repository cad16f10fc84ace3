/*
 * Wraps one SQLite connection for accelerator tasks, and decodes stored parameter strings into a
 * name-to-value map.
 */
package com.fenbetia.accelerator;

import com.almworks.sqlite4java.SQLiteConnection;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The accelerator's database, over one SQLite connection.
 */
class AcceleratorDatabase
{
    final SQLiteConnection connection;
    
    AcceleratorDatabase(SQLiteConnection connection)
    {
        this.connection = connection;
    }
    
    /**
     * Reads parameters stored as name=value pairs joined by '&', each part URL-encoded.
     */
    static Map<String, String> parseParameters(String encoded)
    {
        Map<String, String> parameters = new HashMap<String, String>();
        // Null or empty input gives an empty mutable map, not one entry with an empty name.
        if (encoded == null || encoded.length() == 0) {
            return parameters;
        }
        try {
            // An empty part, as between "&&", still becomes an entry with an empty name and value.
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                // A part without '=' is a name with an empty value; only the first '=' splits, so
                // "a=b=c" gives name a and value b=c.
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // A repeated name keeps its last value; decoding turns '+' into a space and %XX
                // escapes into UTF-8 characters.
                parameters.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
        return parameters;
    }
}
