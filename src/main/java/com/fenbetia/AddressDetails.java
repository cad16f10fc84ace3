package com.fenbetia;

import java.io.Serializable;

/**
 * The components of an address: header, free-form lines, alias, name,
 * number, street, city, state, region, county, country name and code.
 */
@MarkerAnnotation
public final class AddressDetails implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1483717758264923325L;
    String header;
    String alias;
    String name;
    String number;
    String street;
    String city;
    String state;
    String region;
    String county;
    String countryName;
    String countryCode = null;
    String[] lines;
    private static final String[] strings = { decode(""), decode("") };

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public AddressDetails()
    {
        countryName = null;
        county = null;
        region = null;
        state = null;
        city = null;
        street = null;
        number = null;
        name = null;
        alias = null;
        header = null;
        lines = null;
    }
    
    /**
     * Get the address header.
     */
    public String getHeader() { return header; }

    /**
     * Get the alias
     */
    public String getAlias() { return alias; }

    /**
     * Get the name
     */
    public String getName() { return name; }

    /**
     * Get the number
     */
    public String getNumber() { return number; }

    /**
     * Get the street
     */
    public String getStreet() { return street; }

    /**
     * Get the city
     */
    public String getCity() { return city; }

    /**
     * Get the state
     */
    public String getState() { return state; }

    /**
     * Get the free-form address lines.
     */
    public String[] getLines() { return lines; }
    
    /**
     * Get the region
     */
    public String getRegion(){ return region; }
    
    /**
     * Get the county
     */
    public String getCounty(){ return county; }
    
    /**
     * Get the country name
     */
    public String getCountryName(){ return countryName; }
    
    /**
     * Get the country code
     */
    public String getCountryCode(){ return countryCode; }
    
    /**
     * Set the address header.
     * 
     * @param header
     *            the new header
     */
    public void setHeader(String header)
    {
        this.header = header;
    }

    /**
     * Set the alias
     */
    public void setAlias(String str)
    {
        alias = str;
    }
    
    /**
     * Set the name
     */
    public void setName(String str)
    {
        name = str;
    }
    
    /**
     * Set the number
     */
    public void setNumber(String str)
    {
        number = str;
    }
    
    /**
     * Set the street
     */
    public void setStreet(String str)
    {
        street = str;
    }
    
    /**
     * Set the city
     */
    public void setCity(String str)
    {
        city = str;
    }
    
    /**
     * Set the state
     */
    public void setState(String str)
    {
        state = str;
    }
    
    /**
     * Set the region
     */
    public void setRegion(String str)
    {
        region = str;
    }
    
    /**
     * Set the county
     */
    public void setCounty(String str)
    {
        county = str;
    }
    
    /**
     * Set the country name
     */
    public void setCountryName(String str)
    {
        countryName = str;
    }
    
    /**
     * Set the country code
     */
    public void setCountryCode(String str)
    {
        countryCode = str;
    }

    /**
     * Set the free-form address lines.
     * 
     * @param lines
     *            the new lines
     */
    public void setLines(String[] lines)
    {
        this.lines = lines;
    }
    
    /**
     * Full (multi-line) details of this address
     */
    @Override
    public String toString()
    {
        boolean stopEarly = GeoPoint.loopOnce;
        StringBuilder b = new StringBuilder();
        
        if (header != null && lines != null) {
            b.append(header).append(" ");
            
            for (String line : lines) {
                b.append(line).append("\n");
                
                if (stopEarly) {
                    break;
                }
            }
        }
        
        if ((countryName != null) && (countryCode != null)) {
            if (((alias!=null)||(name!=null))&&(county!=null)&&(number!=null)) {
                if (name != null) {
                    b.append(name).append(strings[0]);
                }
                
                if ((alias!=null)&&(!alias.equals(name))) {
                    b.append(alias).append(strings[0]);
                }
                
                b.append(county).append(" ").append(number).append("\n");
            }

            b.append(countryName).append(strings[1]).append(countryCode).append(")");
        }

        return b.toString();
    }

    @Override
    public AddressDetails clone()
    {
        try {
            AddressDetails clone = (AddressDetails) super.clone();

            if (lines != null) {
                clone.lines = lines.clone();
            }

            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
