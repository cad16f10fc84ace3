package com.fenbetia;

/** Identifier for a cell.  Each cell is given a name, a base time in
 *  milliseconds, a window after that base time, and a provider that
 *  is responsible for resolving it.
 */

public final class CellKey {
    static public final CellKey EMPTY = new CellKey ("", 0, 1, null);

    /** Constructor.
     *
     * @param name name of the cell
     *
     * @param timeMillis base time
     *
     * @param window window after the base time
     *
     * @param provider provider responsible for resolving this cell
     */

    public CellKey(String name, 
		   long timeMillis,
		   long window,
		   Resolver provider) {
	this.name = name;
	this.timeMillis = timeMillis;
	this.window = window;
	this.provider = provider;
    }

    /** Returns the name */

    public String getName() {
	return name;
    }

    /** Returns the base valid time */

    public long getTimeMillis() {
	return timeMillis;
    }

    /** Returns the window after the base valid time. */

    public long getWindow() {
	return window;
    }

    /** Returns the provider responsible for resolving this cell */

    public Resolver getProvider() {
        return provider;
    }

    public boolean equals(Object o) {
	if (this == o) {
	    return true;
	} else if (o == null) {
	    return false;
	} else {
	    try {
		final CellKey other = (CellKey) o;

		// null names are equal only to each other
		if (name != null && other.name != null) {
		    if (!name.equals(other.name)) {
			return false;
		    }
		} else {
		    if (name != other.name) {
			return false;
		    }
		}

		return (timeMillis == other.timeMillis &&
			window == other.window);
	    } catch (ClassCastException e) {
		return false;
	    }
	}
    }

    public int hashCode() {
	int result = 17;
	result = 37 * result + (name == null ? 0 : name.hashCode());
	result = 37 * result + ((int) (timeMillis ^ (timeMillis >>> 32)));
	result = 37 * result + ((int) (window ^ (window >>> 32)));
	return result;
    }

    private final String name;

    private final long timeMillis;

    private final long window;

    private final Resolver provider;
}
