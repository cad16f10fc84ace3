/*
 * Represents a cache file's name as a base name, a count, a byte length, a network type and a
 * prefix flag, built either by parsing a File's name or directly from its parts. The parsed flag
 * set by each factory decides which payload accessors work: fromFile, fromFileWithLength and
 * create allow only getRawPayload, while createRaw and createWithSuffix allow only the split
 * accessors. An optional ElapsedTimer handler marks a name as active. The prefix checks compare
 * base names only, and equality ignores length and handler.
 */
package com.fenbetia;

import com.fenbetia.spi.ElapsedTimer;
import com.fenbetia.spi.Logger;
import java.io.File;
import java.util.Comparator;
import java.util.regex.Pattern;

/**
 * Name of a cache file, parsed from a file or built from its parts.
 */
public final class CacheFileName {
    /**
     * Static and public, so every caller that sorts names shares this one NameComparator instance.
     */
    public static Comparator<CacheFileName> nameComparator = new NameComparator();

    private final boolean prefixed;
    private final NetworkType type;
    private final String baseName;

    /**
     * For parsed files this comes from the last name segment and is never negative.
     */
    private final int count;
    /**
     * fromFileWithLength stores the file's absolute path here; the other factories store the
     * caller's text.
     */
    private final String payload;
    /**
     * fromFileWithLength rejects negative lengths, so parsed names always carry a length of zero
     * or more.
     */
    private final long length;

    /**
     * Decides which payload accessors throw UnsupportedOperationException and is part of equals
     * and hashCode.
     */
    private final boolean parsed;
    /**
     * The only mutable field; null means inactive, and it is left out of equals and hashCode.
     */
    private ElapsedTimer handler;

    /**
     * Messages and the file-name prefix, built once at class load through decodeChars then
     * decodeString; each comment names the methods using that entry, and index 10 is the prefix
     * both stripped when parsing and written by toFileName.
     */
    private static final String[] strings = {
        // getPrimaryPart
        decodeString(decodeChars("")),
        // hasSeparator, getPrimaryPart
        decodeString(decodeChars("")),
        // getRawPayload
        decodeString(decodeChars("")),
        // getSecondaryPart
        decodeString(decodeChars("")),
        // fromFileWithLength
        decodeString(decodeChars("")),
        // fromFileWithLength
        decodeString(decodeChars("")),
        // fromFileWithLength
        decodeString(decodeChars("")),
        // fromFileWithLength
        decodeString(decodeChars("")),
        // fromFileWithLength
        decodeString(decodeChars("")),
        // fromFileWithLength
        decodeString(decodeChars("")),
        // fromFileWithLength, toFileName
        decodeString(decodeChars("")),
    };

    /**
     * createWithSuffix joins payload and suffix with one space, and the split accessors split on
     * it again.
     */
    private static final Pattern spacePattern = Pattern.compile(" ");
    private static final Pattern splitPattern = Pattern.compile("");
    /**
     * Separates a name from its extension; only the first piece is used.
     */
    private static final Pattern fileNamePattern = Pattern.compile(decodeString(decodeChars("")));
    private static final Logger logger = Logger.getLogger(CacheFileName.class);


    public static int counter = 0;

    /**
     * Parses a cache name from a file name.
     */
    public static CacheFileName fromFile(File file) {
        // File.length() gives 0 for a file that does not exist, so a missing file is still parsed
        // by name.
        return fromFileWithLength(file, file.length());
    }

    /**
     * Parses a cache name from a file name, using the given length.
     */
    public static CacheFileName fromFileWithLength(File file, long length) {
        // Every rejection path logs a message and returns null instead of throwing, so callers
        // must check for null.
        if (length < 0) {
            logger.fail(strings[9] + length);
            return null;
        }

        String pathWithExt = file.getName();
        // A limit of -1 keeps trailing empty pieces; element 0 always exists and holds the text
        // before the first match.
        String[] pathExt = fileNamePattern.split(pathWithExt, -1);
        String path = pathExt[0]; // ignore extension
        // The prefix is removed before splitting so it cannot become a segment, and it is recorded
        // so toFileName can add it back.
        boolean prefixed = path.startsWith(strings[10]);
        if (prefixed)
            path = path.substring(strings[10].length());
        String[] segments = splitPattern.split(path, -1);
        // Two segments mean base name and count with type AP; three mean type, base name and
        // count.
        if (segments.length != 2 && segments.length != 3) {
            logger.fail(strings[6] + segments.length);
            return null;
        }
        int count;
        String baseName;
        NetworkType cellType;
        int offset = 0;
        // With three segments offset moves to 1, so the type comes from segments[0], the base name
        // from segments[1] and the count from segments[2].
        cellType = segments.length == 2 ? NetworkType.AP : NetworkType.of(segments[offset++]);
        // A null here means NetworkType.of did not recognise the first segment.
        if (cellType == null) {
            logger.fail(strings[8] + segments[offset - 1]);
            return null;
        }
        try {
            // The count sits right after the base name; non-numeric text is rejected.
            count = Integer.parseInt(segments[offset + 1]);
        } catch (NumberFormatException e) {
            logger.fail(strings[5] + segments[offset + 1]);
            return null;
        }
        // A text such as "-3" parses fine but is still rejected here.
        if (count < 0) {
            logger.fail(strings[4] + count);
            return null;
        }
        baseName = segments[offset];
        if (!(baseName.length() > 0)) {
            logger.fail(strings[7]);
            return null;
        }
        // Using the absolute path as payload makes names of equal files in different directories
        // unequal.
        String absolutePath = file.getAbsolutePath();

        return new CacheFileName(baseName, count, length, cellType, prefixed, absolutePath, true);
    }

