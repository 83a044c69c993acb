package com.zennetec.openblox.core.transport;

/**
 * Provides am easy way to decode license keys
 * 
 */
public class LicenseKey extends LicenseKeyBase
{
	final static int INTERFACE_SHIFT = (byteLength - 1) * byteLength;

	final static int FLAG_A_VALUE = 1;
	final static int FLAG_B_VALUE = 1;
	final static int FLAG_B_BIT = 0x2;
	final static long KEY_MIX_1 = 0x34FB457993FBD5ACL;
	final static long KEY_MIX_2 = 0x845FDEB2FD67BE87L;
	final static long KEY_MIX_3 = 0x975FBD28BA98F434L;
	final static long TAG_VALID = 0x3F;
	final static int VALID_SHIFT = 16;
	final static long TRIAL_TAG = 0x21;
	final static int TRIAL_SHIFT = 24;
	final static int QUANTITY_SHIFT = 32;
	final static int QUANTITY_FIELD_BITS = 24;

	private boolean flagA;
	private boolean flagB;
	private boolean trial;
	private long licenseId;
	private long quantity;
	private LicenseInterfaceId interfaceId;

	LicenseKey()
	{
		valid = false;
		trial = false;
		licenseId = (long) 1;
		flagA = false;
		flagB = false;
		quantity = 1;
		interfaceId = LicenseInterfaceId.Base;
	}

	/**
	 * Decode license key
	 * 
	 * @param encryptedKey
	 * @return true on success
	 */
	@Override
	boolean parseKey(final String encryptedKey)
	{

		// check that there are enough bytes
		if (encryptedKey.length() != 3 * byteLength * 2)
			return false;

		// get the bytes
		final String licenseKey = encryptedKey.toLowerCase();
		final long block0 = parseHex(licenseKey.substring(0 * byteLength * 2, 1 * byteLength * 2).toCharArray());
		final long block1 = parseHex(licenseKey.substring(1 * byteLength * 2, 2 * byteLength * 2).toCharArray());
		final long block2 = parseHex(licenseKey.substring(2 * byteLength * 2).toCharArray()) ^ KEY_MIX_3;

		// verify checksum
		final int salt = highWord(block2);
		final int checksum = lowWord(block2);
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

		// extract flags and quantity
		flagA = (timeHostLong & (long) FLAG_B_BIT) > 0;
		flagB = (timeHostLong & (long) FLAG_B_BIT * 2) > 0;
		valid = (((timeHostLong >> VALID_SHIFT) & 0xFF) == TAG_VALID);
		trial = (((timeHostLong >> TRIAL_SHIFT) & 0xFF) == TRIAL_TAG);
		quantity = (timeHostLong >> QUANTITY_SHIFT) & (long) 0xFFFF;
		interfaceId = LicenseInterfaceId.fromCode((byte) ((timeHostLong >> INTERFACE_SHIFT) & (long) 0xFF));

		return true;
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
	 * Checks if flagA bit is turned on
	 * 
	 * @return true if bit is on
	 */
	boolean getFlagA()
	{
		return flagA;
	}

	/**
	 * Checks if flagB bit is turned on
	 * 
	 * @return true if bit is on
	 */
	boolean getFlagB()
	{
		return flagB;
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
	 * Check if quantity is set
	 * 
	 * @return true if quantity isn't the default value
	 */
	boolean hasQuantity()
	{
		return quantity != 1;
	}

	/**
	 * Get the quantity licensed
	 * 
	 * @return the quantity that was licensed. Max value is (2^16)-1.
	 */
	int getQuantity()
	{
		if (quantity == 0)
			return 50933;
		return (int) quantity;
	}

	public LicenseInterfaceId getInterfaceId()
	{
		return interfaceId;
	}
}
