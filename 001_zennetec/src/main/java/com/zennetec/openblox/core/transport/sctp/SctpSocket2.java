/*
 * Wraps an SCTP socket whose work is done by native methods, with the Java side unpacking objects
 * into the primitive values and arrays those methods take. Configuration, event subscriptions,
 * send parameters and bind lists are each unpacked here, and bind and unbind first split addresses
 * by family through splitAddresses. The three receive methods differ only in the timeout handed to
 * C: 0, -1 or the caller's value. loadNativeLibrary must run before any socket is built, because
 * the constructor already calls native m and Java throws UnsatisfiedLinkError for natives that are
 * not loaded.
 */
package com.zennetec.openblox.core.transport.sctp;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.exceptions.WouldBlockException;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings({"UnusedDeclaration"})
public class SctpSocket2 {


	private static final Logger logger = Logger.getLogger(SctpSocket2.class.getName());

	
	// Carries the result of splitAddresses to the bind and unbind natives: textual IPv4 and IPv6
	// addresses plus the raw bytes of the first resolved address, which may be of either family.
	static class AddressList {
		
		private String[] ipv4Addresses;
		private String[] ipv6Addresses;
		private byte[] firstAddress;
		
		public String[] getIpv4Addresses() {
			return ipv4Addresses;
		}
		public void setFirstAddress(byte[] addr) {
			firstAddress = addr;
		}
		public byte[] getFirstAddress() {
			return firstAddress;
		}
		public void setIpv4Addresses(String[] addresses) {
			ipv4Addresses = addresses;
		}
		public String[] getIpv6Addresses() {
			return ipv6Addresses;
		}
		public void setIpv6Addresses(String[] addresses) {
			ipv6Addresses = addresses;
		}
	}
	
	
	// Only the constructor assigns it in Java code, setting it to 0; toString prints it.
	private long handle;
	

	SctpSocket2(boolean blocking) throws SocketException {
		handle = 0;

		m(blocking);
	}


	// Reuses SctpHeaderFields to carry four init settings: type holds the outbound stream count,
	// length the inbound count, flags the attempt count and reserved the init timeout, matching
	// the order setInitParameters passes them to a. Each int is narrowed to short, so a configured
	// 40000 arrives as -25536.
	public void configure(Configuration conf) throws SocketException {
		SctpHeaderFields params = new SctpHeaderFields();
		params.reserved = (short) conf.getIntValue(Parameter.Sctp, Parameter.SctpMaxInitTimeout);
		params.flags = (short) conf.getIntValue(Parameter.Sctp, Parameter.SctpNumberOfAttempts);
		params.length = (short) conf.getIntValue(Parameter.Sctp, Parameter.SctpNumberOfInboundStreams);
		params.type = (short)conf.getIntValue(Parameter.Sctp, Parameter.SctpNumberOfOutStreams);
		setInitParameters(params);
	}
	
	
	// Flags are passed positionally in field order, so reordering them here would pair a flag with
	// the wrong native parameter.
	public void setEventSubscriptions(SctpEventSubscriptions sub) throws SocketException {
		a(sub.dataIoEnabled, 
							   sub.associationEventsEnabled, 
							   sub.addressEventsEnabled, 
							   sub.sendFailureEventsEnabled, 
							   sub.peerErrorEventsEnabled, 
							   sub.shutdownEventsEnabled, 
							   sub.partialDeliveryEventsEnabled, 
							   sub.adaptationEventsEnabled);	   
	}
	

	// A null destination is sent as a null address array and port 0; a non-null destination must
	// hold a resolved address, since its raw bytes are read through getAddress().
	public void sendMessage(SendParameters params) throws SocketException {	
		a(params.associationId.id, 
							   params.destination ==  null ? null : params.destination.getAddress().getAddress(),
							   params.destination ==  null ? 0 : params.destination.getPort(), 
							   params.streamNumber,
							   params.protocolId,
							   params.streamSequenceNumber,
							   params.timeToLive,
							   params.maxRetransmit,
							   params.ppid,
							   params.flags);	
	}
	
	
	public void setInitParameters(SctpHeaderFields params) throws SocketException {
		a(params.type, params.length, params.flags, params.reserved);
	}
		
	   
	// The port argument applies to every address; the ports inside the InetSocketAddress entries
	// are not read.
	public void bindAddresses(List<InetSocketAddress> sockAddrs, int port) throws SocketException {
		bindAddressList(sockAddrs, port);

	}
	
	
	// Same address splitting as bindAddresses, but the result goes to native b instead of a.
	public void unbindAddresses(List<InetSocketAddress> sockAddrs, int port) throws SocketException{
		unbindAddressList(sockAddrs, port);		

	}
	

