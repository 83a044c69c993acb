package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.generated.avp.AvpExperimentalResult;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpResultCode;
import com.zennetec.openblox.diameter.base.generated.avp.AvpSessionId;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Base class for answers. Extended by all defined answers. May not be 
 * instantiated directly by other classes using the toolkit.
 *  
 *
 */
public abstract class DiameterAnswer extends DiameterMessage {
	
	private static final Logger logger = Logger.getLogger(DiameterAnswer.class.getName());
	
	protected DiameterRequest request;
	private boolean performFailover;
    
	/**
	 * Answers built by these two constructors have no request attached until setRequest is called,
	 * so getRequest returns null until then.
	 */
	protected DiameterAnswer(ByteBuffer sharedBuffer, int offset) {
		super(sharedBuffer, offset);
		performFailover = true;
	}
	
	protected DiameterAnswer(ByteBuffer sharedBuffer, int commandCode, 
			long applicationId, long hopByHopIdentifier, 
			long endToEndIdentifier, boolean proxiable, boolean error) {
		// The request flag is always passed as false, as required for an answer.
		super(sharedBuffer, commandCode, applicationId, hopByHopIdentifier, 
			endToEndIdentifier, false, proxiable, error, false);
		performFailover = true;
	}
	
	protected DiameterAnswer(DiameterRequest request, int commandCode, long applicationId) {
		
		// Reuse the identifiers of the request for the answer
		super(request.bufferPool.getBufferWrapper(false).getBuffer(), commandCode, applicationId, 
			request.getHopByHopIdentifier(), request.getEndToEndIdentifier(), false, 
			request.isProxiable(), false, false);
		
		// Store request
		this.request = request;
		
		// Set destination peer
		setDestinationPeer(MessageHelper.getOriginPeer(request));

		// If the request has a Session-Id AVP, add a corresponding AVP 
		// to this message.
		DiameterUTF8StringAvp sessionId = (DiameterUTF8StringAvp) request.getAvp(AvpSessionId.code, 0L);
		if (sessionId != null) {
			try {
				// A failure to copy the Session-Id is only logged; the answer is still built
				// without it. Session-Id is added before the handler runs, so it precedes any AVPs
				// added by prepareAnswer.
				AvpSessionId sessionIdAvp = new AvpSessionId(buffer, true, sessionId.getUTF8String());
				addAvp(sessionIdAvp);
			} catch (AbstractDiameterException e) {
				LoggingUtils.warning(logger, "Failed to add Session-Id avp to " + this, e);
			}
		}
		
		// If the request is associated with a command handler
		// execute its prepareAnswer method.
		if (request.handler != null) {
			// The handler sees the answer's AVP set after Session-Id and before the Proxy-Info
			// copies are appended.
			request.handler.addLocalAvps(getAvpSet(), buffer, commandCode);
		}

		// If the request contains Proxy-Info AVPs, add them 
		// to this message. 
		List<DiameterAvp> proxyInfoAvps = request.getAvpList(AvpProxyInfo.code, 
				Standard.Base.vendorId);
		// The request's own Proxy-Info AVP objects are added, not new copies, and they keep the
		// request's order.
		Iterator<DiameterAvp> it = proxyInfoAvps.iterator();
		while (it.hasNext()) {
			addAvp(it.next());
		}
		
		performFailover = true;
	}
	
	/**
	 * Returns request. 
	 * 
	 * @return request.
	 */
	public DiameterRequest getRequest() {
		return request;
	}
	
	/**
	 * Destination-Host is not expected in Diameter answers.
	 * 
	 * @throws ValidationException always
	 * 
	 * @see com.zennetec.openblox.diameter.coding.DiameterMessage#getDestinationHost()
	 */
	@Override
	public String getDestinationHost() throws ValidationException {
		// This always throws, even if such an AVP happens to be present.
		throw new MissingAvpException("Not expecting to find Destination-Host AVP in Diameter answer");
	}
	
	protected void addResultCode(long resultCode) throws AbstractDiameterException {
		AvpResultCode resultCodeAvp = new AvpResultCode(buffer, true, resultCode);
		addAvp(resultCodeAvp);
	}
	
	protected void addExperimentalResult(long vendorId, long experimentalResultCode) throws ValidationException {
		// The vendor ID is added before the result code inside the grouped AVP.
		AvpExperimentalResult experimentalResultAvp = new AvpExperimentalResult(buffer, true);
		experimentalResultAvp.addVendorId(vendorId);
		experimentalResultAvp.addExperimentalResultCode(experimentalResultCode);
		addAvp(experimentalResultAvp);
	}
	
	void setRequest(DiameterRequest request) {
		this.request = request;
	}
	
	/**
	 * Set if the sender should failover the message to another peer 
	 * if answer was not received. Default value is true;
	 * 
	 * @param performFailover perform automatic failover
	 */
	public void setPerformFailover(boolean performFailover) {
		this.performFailover = performFailover;
	}
	
	/**
	 * Get if the sender should failover the message to another peer 
	 * if answer was not received.
	 * 
	 * @return true if the sender should failover the message 
	 */
	public boolean isPerformFailover() {
		return performFailover;
	}
}
