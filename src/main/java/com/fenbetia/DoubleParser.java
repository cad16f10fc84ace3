/*
 * Parses text into a Double with Double.valueOf, passing NumberFormatException on to the caller.
 */
package com.fenbetia;

final class DoubleParser implements Parser<Double> {

    /* (non-Javadoc)
     * @see com.fenbetia.Parser#parse(java.lang.String)
     */
    @Override
    public Double parse(String str) throws NumberFormatException {
        return Double.valueOf(str);
    }

}
