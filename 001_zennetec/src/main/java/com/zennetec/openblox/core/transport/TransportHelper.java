/*
 * Static methods that forward to a single member of a stack, transport stack, peer, channel peer,
 * channel, network, realm or peer table, and return its result unchanged. Only two add logic of
 * their own. isThreadRunning returns false when no connections thread exists, and otherwise
 * reports whether the caller runs on that thread. closeTransport skips a null peer or one that is
 * already closed. The class keeps no state, so its calls need no order beyond what the forwarded
 * members require.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.coding.AvpHandler;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.enums.Runner;
import com.zennetec.openblox.core.exceptions.StackClosedValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.PendingRequestTask;
import com.zennetec.openblox.core.transport.io.ChannelAccessor;
import com.zennetec.openblox.core.transport.io.Frame;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.core.utils.threads.ThreadManager;
import com.zennetec.openblox.core.utils.threads.NamedTask;
import com.zennetec.openblox.core.utils.threads.RunnerTimerTask;
import com.zennetec.openblox.diameter.coding.DiameterRequest;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Static accessors to inner transport functionality.
 *
 */
public class TransportHelper {
	
	public static BufferPool getBufferPool(Stack stack) {
		return stack.getBufferPool();
	}
	
	public static ProtocolStack getCodec(Stack stack) {
		return stack.getMessageParser();
	}
	
	/**
	 * This removes the entry keyed by hbhId rather than just reading it, so a second call with the
	 * same id does not get the same message back.
	 */
	public static Message takePendingRequest(Peer peer, long hbhId) {
		return peer.removePendingRequest(hbhId);
	}
	
	public static void processMessage(Peer peer, Message message) throws ValidationException {
		peer.route(message);
	}
	
	public static void sendRequestMessage(Peer peer, Message message) throws ValidationException {
		peer.sendRequest(message);
	}
	
	public static void setPeerState(Peer peer, PeerState state) {
		peer.setState(state);
	}
	
	public static ThreadManager getThreadManager(TransportStack stack) {
		return stack.getThreadManager();
	}
	
	/**
	 * Returns true only when the calling thread is the stack's connections thread.
	 */
	public static boolean isThreadRunning(TransportStack stack) {
		ConnectionsThread connectionsThread = stack.getConnectionsThread();
		if(connectionsThread == null)
			return false;
		
		return connectionsThread.isCurrentThread();
	}
	
	/**
	 * Runs the same thread check through the transport stack of the given peer.
	 */
	public static boolean isConnectionThreadActive(ChannelPeer channelPeer) {
		return isThreadRunning(channelPeer.getTransportStack());
	}

	public static void setRawBytes(TransportChannel channel, byte[] bytes) {
		ChannelAccessor.setRawBytes(channel, bytes);
	}

	public static TransportStack getTransportStack(ChannelPeer channelPeer) {
		return channelPeer.getTransportStack();
	}

	/**
	 * If the stack is closed, it may throw StackClosedValidationException, which is passed on to
	 * the caller.
	 */
	public static RunnerTimerTask scheduleTask(Stack stack, NamedTask task, long delay, 
			boolean isFixedRate, Runner runner) throws StackClosedValidationException  {
		return stack.schedule(task, delay, isFixedRate, runner);
	}
	
	public static boolean schedulePendingRequest(Stack stack, PendingRequestTask task, 
			long answerTimeout) throws StackClosedValidationException {
		return stack.schedulePendingRequest(task, answerTimeout);
	}

	public static void attachHandler(ChannelPeer channelPeer, PeerStateMachine stateMachine) {
		channelPeer.setStateMachine(stateMachine);
	}
	
	public static void attachCallback(ChannelPeer channelPeer, InputHandler inputHandler) {
		channelPeer.setInputHandler(inputHandler);
	}

	public static RoutingTable getRoutingTable(Network network) {
		return network.getRoutingTable();
	}

	public static Network getNetwork(Stack stack) {
		return stack.getNetwork();
	}
	
	public static List<URI> getUris(Realm realm) {
		return realm.getUris();
	}

	public static boolean isChannelOpen(TransportChannel channel) {
		return channel.isOpen();
	}

	public static void notifyConnectionRejected(PeerTable peerTable, SocketAddress socketAddress) {
		peerTable.connectionRejected(socketAddress);
	}

	/**
	 * Returns the count reported by ChannelAccessor.readInto for this buffer.
	 */
	public static int readChannel(TransportChannel channel, ByteBuffer byteBuffer) throws IOException {
		return ChannelAccessor.readInto(channel, byteBuffer);
	}
	
	/**
	 * TransportChannel.flushWrites calls this on an IOException. The null and isClosed checks keep
	 * closeCurrentChannel from running on a missing or already closed peer.
	 */
	public static void closeTransport(ChannelPeer channelPeer) {
		if(channelPeer != null && !channelPeer.isClosed()) {
			channelPeer.closeCurrentChannel();
		}	
	}

	/**
	 * Returns whatever handleMessage reports for this request on the given connection.
	 */
	public static boolean deliverDiameterRequest(TransportStack transportStack, DiameterRequest request, ChannelPeer connection) throws ValidationException {
		return transportStack.handleMessage(request, connection);
	}

	/**
	 * Reports the peer's isConnecting flag.
	 */
	public static boolean isPeerActive(Peer peer) {
		return peer.isConnecting();
	}

	public static AvpHandler getMessageCoder(Stack stack) {
		return stack.getMessageEncoder();
	}

	public static Transport2 getSessionManager(Stack stack) {
		return stack.getDispatcher();
	}

	/**
	 * Hands the frame to the peer's outputHandler.encode and returns its result; nothing is read
	 * from a channel here.
	 */
	public static boolean readPayload(ChannelPeer channelPeer, Frame frame) throws IOException{
		return channelPeer.outputHandler.encode(frame);
	}
}