    /**
     * Marked parsed, so only getRawPayload works on the result.
     */
    public static CacheFileName create(String baseName, int count, long length, NetworkType type, boolean prefixed, String payload) {
        return new CacheFileName(baseName, count, length, type, prefixed, payload, true);
    }

    /**
     * Marked unparsed, so the split accessors work and getRawPayload throws.
     */
    public static CacheFileName createRaw(String baseName, int count, long length, NetworkType type, boolean prefixed, String payload) {
        return new CacheFileName(baseName, count, length, type, prefixed, payload, false);
    }

    public static CacheFileName createWithSuffix(String baseName, int count, long length, NetworkType type, boolean prefixed, String payload, String suffix) {
        // The payload is trimmed and joined to the suffix with one space, e.g. " a " and "b" give
        // "a b", whose first space-separated piece is "a" and second is "b".
        return new CacheFileName(baseName, count, length, type, prefixed, payload.trim() + " " + suffix, false);
    }

    /**
     * Creates a new CacheFileName object.
     */
    private CacheFileName(String baseName, int count, long length, NetworkType type, boolean prefixed, String payload, boolean parsed) {
        this.baseName = baseName;
        this.count = count;
        this.length = length;
        this.type = type;
        this.prefixed = prefixed;
        this.payload = payload;
        this.parsed = parsed;
        this.handler = null;
    }

    /**
     * Returns the file name: optional prefix, cell type and base name.
     */
    public String toFileName() {
        // Count and extension are not written; the type appears only when isCellType() is true.
        return (prefixed ? strings[10] : "")
                + (isCellType() ? "" + type : "")
                + baseName;
    }

    /**
     * Returns the count.
     */
    public int getCount() {
        return count;
    }

    /**
     * Returns the length.
     */
    public long getLength() {
        return length;
    }

    /**
     * Returns the network type.
     */
    public NetworkType getCellType() {
        return type;
    }

    /**
     * Returns true iff this is a CELL file.
     */
    public boolean isCellType() {
        // Also decides whether toFileName writes the type.
        return NetworkType.CELL_TYPES.contains(type);
    }

    public boolean isPrefixed() {
        return prefixed;
    }

    public boolean hasSeparator() {
        // Only unparsed names support this check.
        if (parsed) throw new UnsupportedOperationException(strings[1]);
        return !payload.startsWith("");
    }

    public String getPrimaryPart() {
        if (parsed) throw new UnsupportedOperationException(strings[1]);
        if (!hasSeparator()) throw new UnsupportedOperationException(strings[0]);
        // Text before the first space.
        return spacePattern.split(payload, -1)[0];
    }

    public String getSecondaryPart() {
        if (parsed) throw new UnsupportedOperationException(strings[3]);
        // Without a separator the whole payload counts as the secondary part.
        if (!hasSeparator()) return payload;
        // The second space-separated piece.
        return spacePattern.split(payload, -1)[1];
    }

    public String getRawPayload() {
        // Only parsed names keep the payload whole.
        if (!parsed) throw new UnsupportedOperationException(strings[2]);
        return payload;
    }

    public boolean isActive() {
        // setHandler(null) makes the name inactive again.
        return handler != null;
    }

    public ElapsedTimer getHandler() {
        return handler;
    }

    public void setHandler(ElapsedTimer handler) {
        this.handler = handler;
    }

    public boolean overlaps(CacheFileName other) {
        // Symmetric: true when either base name starts with the other, e.g. "ab" and "abc"
        // overlap, as do equal names, but "ab" and "ac" do not.
        return (other.baseName.length() >= baseName.length()) ? other.baseName.startsWith(baseName) : baseName.startsWith(other.baseName);
    }

    public boolean isProperPrefixOf(CacheFileName other) {
        // Strict: "ab" is a proper prefix of "abc" but not of "ab".
        return (other.baseName.length() > baseName.length()) && other.baseName.startsWith(baseName);
    }

    public boolean isPrefixOrSame(CacheFileName other) {
        // Like isProperPrefixOf but also true for equal base names.
        return (other.baseName.length() >= baseName.length()) && other.baseName.startsWith(baseName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Any object that is not a CacheFileName fails the cast and gives false.
        try {
            final CacheFileName other = (CacheFileName) o;
            // Length and handler are not compared, so names differing only in those are equal.
            return this.prefixed == other.prefixed && this.parsed == other.parsed
                    && this.type == other.type && this.count == other.count
                    && this.baseName.equals(other.baseName) && this.payload.equals(other.payload);
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals; 1231 and 1237 are the values Boolean.hashCode uses for
        // true and false.
        int code = 17;
        code = 37 * code + (prefixed ? 1231 : 1237);
        code = 37 * code + (parsed ? 1231 : 1237);
        code = 37 * code + type.hashCode();
        code = 37 * code + count;
        code = 37 * code + baseName.hashCode();
        code = 37 * code + payload.hashCode();
        return code;
    }

    @Override
    public String toString() {
        // The count is appended to toFileName().
        return toFileName() + "" + count;
    }

    /**
     * Only a string of exactly one character has that character XORed; longer strings come back
     * unchanged as an array.
     */
    private static char[] decodeChars(String s) {
        final char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x55;
        }
        return chars;
    }

    /**
     * XORs each character with a key chosen by its index modulo 5, then interns the result so
     * equal strings share one instance.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= i % 5 == 0 ? ';' : i % 5 == 1 ? '!' : i % 5 == 2 ? ',' : i % 5 == 3 ? '\u0010' : 'U';
        }
        return new String(chars).intern();
    }
}
