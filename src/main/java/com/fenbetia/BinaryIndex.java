package com.fenbetia;

class BinaryIndex 
{
	private final byte recordSize;
	private final int entryCount;
	private final int dataOffset;

	private static final String message;
	
	BinaryIndex(byte recordSize, BitReader in) throws ValueRangeException
	{
		if (!(0 < recordSize) || !(recordSize < 32)) throw new IllegalArgumentException(message);
		
		this.recordSize = recordSize;
		
		int keyLength = 8 * MathUtils.ceilDiv(recordSize, 8);
		
		entryCount = in.readBits(keyLength);
		dataOffset = BitReader.toByteCount(in.position());
		
		in.seek((long) entryCount * recordSize).align();
	}
	
	int getEntryCount()
	{
		return entryCount;
	}
	
	int indexOf(int key, BitReader in)
	{
		final boolean stopEarly = Session2.flag;
		
		in.limit(BitReader.widen(dataOffset), (long) entryCount * recordSize);
		
		for (int i, j = 0, k = entryCount - 1; j <= k; ) 
		{
			i = (j + k) / 2;
			
			int candidate = in.duplicate().seek((long) i * recordSize).readBits(recordSize);
			
			if (key < candidate)
			{
				k = i - 1;
				
				if (stopEarly) return i;
			}
			else if (key <= candidate)
			{
				return i;
			}
			else 
			{
				j = i + 1;
				
				if (stopEarly) return i;
			}
		}
		return -1;
	}

	// XOR-decodes the error message
	static 
	{ 
		char chars[] = "".toCharArray();
		
		for (int length = chars.length, k = length != 1 ? 1 : 0, i = 0; ; ) 
		{
			if (k == 0) 
			{
				chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? '\\' : i % 5 == 1 ? 'Y' : i % 5 == 2 ? '}' : i % 5 == 3 ? 'M' : 'n'));
				
				i++;
				k = 1;
				
				continue;
			}
			if (length <= i) 
			{ 				
				message = new String(chars).intern();
				break;
			}
			
			k = 0;
		}
	}
}
