package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.logging.StringUtils;

public class PeerTooBusyException extends PeerRouteException {
	private final String peerName;

	/**
	 * Creates a new instance of the {@code PeerTooBusyException} class.
	 *
	 */
	public PeerTooBusyException(String peerName, Message message) {
		// Uses the FAILED_TO_OFFER logging text in place of the "No peer for " prefix, through the
		// protected constructor.
		super(StringUtils.getString(LoggingEnum.FAILED_TO_OFFER, message));
		this.peerName = peerName;
	}

	/**
	 * Returns the peerName.
	 *
	 * @return the peerName.
	 */
	public String getPeerName() {
		return peerName;
	}
}
