package com.fenbetia;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Reads values of any width, most significant bit first, from a ByteBuffer.
 * Positions, limits and lengths are counted in bits from the reader's origin.
 */
final class BitReader
{
	private final ByteBuffer buffer;
	private final long origin;
	private final long capacity;
	private long position;
	private long limit;

// Constructors

	private BitReader(ByteBuffer buffer, long origin, long capacity, long position, long limit)
	{
		if (limit < 0 || limit > capacity) throw new IndexOutOfBoundsException("limit " + limit);
		
		this.buffer = buffer;
		this.origin = origin;
		this.capacity = capacity;
		this.limit = limit;
		
		moveTo(position);
	}

	/**
	 * Wraps the content of the buffer up to its limit; reading starts at the
	 * buffer's position plus the given number of bits.
	 */
	static BitReader wrap(ByteBuffer buffer, long bitOffset)
	{
		long capacity = 8L * buffer.limit();
		
		return new BitReader(buffer, 0, capacity, 8L * buffer.position() + bitOffset, capacity);
	}

// Methods: views

	BitReader duplicate()
	{
		return new BitReader(buffer, origin, capacity, position, limit);
	}

	/**
	 * Returns a reader whose origin is this reader's bit start, reaching to
	 * this reader's limit, positioned at the given bit.
	 */
	BitReader slice(long start, long position)
	{
		return new BitReader(buffer, origin + start, limit - start, position, limit - start);
	}

	/**
	 * Returns a reader over the last bits of this reader, positioned at its end.
	 */
	BitReader tail(long bits)
	{
		return new BitReader(buffer, origin + limit - bits, bits, bits, bits);
	}

// Methods: position

	long position()
	{
		return position;
	}

	long length()
	{
		return limit;
	}

	long remaining()
	{
		return limit - position;
	}

	/**
	 * Restricts reading to the given number of bits from the given offset,
	 * and moves to that offset.
	 */
	BitReader limit(long offset, long length)
	{
		if (offset < 0 || length < 0 || offset + length > capacity) throw new IndexOutOfBoundsException(offset + "+" + length);
		
		limit = offset + length;
		position = offset;
		
		return this;
	}

	BitReader reset(long offset, long length)
	{
		return limit(offset, length);
	}

	/**
	 * Moves the position by the given number of bits (backwards if negative).
	 */
	BitReader seek(long bits)
	{
		moveTo(position + bits);
		
		return this;
	}

	BitReader skip(long bits)
	{
		return seek(bits);
	}

	/**
	 * Moves forward to the next byte boundary of the buffer.
	 */
	BitReader align()
	{
		moveTo(((origin + position + 7) & ~7L) - origin);
		
		return this;
	}

	/**
	 * Reads the flag byte that precedes each record: whether another record
	 * follows.
	 */
	boolean hasMore()
	{
		return read(8) != 0;
	}

// Methods: values

	int readBits(int bits)
	{
		if (bits > 32) throw new IllegalArgumentException(Integer.toString(bits));
		
		return (int) read(bits);
	}

	long readUnsigned(int bits)
	{
		return read(bits);
	}

	int readSigned(int bits)
	{
		if (bits < 1 || bits > 32) throw new IllegalArgumentException(Integer.toString(bits));
		
		return (int) (read(bits) << (64 - bits) >> (64 - bits));
	}

	byte readByte(int bits)
	{
		if (bits > 8) throw new IllegalArgumentException(Integer.toString(bits));
		
		return (byte) read(bits);
	}

	long readLong()
	{
		return read(64);
	}

	/**
	 * Reads a time (or key) of the given width.
	 */
	long readTime(int bits)
	{
		return read(bits);
	}

	/**
	 * Reads the 8-bit increment that precedes each stored sample.
	 */
	long readDelta()
	{
		return read(8);
	}

	/**
	 * Reads the 32-bit size, in bits, of the block that follows.
	 */
	long readBlockSize()
	{
		return read(32);
	}

	private long read(int bits)
	{
		if (bits < 0 || bits > 64) throw new IllegalArgumentException(Integer.toString(bits));
		if (bits > limit - position) throw new BufferUnderflowException();
		
		long value = 0;
		long bit = origin + position;
		
		for (int i = 0; i < bits; i++, bit++)
		{
			value = (value << 1) | ((buffer.get((int) (bit >>> 3)) >>> (7 - (int) (bit & 7))) & 1);
		}
		position += bits;
		
		return value;
	}

	private void moveTo(long position)
	{
		if (position < 0 || position > limit) throw new IndexOutOfBoundsException("position " + position);
		
		this.position = position;
	}

// Methods: conversions

	/** Bits to whole bytes, rounding up. */
	static int toByteCount(long bits)
	{
		return (int) ((bits + 7) >>> 3);
	}

	/** Bytes to bits. */
	static long widen(int bytes)
	{
		return 8L * bytes;
	}

	static long unsigned(int value)
	{
		return value & 0xffffffffL;
	}

	static int toInt(long value)
	{
		return (int) value;
	}
}
