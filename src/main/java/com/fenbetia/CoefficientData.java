package com.fenbetia;

import java.nio.ByteBuffer;
import java.util.Arrays;

import com.fenbetia.spi.CellInfo;
import com.fenbetia.spi.CellKey;
import com.fenbetia.spi.Pair;
import com.fenbetia.spi.Session;

class CoefficientData implements LocationModel
{
	private SampleBlock[] primaryTerms;
	private SampleBlock[] secondaryTerms;
	private SampleBlock[] tertiaryTerms;
	private SampleBlock[] altitudeTerms;
	private SampleBlock[] timeTerms;
	private SampleBlock[] clockTerms;
	private BinaryIndex primaryIndex;
	private BinaryIndex secondaryIndex;
	private double primaryScale;
	private double secondaryScale;
	private double tertiaryScale;
	private byte primaryBase;
	private byte altitudeBase;
	private byte timeBase;
	private byte clockBase;
	
	private static final String[] messages;

// Constructors

	CoefficientData(ByteBuffer buffer, String name) throws ValueRangeException
	{
		verifySignature(buffer, readHeader(buffer), name);
		
		readRecords(BitReader.wrap(buffer, 0L));
	}

// Methods: LocationModel

	public WeightedLocation lookupPrimary(Session session, BitReader in)
	{
		Result2<WeightedLocation, long[]> result = evaluate(session, in, primaryTerms, primaryScale);
		
		return result == null ? null : result.first;
	}
	
	public WeightedLocation lookupSecondary(Session session, BitReader in)
	{
		Result2<WeightedLocation, long[]> result = evaluate(session, in, secondaryTerms, secondaryScale);
	
		return result == null ? null : result.first;
	}
	
	public Result2<WeightedLocation, Integer> lookupTertiary(Session session, BitReader in) throws ValueRangeException
	{
		Result2<WeightedLocation, long[]> result = evaluate(session, in, tertiaryTerms, tertiaryScale);
	
		return result == null ? null : Result2.of(result.first, LocationSolver.toIntChecked(result.second[0]));
	}
	
	public PositionResult lookupAltitude(CellInfo cell, BitReader in)
	{
		MatchResult match = findEntry(new Segment(cell.getKey()), in, altitudeTerms, secondaryIndex, altitudeBase, (byte) 32);
	
		return match == null ? null : new PositionResult(cell, match.location);
	}
	
	public PositionResult lookupTimeRange(Pair tag, long recencyMillis, long historyMillis, BitReader in)
	{
		MatchResult match = findEntry(new Segment(tag.getCellKey(), recencyMillis, historyMillis), in, timeTerms, secondaryIndex, timeBase, (byte) 44);
		
		return match == null ? null : new PositionResult(tag, match.location, match.extra);
	}
	
	public PositionResult lookupClockRange(CellKey cellKey, long recencyMillis, long historyMillis, BitReader in)
	{
		MatchResult match = findEntry(new Segment(cellKey.toLong(), recencyMillis, historyMillis), in, clockTerms, secondaryIndex, clockBase, (byte) 28);
	
		return match == null ? null : new PositionResult(cellKey, match.location, match.extra);
	}

// Methods

	private static MatchResult findEntry(Segment segment, BitReader in, SampleBlock[] terms, BinaryIndex index, byte base, byte shift)
	{
		final boolean stopEarly = Session2.flag;
		
		if (index == null || terms == null) return null;
		
		int shifted = LocationSolver.highBits(segment.key, shift);
		int entry = index.indexOf(shifted, in);
		
		if (entry < 0) return null;
		
		segment = new Segment(segment, entry, shift);
		
		for (int j = 0; j < terms.length; j++)
		{
			LocationResult best = LocationSolver.findBestMatch(segment, in, terms[j], base);
			
			if (best != null)
			{
				LocationSolver.moveToFront(terms, j);
				
				return new MatchResult(best, terms[0].timestamps);
			}
			
			if (stopEarly) break;
		}
		return null;
	}

	private Result2<WeightedLocation, long[]> evaluate(Session session, BitReader in, SampleBlock[] terms, double scale)
	{
		MatchResult match = findEntry(new Segment(session.getKey()), in, terms, primaryIndex, primaryBase, (byte) 24);
	
		if (match == null) return null;
		
		int level = match.payload[0] + 18;
		double factor = Double.isInfinite(scale) ? scale : (1 / 6.0 + match.payload[1] * scale);
	
		return Result2.of(new WeightedLocation(session, match.location, level, factor), match.values);
	}
	
