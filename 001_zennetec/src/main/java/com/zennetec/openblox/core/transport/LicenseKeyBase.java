package com.zennetec.openblox.core.transport;

/**
 * Provides am easy way to decode license keys
 */
public abstract class LicenseKeyBase
{

	protected final static int byteLength = 8;
	protected boolean valid;

	/**
	 * The license key is valid if this returns true
	 * 
	 * @return true if valid
	 */
	abstract boolean isValid();

	/**
	 * Get the license id
	 * 
	 * @return the license id
	 */
	abstract long getLicenseId();

	/**
	 * Decode license key
	 */
	abstract boolean parseKey(String key);

	/**
	 * Get high word of long
	 * 
	 * @param block
	 * @return high word
	 */
	static int highWord(final long block)
	{
		long l0 = block & 0xFFFFFFFF00000000L;
		l0 = (int) ((l0 & 0xFFFFFFFF00000000L) >> 32);
		return (int) (l0 & 0xFFFFFFFF);
	}

	/**
	 * Get low word of long
	 * 
	 * @param block
	 * @return low word
	 */
	static int lowWord(final long block)
	{
		return (int) block & 0xFFFFFFFF;
	}

	/**
	 * Calculates the checksum
	 * 
	 * @param block0
	 * @param block1
	 * @param salt
	 * @return the checksum
	 */
	static int checksum(final long block0, final long block1, final int salt)
	{

		int checksum = 0;
		checksum += scramble(highWord(block0));
		checksum -= scramble(lowWord(block0));

		checksum += scramble(highWord(block1));
		checksum -= scramble(lowWord(block1));

		checksum += scramble(salt);

		return checksum;
	}

	/**
	 * Salting function
	 * 
	 * @param value
	 * @return the value which is now salted
	 */
	protected static int scramble(int value)
	{
		value = (value + 0x7ed55d16) + (value << 12);
		value = (value ^ 0xc761c23c) ^ (value >> 19);
		value = (value + 0x165667b1) + (value << 5);
		value = (value + 0xd3a2646c) ^ (value << 9);
		value = (value + 0xfd7046c5) + (value << 3);
		value = (value ^ 0xb55a4f09) ^ (value >> 16);
		return value;
	}

	/**
	 * Verify the Salting
	 * 
	 * @param target
	 * @param block0
	 * @param block1
	 * @param salt
	 * @return true if the salting is verified
	 */
	protected static boolean verify(final long target, final long block0, final long block1, final int salt)
	{
		final int saltedValue = checksum(block0, block1, salt);
		return saltedValue == target;
	}

	/**
	 * Converts a hex string to long
	 * 
	 * @param hex
	 *            value represented as a string
	 * @return long value
	 */
	protected static final long parseHex(final char[] hex)
	{
		long result = (long) 0;
		for (int i = 0; i < hex.length; ++i)
		{
			result = (result << 4) | hexValue(hex[i]);
		}

		return result;
	}

	/**
	 * Converts a hex string value to data
	 * 
	 * @param hex
	 * @return value
	 */
	protected static final byte hexValue(final char hex)
	{
		switch (hex)
		{
		case '0':
			return (byte) 0;
		case '1':
			return (byte) 1;
		case '2':
			return (byte) 2;
		case '3':
			return (byte) 3;
		case '4':
			return (byte) 4;
		case '5':
			return (byte) 5;
		case '6':
			return (byte) 6;
		case '7':
			return (byte) 7;
		case '8':
			return (byte) 8;
		case '9':
			return (byte) 9;
		case 'a':
			return (byte) 10;
		case 'b':
			return (byte) 11;
		case 'c':
			return (byte) 12;
		case 'd':
			return (byte) 13;
		case 'e':
			return (byte) 14;
		case 'f':
			return (byte) 15;
		default:
			return 0;
		}
	}
	
    /**
     * @return 8 byte array representation of a long
     */
    public final byte[] toBytes(long valueLong) {

        byte[] bytes = new byte[8];
        bytes[0]=(byte)(valueLong >>> 56);
        bytes[1]=(byte)(valueLong >>> 48);
        bytes[2]=(byte)(valueLong >>> 40);
        bytes[3]=(byte)(valueLong >>> 32);
        bytes[4]=(byte)(valueLong >>> 24);
        bytes[5]=(byte)(valueLong >>> 16);
        bytes[6]=(byte)(valueLong >>>  8);
        bytes[7]=(byte)(valueLong >>>  0);
        return bytes;

    }
    
    public final int[] toByteInts(long valueLong) {

        int[] bytes = new int[8];
        bytes[0]=(int)(valueLong >>> 56 & 0xFF);
        bytes[1]=(int)(valueLong >>> 48 & 0xFF);
        bytes[2]=(int)(valueLong >>> 40 & 0xFF);
        bytes[3]=(int)(valueLong >>> 32 & 0xFF);
        bytes[4]=(int)(valueLong >>> 24 & 0xFF);
        bytes[5]=(int)(valueLong >>> 16 & 0xFF);
        bytes[6]=(int)(valueLong >>>  8 & 0xFF);
        bytes[7]=(int)(valueLong >>>  0 & 0xFF);
        return bytes;

    }
}