	public void enableNoDelay(AssociationId id) throws SocketException {
		a(id.id, true);	
	}
	
	
	public void setNoDelay(AssociationId id, boolean value) throws SocketException {
		a(id.id, value);
	}
	
	
	public Collection<InetAddress> getLocalAddresses() {
		return getLocalAddressesOf(AssociationId.ANY);
	}
	
	
	// Builds a fresh list on each call for native b to fill, so the caller owns the returned
	// collection.
	public Collection<InetAddress> getRemoteAddresses(AssociationId id) {
		final List<InetAddress> result = new ArrayList<InetAddress>();
		b(result, id.id);
		return result;
	}
	
	
	public Collection<InetAddress> getLocalAddressesOf(AssociationId id) {
		final List<InetAddress> result = new ArrayList<InetAddress>();
		a(result, id.id);
		return result;
	}
	
	
	public int getAssociationState(AssociationId id) throws SocketException {
		return B(id.id);
	}


	public SctpMessage receive() throws SocketException {
		return C(0);
	}


	// Passes -1, a value receiveWithTimeout refuses, so only this method reaches C with a negative
	// timeout.
	public SctpMessage receiveBlocking() throws SocketException {
		return C(-1);
	}


	/**
	 * Wait for incoming data.
	 *
	 * @param timeout The time to wait; must not be negative.
	 *
	 * @return incoming data
	 * @throws IllegalArgumentException If <code>timeout</code> is negative.
	 * @throws SocketException if an error occurs
	 */
	public SctpMessage receiveWithTimeout(long timeout) throws SocketException, IllegalArgumentException {
		// Rejecting negatives keeps callers off -1, which receiveBlocking uses; a timeout of 0 is
		// accepted and makes the same call as receive().
		if (timeout < 0) throw new IllegalArgumentException();
		return C(timeout);
	}


	/**
	 * Send data on a non-blocking socket.
	 *
	 * @throws WouldBlockException If the operation would need it to block
	 * @throws SocketException if the socket has been closed
	 */
	public void send(SctpPacket sctpPacket) throws SocketException, WouldBlockException {
		// Checked before the native call so a closed socket fails with its toString text, which
		// itself falls back when isBlocking throws.
		if (isClosed()) throw new SocketException("Socket is Closed " + toString());
		a(sctpPacket.data, sctpPacket.settings);
	}