	private static byte[] readHeader(ByteBuffer buffer) throws ValueRangeException
	{
		int expires = buffer.getShort() & 0xffff;
		
		if (expires != 0xffff && System.currentTimeMillis() / (24 * 60 * 60 * 1000L) > expires) throw new ValueRangeException(messages[0]);
		
		byte header[] = new byte[6];
		
		buffer.reset(); buffer.position(buffer.position());
		buffer.get(header);
		
		return header;
	}

	private static void verifySignature(ByteBuffer buffer, byte[] header, String baseName) throws ValueRangeException
	{
		buffer.position(buffer.limit() - 20);
		
		byte[] signature = new byte[4];
		
		buffer.get(signature);
		
		byte digest[] = new SignatureDigest().update(header).update(signature).update(CollectionUtils.toBytes(baseName)).digest();
		byte check[] = new byte[digest.length];
		
		buffer.get(check);
		if (!Arrays.equals(check, digest)) throw new ValueRangeException(messages[3]);
	}

	private void readRecords(BitReader in) throws ValueRangeException
	{
		final boolean stopEarly = Session2.flag;
		
		in.skip(-BitReader.widen(LocationSolver.toIntChecked(in.tail(in.length()).seek(-160).readUnsigned(32))));
		
		BitReader data = in.slice(0, 48);
		boolean hasPrimary = false;
		boolean hasSecondary = false;
		
		while (in.hasMore())
		{
			switch (in.readBits(5))
			{
				case 0:
					hasPrimary = true;
					
					assert primaryTerms == null;
					primaryTerms = readTerms(in, data, 2, 0, 15);
					primaryScale = computeScale(primaryTerms);
					if (!stopEarly) break;
					
				case 1:
					hasPrimary = true;
					
					assert secondaryTerms == null;
					secondaryTerms = readTerms(in, data, 2, 0, 15);
					secondaryScale = computeScale(secondaryTerms);
					if (!stopEarly) break;
					
				case 2:
					hasPrimary = true;
					
					assert tertiaryTerms == null;
					tertiaryTerms = readTerms(in, data, 2, 1, 15);
					tertiaryScale = computeScale(tertiaryTerms);
					if (!stopEarly) break;
					
				case 5:
					hasSecondary = true;
					
					assert altitudeTerms == null;
					altitudeTerms = readTerms(in, data, 0, 0, 11);
					if (!stopEarly) break;
					
				case 6:
					hasSecondary = true;
					
					assert timeTerms == null;
					timeTerms = readTerms(in, data, 0, 0, 11);
					if (!stopEarly) break;
					
				case 7:
					hasSecondary = true; 
					
					assert clockTerms == null;
					clockTerms = readTerms(in, data, 0, 0, 11);
					if (!stopEarly) break;
					
				case 3:
				case 4:
					hasPrimary = true;
					
				default:
					// Sections without stored terms are skipped
					in.readBits(2); 
					readCoefficients(in, 0);
					
					for (int i = 0, count = in.readBits(24); i < count; i++) 
					{
						data.skip(in.readBits(24) * 8);
						
						if (stopEarly) break;
					}
			}
			
			if (stopEarly) break;
		}
		in.skip(-BitReader.widen(LocationSolver.toIntChecked(in.duplicate().readUnsigned(32))));
		
		if (hasPrimary)
		{
			primaryIndex = new BinaryIndex((byte) 24, in);
			primaryBase = (byte)(24 + Math.max(1, (MathUtils.ceilLog2(primaryIndex.getEntryCount()))));
		}
		if (hasSecondary)
		{
			secondaryIndex = new BinaryIndex((byte) 20, in);
			
			int beta = Math.max(1, (MathUtils.ceilLog2(secondaryIndex.getEntryCount())));
			
			if (altitudeTerms != null) altitudeBase = (byte)(32 + beta);
			if (timeTerms != null) timeBase = (byte)(44 + beta);
			if (clockTerms != null) clockBase = (byte)(28 + beta);
		}
	}

	private static SampleBlock[] readTerms(BitReader in, BitReader data, int padding, int sampleSize, int base) throws ValueRangeException
	{
		final boolean stopEarly = Session2.flag;
		
		int version = in.readBits(2);
		byte[] coefficients;
		
		if (version < sampleSize) throw new ValueRangeException(messages[2]);
		
		coefficients = readCoefficients(in, padding);
		
		SampleBlock terms[] = new SampleBlock[in.readBits(24)];
		
		for (int i = 0; i < terms.length; i++)
		{
			terms[i] = readTerm(data.skip(in.readBits(24) * 8), version, coefficients, base);
			
			if (stopEarly) break;
		}
		return terms;
	}

