/*
 * Decodes a hex license key that carries MAC addresses. The first 48 characters form three 64-bit
 * header blocks. Block 2 is unmasked to give a salt and a checksum, which LicenseKeyBase.verify
 * checks against blocks 0 and 1. The unmixed salt then yields the license id, the valid and trial
 * tags and a host count. Each following 16-character block is unmasked into one upper-case MAC
 * string.
 */
package com.zennetec.openblox.core.transport;

import java.util.HashSet;
import java.util.Set;

/**
 * Provides am easy way to decode license keys
 */
public class LicenseKeyWithMacs extends LicenseKeyBase
{
	final static int INTERFACE_SHIFT = (byteLength - 1) * byteLength;

	final static long KEY_MIX_1 = 0x3E26_4ED9_3F12_5A42L;
	final static long KEY_MIX_2 = 0x1D93_DEB2_BA7B_8ED8L;
	final static long KEY_MIX_3 = 0xA75F_BD22_FDA8_F4B7L;
	final static long TAG_VALID = 0x3C;
	final static int VALID_SHIFT = 16;
	final static long TRIAL_TAG = 0x21;
	final static int TRIAL_SHIFT = 24;

	private long licenseId;
	private boolean trial;
	private long hostCount;
	private Set<String> macAddresses;
	
	/**
	 * Lengths are in bytes, and each byte takes two hex characters in the key, so the header spans
	 * 48 characters.
	 */
	private final int HEADER_LENGTH = 3 * byteLength;
	private final int BLOCK_LENGTH = byteLength;

	LicenseKeyWithMacs()
	{
		valid = false;
		trial = false;
		licenseId = (long) 1;
		macAddresses = new HashSet<String>();
	}

	/**
	 * The license key is valid if this returns true
	 * 
	 * @return true if valid
	 */
	@Override
	boolean isValid()
	{
		return valid;
	}

	/**
	 * Get the license id
	 * 
	 * @return the license id
	 */
	@Override
	long getLicenseId()
	{
		return licenseId;
	}

	/**
	 * Checks whether the license key is not a trial one
	 * 
	 * @return true if not trial
	 */
	boolean isNotTrial()
	{
		return !trial;
	}

	@Override
	boolean parseKey(final String encryptedKey)
	{

		// get the bytes
		final String licenseKey = encryptedKey.toLowerCase();
		// A key shorter than 48 characters makes substring throw before any length check is made.
		final long block0 = parseHex(licenseKey.substring(0 * byteLength * 2, 1 * byteLength * 2).toCharArray());
		final long block1 = parseHex(licenseKey.substring(1 * byteLength * 2, 2 * byteLength * 2).toCharArray());
		final long block2 = parseHex(licenseKey.substring(2 * byteLength * 2, 3 * byteLength * 2).toCharArray()) ^ KEY_MIX_3;

		// verify checksum
		final int salt = highWord(block2);
		final int checksum = lowWord(block2);
		// The check passes only when checksum(block0, block1, salt) equals the stored low word XOR
		// the salt.
		if (!verify(checksum ^ salt, block0, block1, salt))
		{
			return false;
		}

		// Unmix salt and turn on flag bits
		final long unmixedSalt = (long) salt << 32;
		final long hostLong = unmixedSalt ^ KEY_MIX_1;
		final long timeHostLong = block0 ^ hostLong;
		final long salt2 = unmixedSalt ^ KEY_MIX_2;
		licenseId = block1 ^ salt2;

		// extract flags and host count
		valid = (((timeHostLong >> VALID_SHIFT) & 0xFF) == TAG_VALID);
		trial = (((timeHostLong >> TRIAL_SHIFT) & 0xFF) == TRIAL_TAG);
		// INTERFACE_SHIFT is 56, so the host count is the top byte of the unmixed block, in the
		// range 0 to 255.
		hostCount = (timeHostLong >> INTERFACE_SHIFT) & (long) 0xFF;
		
		// For example, a hostCount of 2 gives 2 * (24 + 2 * 8) = 80 expected characters.
		long expectedLength = 2 * (HEADER_LENGTH + hostCount * BLOCK_LENGTH);
		
		// A false result here comes after licenseId, valid, trial and hostCount have already been
		// overwritten.
		if (expectedLength != licenseKey.length())
			return false;
		
		// The first MAC block occupies characters 48 to 63, and each later block shifts the window
		// by 16.
		int start = HEADER_LENGTH * 2;
		int end = start + 2 * BLOCK_LENGTH;
		int i = 0;
		long masks[] = {KEY_MIX_1, KEY_MIX_2, KEY_MIX_3};
		for (int t = 0; t < hostCount; t++)
		{
			String macString = licenseKey.substring(start, end);
			start = end;
			end += 2 * BLOCK_LENGTH;
			long macBlock = parseHex(macString.toCharArray());
			// The masks cycle, so hosts 0, 1 and 2 use KEY_MIX_1, KEY_MIX_2 and KEY_MIX_3, and
			// host 3 uses KEY_MIX_1 again. The int salt is sign-extended to long before the XOR.
			int[] mac = toByteInts(macBlock ^ masks[i++] ^ salt);
			String macAddress = toMacString(mac);
			// The set is never cleared, so addresses from repeated parseKey calls accumulate and
			// duplicates collapse.
			macAddresses.add(macAddress);
			i %= masks.length;
		}
		
		return true;
	}

	/**
	 * Uses only the six most significant bytes of the eight. Each byte becomes two hex digits with
	 * no separators, so bytes 0x0a and 0xff give "0AFF".
	 */
	private String toMacString(int[] mac)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; i++ ) 
		{
		    String s = Integer.toHexString(mac[i]);
		    if (s.length() == 1)
		    {
		    	s = '0' + s;
		    }
		    
	    	sb.append(s);
		}
		
		return sb.toString().toUpperCase();
	}

	public long getHostCount()
	{
		return hostCount;
	}

	public Set<String> getMacAddresses()
	{
		// Returns the live set, not a copy.
		return macAddresses;
	}
}