	/**
	 * Check for any incoming data.
	 *
	 * @return <code>false</code> if the socket is closed, otherwise <code>true</code> if any data is currently available
	 * @throws SocketException if an error occurs
	 */
	public boolean hasData() throws SocketException {
		// A closed socket reports false without calling dx.
		if (isClosed()) {
			return false;
		} else {
			return dx();
		}
	}
	
	
	public String toString() {
		String description;
		try {
			// isBlocking is native and can throw; the catch builds the same text without the
			// blocking flag and logs a warning, so toString never throws SocketException.
			description = SctpSocket2.class.getSimpleName() + ' ' + handle + " isBlocking=" + isBlocking();
		}
		catch (SocketException e) {
			description = SctpSocket2.class.getSimpleName() + ' ' + handle;
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.SCTP_SOCKET_FAILED_TO_CHECK_BLOCKING, description, e);
		}
		return description;
	}
	
	
	public native void close()  throws SocketException;
	
	
	// Closes the socket when the object is collected; the finally makes super.finalize run even if
	// close throws.
	protected void finalize() throws Throwable {
		try {
			close();
		}
		finally {
			super.finalize();
		}
	}
	
	
	public native boolean isClosed();

	
	public native void f(boolean blocking) throws SocketException;
	
	
	public native void listen() throws SocketException;
	
	
	private void unbindAddressList(List<InetSocketAddress> sockAddrs, 
			int port) throws SocketException {		
		AddressList res = splitAddresses(sockAddrs);
		b(res.getIpv4Addresses(), res.getIpv6Addresses(),res.getFirstAddress(), port);		
	}
	
	
	private void bindAddressList(List<InetSocketAddress> sockAddrs, 
			int port) throws SocketException {		
		AddressList res = splitAddresses(sockAddrs);
		a(res.getIpv4Addresses(), res.getIpv6Addresses(),res.getFirstAddress(), port);		
	}

	
    private AddressList splitAddresses(List<InetSocketAddress> sockAddrs) {
    	final List<String> ipv4AddressesList = new ArrayList<String>();
    	final List<String> ipv6AddressesList = new ArrayList<String>();		
		byte[] firstAddress = null;		
		
		String[] ipv4Addresses;		
		String[] ipv6Addresses;		
		
		for (Iterator<InetSocketAddress> iterator = sockAddrs.iterator(); iterator.hasNext();) {
			
			InetAddress nextAddress = iterator.next().getAddress();
			
			if (nextAddress == null) {
				continue;
			}
			
			if (firstAddress == null) {
				firstAddress  = nextAddress.getAddress();
			}
			
			if (Inet4Address.class.isInstance(nextAddress)) {
				ipv4AddressesList.add(nextAddress.getHostAddress());
			}
			
			else if (Inet6Address.class.isInstance(nextAddress)) {
				ipv6AddressesList.add(nextAddress.getHostAddress());
			}
		}
		
		// The arrays are sized exactly, so toArray fills them in place instead of allocating new
		// ones.
		ipv4Addresses = new String[ipv4AddressesList.size()];
		ipv6Addresses = new String[ipv6AddressesList.size()];
		
		ipv4AddressesList.toArray(ipv4Addresses);
		ipv6AddressesList.toArray(ipv6Addresses);
		
		AddressList res = new AddressList();
		res.setIpv4Addresses(ipv4Addresses);
		res.setIpv6Addresses(ipv6Addresses);
		res.setFirstAddress(firstAddress);
				
		return res;
	}

	
	private native boolean isBlocking() throws SocketException;
	
	
	private native boolean dx() throws SocketException;


	private native void m(boolean blocking) throws SocketException;


	private native void a(boolean dataIoEnabled,  
								   boolean associationEventsEnabled,  
								   boolean addressEventsEnabled,  
								   boolean sendFailureEventsEnabled, 
								   boolean peerErrorEventsEnabled,  
								   boolean shutdownEventsEnabled,  
								   boolean partialDeliveryEventsEnabled,  
								   boolean adaptationEventsEnabled) throws SocketException;	
	

	private native void a(long assocId, 
			byte[] destinationAddress, 
			int port, int streamNumber, 
			short protocolId, 
			int streamSequenceNumber, 
			int timeToLive,
			int maxRetransmit, 
			int ppid, 
			byte flags) throws SocketException;
	

	private native void a(short numberOfOutStreams,
								   short numberOfInStreams,
								   short maxAttempts, 
								   short maxInitTimeoutSeconds) throws SocketException;

	
	private native void a(String[] ipv4Addresses, 
			String[] ipv6Addresses, 
			byte[] firstAddress, int port)  throws SocketException;
	
	
	private native void b(String[] ipv4Addresses,
			String[] ipv6Addresses,
			byte[] firstAddress,
			int port)  throws SocketException;
	
		
	private native void a(long associationId, boolean noDelay) throws SocketException;
	
	
	private native void a(Collection<InetAddress> addresses, long associationId);	
	
	
	private native void b(Collection<InetAddress> addresses, long associationId);
	
	
	private native int B(long associationId) throws SocketException;
	
	
	private native SctpMessage C(long timeout) throws SocketException;
	
	
	private native void a(byte[] data, SctpAssociationSettings settings) throws SocketException, WouldBlockException;


	private native void v(int snd_buffer) throws SocketException;
	
	
	private native void n(boolean blocking) throws SocketException;
	

	private native boolean dy() throws SocketException;
	

	private native int getReceiveBufferSize() throws SocketException;
	
	
	private native int getSendBufferSize() throws SocketException;
	
	
	private native void setReceiveBufferSize(int rcv_size) throws SocketException;
	

	private native void setSendBufferSize(int snd_buffer) throws SocketException;
	

	private native int dz() throws SocketException;
	

	private native void dA() throws SocketException;


	// A name without a dot goes to System.loadLibrary, which maps it to the platform file name; a
	// name with a dot is treated as a path for System.load, which needs an absolute path. init is
	// native too, so it can only run after loading.
	public static void loadNativeLibrary(String nativeLibName) {
		if (nativeLibName.indexOf(".") == -1)
			System.loadLibrary(nativeLibName);
		else
			System.load(nativeLibName);

		init();
	}
	
	
	private static native void init();
	

}