	private static SampleBlock readTerm(BitReader in, int version, byte coefficients[], int base) throws ValueRangeException
	{
		final boolean stopEarly = Session2.flag;
		
		SampleBlock block = new SampleBlock();
		
		int shift = base + LocationSolver.requirePositive(in.readByte(3));
		
		block.latitudeBase = in.readSigned(shift + MathUtils.ceilLog2(180));
		block.longitudeBase = in.readSigned(shift + MathUtils.ceilLog2(360));
		
		block.latitudeBits = LocationSolver.requirePositive(in.readByte(5));
		block.longitudeBits = LocationSolver.requirePositive(in.readByte(5));
		
		in.align(); 
		block.count = LocationSolver.toIntChecked(in.readLong());
		
		if (version > 0)
		{
			block.timestamps = new long[version];
			for (int i = 0; i < version; i++)
			{
				block.timestamps[i] = in.readLong();
				
				if (stopEarly) break;
			}
		}
		block.limit = BitReader.toByteCount(in.readBlockSize());
		block.offset = BitReader.toByteCount(in.position());
		
		if (block.latitudeBase == 0 && block.longitudeBase == 0) throw new ValueRangeException(messages[1]);
		
		block.payload = coefficients;
		block.value = 1.0 / (1L << shift);
		
		return block;
	}

	private static byte[] readCoefficients(BitReader in, int pad)
	{
		final boolean stopEarly = Session2.flag;
		
		int count = in.readBits(3);
		byte coefficients[] = new byte[Math.max(count, pad)];
		
		for (int i = 0; i < count; i++)
		{
			coefficients[i] = in.readByte(5);
			
			if (stopEarly) break;
		}
		in.align();
		
		return coefficients;
	}

	private static double computeScale(SampleBlock terms[])
	{
		return terms.length > 0 ? 1.0d / (3.0d * ((1L << terms[0].payload[1]) - 1)) : Double.POSITIVE_INFINITY;
	}
	
	// XOR-decodes the error messages
	static 
	{ 
		messages = new String[4];
		
		char chars[] = "".toCharArray();
		
		for (int length = chars.length, k = length != 1 ? 1 : 0, i = 0; ; ) 
		{
			if (k == 0) 
			{
				chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 'F' : i % 5 == 1 ? 'I' : i % 5 == 2 ? 'U' : i % 5 == 3 ? '<' : 'B'));
				
				i++;
				k = 1;
				
				continue;
			}
			if (length <= i) 
			{ 				
				messages[0] = new String(chars).intern();
				break;
			}
			
			k = 0;
		}
    	
		char[] chars2 = "".toCharArray();
		
		for (int length2 = chars2.length, k2 = length2 != 1 ? 1 : 0, i2 = 0; ; ) 
		{
			if (k2 == 0) 
			{
				chars2[i2] = (char)(chars2[i2] ^ (i2 % 5 == 0 ? 'F' : i2 % 5 == 1 ? 'I' : i2 % 5 == 2 ? 'U' : i2 % 5 == 3 ? '<' : 'B'));
				
				i2++;
				k2 = 1;
				
				continue;
			}
			if (length2 <= i2) 
			{ 				
				messages[1] = new String(chars2).intern();
				break;
			}
			
			k2 = 0;
		}
    	
		char[] chars3 = "".toCharArray();
		
		for (int length3 = chars3.length, k3 = length3 != 1 ? 1 : 0, i3 = 0; ; ) 
		{
			if (k3 == 0) 
			{
				chars3[i3] = (char)(chars3[i3] ^ (i3 % 5 == 0 ? 'F' : i3 % 5 == 1 ? 'I' : i3 % 5 == 2 ? 'U' : i3 % 5 == 3 ? '<' : 'B'));
				
				i3++;
				k3 = 1;
				
				continue;
			}
			if (length3 <= i3) 
			{ 				
				messages[2] = new String(chars3).intern();
				break;
			}
			
			k3 = 0;
		}
    	
		char[] chars4 = "".toCharArray();
		
		for (int length4 = chars4.length, k4 = length4 != 1 ? 1 : 0, i4 = 0; ; ) 
		{
			if (k4 == 0) 
			{
				chars4[i4] = (char)(chars4[i4] ^ (i4 % 5 == 0 ? 'F' : i4 % 5 == 1 ? 'I' : i4 % 5 == 2 ? 'U' : i4 % 5 == 3 ? '<' : 'B'));
				
				i4++;
				k4 = 1;
				
				continue;
			}
			if (length4 <= i4) 
			{ 				
				messages[3] = new String(chars4).intern();
				break;
			}
			
			k4 = 0;
		}
	}
}
