/*
 * Plain mutable holder for eight event-subscription flags, which SctpSocket2.setEventSubscriptions
 * reads field by field and passes on in declaration order. The no-argument constructor leaves
 * every flag false, the same as Java's field defaults.
 */
package com.zennetec.openblox.core.transport.sctp;

public class SctpEventSubscriptions {

	public boolean dataIoEnabled;
	public boolean associationEventsEnabled;
	public boolean addressEventsEnabled;
	public boolean sendFailureEventsEnabled;
	public boolean peerErrorEventsEnabled;
	public boolean shutdownEventsEnabled;
	public boolean partialDeliveryEventsEnabled;
	public boolean adaptationEventsEnabled;

	

	public SctpEventSubscriptions() {
		dataIoEnabled = false;
		associationEventsEnabled = false;
		addressEventsEnabled = false;
		sendFailureEventsEnabled = false;
		peerErrorEventsEnabled = false;
		shutdownEventsEnabled = false;
		partialDeliveryEventsEnabled = false;
		adaptationEventsEnabled = false;
	}
	
	/**
	 * Arguments follow the field order exactly; because all eight are booleans, the compiler
	 * cannot catch two swapped arguments at a call site.
	 */
	public SctpEventSubscriptions(boolean dataIoEnabled,
			boolean associationEventsEnabled,
			boolean addressEventsEnabled,
			boolean sendFailureEventsEnabled, 
			boolean peerErrorEventsEnabled, 
			boolean shutdownEventsEnabled,
			boolean partialDeliveryEventsEnabled, 
			boolean adaptationEventsEnabled) {
		
		this.dataIoEnabled = dataIoEnabled;
		this.associationEventsEnabled = associationEventsEnabled;
		this.addressEventsEnabled = addressEventsEnabled;
		this.sendFailureEventsEnabled = sendFailureEventsEnabled;
		this.peerErrorEventsEnabled = peerErrorEventsEnabled;
		this.shutdownEventsEnabled = shutdownEventsEnabled;
		this.partialDeliveryEventsEnabled = partialDeliveryEventsEnabled;
		this.adaptationEventsEnabled = adaptationEventsEnabled;
	}
	

}
