/*
 * Builds, from configuration, the objects that make up a Diameter transport and session stack:
 * application ids, metadata, parsers, peers, connection threads, outbound channels, routing
 * tables, routers, session factories, executors, storage, codecs and peer selectors. Most methods
 * switch on the StandardType or TransportProtocol they are given, and many return null when no
 * branch matches, so callers have to check the result. Metadata from createMetaData drives the
 * rest: createPeer uses it to pick the framing input handler, and createOutboundChannel and
 * createConnectionsThread read the transport protocol and stack configuration from it. Apart from
 * the static logger, the methods share no state, and each call builds new objects.
 */
package com.zennetec;

import com.sun.nio.sctp.SctpChannel;
import com.zennetec.openblox.core.coding.AvpHandler;
import com.zennetec.openblox.core.coding.AvpRegistry;
import com.zennetec.openblox.core.coding.CharsetCodec;
import com.zennetec.openblox.core.coding.DelegatingAvpHandler;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.coding.StringCodec;
import com.zennetec.openblox.core.coding.TlsEncoder;
import com.zennetec.openblox.core.enums.Layer;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.RealmPolicy;
import com.zennetec.openblox.core.enums.StandardType;
import com.zennetec.openblox.core.enums.TransportProtocol;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.MessageHandler;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.storage.InternalStorage;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.AcceptingConnectionsThread;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.CodingHandler;
import com.zennetec.openblox.core.transport.ConnectionListener;
import com.zennetec.openblox.core.transport.ConnectionsThread;
import com.zennetec.openblox.core.transport.ConnectionsThreadWrapper;
import com.zennetec.openblox.core.transport.InputHandler;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.MultiHostConnectionsThread;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerSelector;
import com.zennetec.openblox.core.transport.PeerTable;
import com.zennetec.openblox.core.transport.RoutingTable;
import com.zennetec.openblox.core.transport.SctpConnectionsThread;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.Transport2;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.transport.io.ConnectionInfo;
import com.zennetec.openblox.core.transport.io.TcpTransport;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.transport.sctp.SctpTransport;
import com.zennetec.openblox.core.utils.ApplicationId;
import com.zennetec.openblox.core.utils.Scheme;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.UriFactory;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.configuration.ConfigurationUtils;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.core.utils.pools.ListBufferPool;
import com.zennetec.openblox.core.utils.pools.OnDemandBufferPool;
import com.zennetec.openblox.core.utils.threads.BaseThreadFactory;
import com.zennetec.openblox.core.utils.threads.ExecutorBase;
import com.zennetec.openblox.core.utils.threads.PooledHandlerQueue;
import com.zennetec.openblox.core.utils.threads.ThreadManager;
import com.zennetec.openblox.core.utils.threads.TrackingThreadFactory;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterAvpFactory;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.DiameterFramer;
import com.zennetec.openblox.diameter.coding.DiameterParser;
import com.zennetec.openblox.diameter.session.DiameterMessageHandler;
import com.zennetec.openblox.diameter.session.DiameterSessionFactory;
import com.zennetec.openblox.diameter.transport.DiameterMetaData;
import com.zennetec.openblox.diameter.transport.DiameterPeer;
import com.zennetec.openblox.diameter.transport.DiameterRouter;
import com.zennetec.openblox.diameter.transport.LastUsedPeerSelector;
import com.zennetec.openblox.diameter.transport.PrecedencePeerSelector;
import com.zennetec.openblox.diameter.transport.RandomPeerSelector;
import com.zennetec.openblox.diameter.transport.RealmTable;
import com.zennetec.openblox.diameter.transport.RoundRobinPeerSelector;
import com.zennetec.openblox.diameter.transport.SessionHashPeerSelector;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CoreFactory
{
   /**
    * Every failure path below logs through LoggingUtils to this logger instead of throwing, so the
    * warning is often the only trace of why a factory returned null.
    */
   static final Logger logger = Logger.getLogger(CoreFactory.class.getName());
   
   /**
    * Only the Diameter standard produces an id; any other standard type returns null without
    * reading the configuration.
    */
   public static ApplicationId createApplicationId(Configuration configuration, StandardType standardType)
   {
      DiameterApplicationId applicationId = null;
      if (standardType == StandardType.Diameter)
      {
         applicationId = new DiameterApplicationId();
         applicationId.init(configuration);
      }
     
      return applicationId;
   }

   public static AvpHandler createAvpHandler(AvpRegistry avpRegistry)
   {
      return new DelegatingAvpHandler(avpRegistry);
   }

   public static BufferPool createOnDemandBufferPool()
   {
      return new OnDemandBufferPool();
   }

   public static BufferPool createListBufferPool()
   {
      return new ListBufferPool();
   }

   /**
    * Connects to the first address in peerAddresses only and ignores any later entries. The
    * protocol and the connect timeout come from the peer metadata's own configuration, while the
    * configuration argument is what the new channel is initialised with. An empty address list
    * logs a warning and returns null. A protocol other than TCP or SCTP falls through the switch
    * and also returns null.
    */
   public static TransportChannel createOutboundChannel(List<InetSocketAddress> peerAddresses, ChannelPeer peer, ConnectionInfo connectionInfo, Configuration configuration) throws IOException
   {
      TransportChannel transportChannel = null;
      MetaData metaData = peer.getMetaData();
      Configuration stackConfig = metaData.getConfiguration();
      TransportProtocol transportProtocol = metaData.getTransportProtocol();
      SocketChannel socketChannel;
      switch (transportProtocol)
      {
      case TCP:
         socketChannel = SocketChannel.open();

         // The listener is called while the channel is still unconnected and blocking, so it can
         // act on the socket before the connect below.
         ConnectionListener listener = peer.getConnectionListener();
         if (listener != null)
         {
            listener.beforeConnecting(socketChannel, peer);
         }

         LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.CONNECTING,  peerAddresses, null);
         // Blocking mode is needed here because the timed connect on the channel's socket throws
         // IllegalBlockingModeException on a non-blocking channel.
         socketChannel.configureBlocking(true);
         // PeerConnectTimeout is in seconds and Socket.connect takes milliseconds as an int, so a
         // setting of 30 becomes 30000.
         int timeout = (int) TimeUnit.SECONDS.toMillis(stackConfig.getIntValue(Parameter.PeerConnectTimeout));
         if (!peerAddresses.isEmpty())
         {
            socketChannel.socket().connect(peerAddresses.get(0), timeout);
         }
         else
         {
            // The TCP channel is already open at this point, so it is closed before returning
            // null.
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_PEER_HOST, stackConfig, null);
            socketChannel.close();
            return null;
         }
         // The channel is switched to non-blocking only after the connect has finished, so later
         // reads and writes through the transport do not block.
         socketChannel.configureBlocking(false);
         transportChannel = new TcpTransport(socketChannel, peer, false, connectionInfo, false);
         transportChannel.init(configuration);
         // The channel is initialised before it is handed to its peer stack, so the stack only
         // ever receives a configured transport.
         transportChannel.getPeerStack().register(transportChannel);
         break;
      case SCTP:
         peer.getPeerConfiguration();
         SctpChannel sctpChannel = SctpChannel.open();
         LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.CONNECTING, peerAddresses, null);
         sctpChannel.configureBlocking(true);
         if (!peerAddresses.isEmpty())
         {
            // There is no timeout on this path: the blocking SCTP connect returns only when the
            // association is set up or fails with an exception.
            sctpChannel.connect(peerAddresses.get(0));
         }
         else
         {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_PEER_HOST, stackConfig, null);
            return null;
         }
         sctpChannel.configureBlocking(false);
         transportChannel = new SctpTransport(sctpChannel, peer, false, connectionInfo);
         transportChannel.init(configuration);
         transportChannel.getPeerStack().register(transportChannel);
         break;
      }

      return transportChannel;
   }

   /**
    * TCP yields either a single acceptor or, when HostIPAddresses is set, one acceptor per listed
    * address behind a MultiHostConnectionsThread. SCTP yields an accepting thread and an SCTP
    * thread joined in a ConnectionsThreadWrapper. Every thread built here gets its own freshly
    * opened Selector, and all of them share the same index.
    */
   public static ConnectionsThread createConnectionsThread(MetaData metaData, PeerTable peerTable, BufferPool bufferPool,
         ThreadManager threadManager, int index) throws IOException
   {
      TransportProtocol transportProtocol = metaData.getTransportProtocol();
      Configuration stackConfig = metaData.getConfiguration();
      ConnectionsThread connectionsThread = null;
      switch (transportProtocol)
      {
      case TCP:
         if (stackConfig.getStringValue(Parameter.HostIPAddresses) == null)
         {
            // if no multi host configuration option current is used
            connectionsThread = new AcceptingConnectionsThread(metaData, peerTable, bufferPool, Selector.open(),
                  threadManager, index);
         }
         else
         {
            // if multi host configuration option is used we'll create connection acceptors for all given addresses
            Map<InetSocketAddress, AcceptingConnectionsThread> acceptorsMap = new HashMap<InetSocketAddress, AcceptingConnectionsThread>();
            // The port from the stack's URI is passed as the default port when the HostIPAddresses
            // list is parsed.
            int defaultPort = metaData.getURI().getPort();
            List<InetSocketAddress> addresses = stackConfig.parseInetSocketAddressList(Parameter.HostIPAddresses, defaultPort);
            for (InetSocketAddress s : addresses)
            {
               AcceptingConnectionsThread acceptor = new AcceptingConnectionsThread(metaData, peerTable, bufferPool, Selector.open(), threadManager, index);
               acceptor.setLocalAddress(s);
               acceptor.init(stackConfig);
               // If an address appears twice, the later acceptor replaces the earlier one in the
               // map and a warning is logged, so the replaced acceptor, already initialised, is
               // not passed to MultiHostConnectionsThread.
               AcceptingConnectionsThread old = acceptorsMap.put(s, acceptor);
               if (old != null)
               {
                  // we already had thread creating this IP address
                  LoggingUtils.log(logger, Level.WARNING, LoggingEnum.ALREADY_HAD_KEY, s, old, null);
               }
            }
            connectionsThread = new MultiHostConnectionsThread(metaData, threadManager, acceptorsMap, index);
         }
         // Runs for both TCP branches; in the multi-host case each acceptor has already been
         // initialised on its own in the loop above.
         connectionsThread.init(stackConfig);
         break;
      case SCTP:
         // An SCTP thread is built only when the stack configuration has at least one Sctp child;
         // without one, a warning is logged and null is returned.
         List<Configuration> sctpConfigs = stackConfig.getChildren(Parameter.Sctp);
         if (sctpConfigs.isEmpty())
         {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_CONFIGURATION_PARAMETER,
                  Parameter.Sctp, stackConfig, null);
            return null;
         }
         Configuration sctpConfig = sctpConfigs.get(0);
         AcceptingConnectionsThread acceptingThread = new AcceptingConnectionsThread(metaData, peerTable, bufferPool, Selector.open(), threadManager, index);
         acceptingThread.init(stackConfig);
         SctpConnectionsThread sctpThread = new SctpConnectionsThread(metaData, peerTable, bufferPool, Selector.open(), threadManager, index);
         sctpThread.init(stackConfig);
         // Both threads are wrapped so that callers can handle the SCTP case as a single
         // ConnectionsThread.
         connectionsThread = new ConnectionsThreadWrapper(acceptingThread, sctpThread, threadManager, index);
         break;
      // Any transport protocol other than TCP or SCTP throws instead of returning null, unlike
      // most methods here.
      default:
         throw new IllegalArgumentException("Received transport protocol that does not have connection thread.");
      }

      return connectionsThread;
   }

   /**
    * Only Diameter gets a parser, built with a new DiameterAvpFactory for each call; other
    * standards return null.
    */
   public static ProtocolStack createProtocolStack(MetaData metaData)
   {
      ProtocolStack stack = null;
      StandardType standard = metaData.getStandardType();
      switch (standard)
      {
      case Diameter:
         stack = new DiameterParser(metaData, new DiameterAvpFactory());
         break;

      }

      return stack;
   }
   
   /**
    * A null storage logs a warning and returns null before the standard type is checked. For
    * Diameter, the transport is cast to DiameterRouter, so passing any other Transport2 throws
    * ClassCastException.
    */
   public static MessageHandler createMessageHandler(Storage storage, SessionFactory sessionFactory, StandardType standardType, Transport2 transport, RoutingTable routingTable)
   {
      MessageHandler handler = null;
      if (storage == null)
      {
         LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_CREATE_MISSING_VARIABLE, Storage.class.getSimpleName(), MessageHandler.class.getSimpleName(), null);
         return handler;
      }
      switch (standardType)
      {
      case Diameter:
         handler = new DiameterMessageHandler(storage, (DiameterRouter) transport, sessionFactory, routingTable);
         break;
      }
      
      return handler;
   }

   /**
    * For Diameter, the presence of a StackType entry selects CapabilitiesExchange over
    * DiameterMetaData. A ConfigurationException from init is logged and turned into a null return,
    * and other standard types return null without init.
    */
   public static MetaData createMetaData(Configuration configuration)
   {
      MetaData metaData = null;
      StandardType standardType = configuration.getStandardType();
      switch (standardType)
      {
      case Diameter:
         if (configuration.hasEntry(Parameter.StackType)) // stack type parameter is available in capabilities exchange stack configuration
         {
            metaData = new CapabilitiesExchange();
         }
         else
         {
            metaData = new DiameterMetaData();
         }
         break;
      }

      try
      {
         if (metaData != null)
         {
            metaData.init(configuration);
         }
         else
         {
            return null;
         }
      }
      catch (ConfigurationException ex)
      {
         LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_INITIATE, MetaData.class.getSimpleName(), configuration, ex);
         return null;
      }

      return metaData;
   }

   /**
    * Copies PeerConnectTimeout and TWTimer from the stack configuration into the peer's
    * configuration before building metadata from it. When the stack configuration has a J2EE child
    * and the call comes from the session layer, creation is left to the stack itself. Otherwise a
    * DiameterPeer is built for the TransportStack, wired to a DiameterFramer and initialised. A
    * metadata failure, a non-Diameter stack or an unhandled transport protocol returns null.
    */
   public static Peer createPeer(Configuration config, Stack stack, Layer from)
   {
      LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.CREATING,  Peer.class.getSimpleName(),
            config, from, null);

      DiameterPeer diameterPeer = null;
      MetaData stackMetaData = stack.getMetaData();
      Configuration stackConfig = stackMetaData.getConfiguration();
      ConfigurationUtils.setInheritedValues(
            new Parameter[] { Parameter.PeerConnectTimeout, Parameter.TWTimer },
            stackConfig, config);
      MetaData metaData = createMetaData(config);
      if (metaData == null)
      {
         return null;
      }

      List<Configuration> j2eeConfigs = stackConfig.getChildren(Parameter.J2EE);
      // The J2EE children are checked for both null and emptiness, so either one counts as not
      // using J2EE.
      boolean useJ2EE = j2eeConfigs != null && !j2eeConfigs.isEmpty();

      if (useJ2EE && from == Layer.SESSION)
      {
         return stack.createPeer(metaData);
      }
      else
      {
         // The stack is cast to TransportStack, so this path needs a stack of that type.
         diameterPeer = new DiameterPeer((TransportStack) stack, metaData);

         InputHandler inputHandler = null;
         StandardType standardType = stackMetaData.getStandardType();
         switch (standardType)
         {
         case Diameter:
            TransportProtocol transportProtocol = metaData.getTransportProtocol();
            switch (transportProtocol)
            {
            // TCP and SCTP currently get the same DiameterFramer; the separate cases leave room
            // for each protocol to get its own framing.
            case TCP:
               inputHandler = new DiameterFramer(diameterPeer);
               break;
            case SCTP:
               inputHandler = new DiameterFramer(diameterPeer);
               break;
            default:
               return null;
            }
            break;
         default:
            return null;
         }
         // The framer is initialised with the stack's configuration, not the peer's, and attached
         // to the peer only after init.
         inputHandler.init(stackConfig);
         TransportHelper.attachCallback(diameterPeer, inputHandler);

         // Only a mutable peer configuration receives defaults. StandardType,
         // PeerMessageBlockingQueueCapacity and PeerBlockingSend are copied from the stack
         // configuration only when the peer has no entry of its own, so explicit peer settings
         // win. An immutable configuration reaches init unchanged.
         if (MutableConfiguration.class.isInstance(config))
         {
            MutableConfiguration peerConfig = (MutableConfiguration) config;
            if (!peerConfig.hasEntry(Parameter.StandardType))
            {
               peerConfig.set(Parameter.StandardType,
                     stackConfig.getStandardType());
            }
            if (!peerConfig.hasEntry(Parameter.PeerMessageBlockingQueueCapacity))
            {
               peerConfig.set(Parameter.PeerMessageBlockingQueueCapacity, stackConfig.getIntValue(Parameter.PeerMessageBlockingQueueCapacity));
            }
            if (!peerConfig.hasEntry(Parameter.PeerBlockingSend))
            {
               peerConfig.set(Parameter.PeerBlockingSend, stackConfig.getBooleanValue(Parameter.PeerBlockingSend));
            }
         }

         // Runs after the defaults above are filled in, so init can read them from config.
         diameterPeer.init(config);

         return diameterPeer;

      }
   }
   
   /**
    * Adds a peer for a URL at run time by appending a new PeerTable child to the stack
    * configuration and passing it to peerTable.addPeer. The URL is parsed, with AAA as the default
    * scheme, before anything is changed, so a non-mutable configuration or a bad URL returns null
    * and leaves the stack configuration untouched. The result of addPeer is cast to ChannelPeer.
    */
   public static ChannelPeer addPeer(PeerTable peerTable, String url, Configuration stackConfig)
   {
      if (!MutableConfiguration.class.isInstance(stackConfig))
      {
         LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MUTABLE_CONFIGURATION_NOT_SUPPORTED_NOT_ADDING_PEER, url, null);
         return null;
      }
      URI uri;
      try
      {
         uri = UriFactory.parseUri(url, Scheme.AAA.value);
      }
      catch (URISyntaxException ex)
      {
         LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_FROM, URI.class.getSimpleName(), url, ex);
         return null;
      }
      
      MutableConfiguration mutableStackConfig = (MutableConfiguration) stackConfig;
      MutableConfiguration peerConfig = mutableStackConfig.addConfiguration(Parameter.PeerTable);

      // The first DynamicPeer child, if there is one, acts as a template whose table parameters
      // are copied into the new peer configuration; any further DynamicPeer children are ignored.
      Parameter[] tableParameters = Parameter.DynamicPeer.getTableParameters();
      List<Configuration> dynamicPeerConfigs = stackConfig.getChildren(Parameter.DynamicPeer);
      if (dynamicPeerConfigs.size() > 0)
      {
         Configuration dynamicPeerConfig = dynamicPeerConfigs.get(0);
         ConfigurationUtils.setInheritedValues(tableParameters, dynamicPeerConfig, (Configuration) peerConfig);
      }
      // Failover is turned off for every peer added this way, and the URI is stored in the string
      // form that the parser produced.
      peerConfig.set(Parameter.PeerPerformFailover, Boolean.FALSE);
      peerConfig.set(Parameter.URI, uri.toString());
      // The timeout parameters are inherited from the stack configuration, in the same way as in
      // createPeer.
      ConfigurationUtils.setInheritedValues(
            new Parameter[] { Parameter.PeerConnectTimeout, Parameter.TWTimer },
            (Configuration) mutableStackConfig, (Configuration) peerConfig);
      return (ChannelPeer) peerTable.addPeer((Configuration) peerConfig);
   }
   
   /**
    * Builds the Diameter router for a stack from that stack's own routing table, peer table and
    * metadata. The routing table must be a RealmTable and the metadata a CapabilitiesExchange, or
    * the casts throw. Other standards return null.
    */
   public static Transport2 createInputHandler(Stack stack, BufferPool bufferPool)
   {
      RoutingTable routingTable = stack.getRoutingTable();
      PeerTable peerTable = stack.getPeerTable();
      MetaData metaData = stack.getMetaData();
      StandardType standardType = metaData.getStandardType();
      switch (standardType)
      {
      case Diameter:
         return new DiameterRouter((RealmTable) routingTable, peerTable, bufferPool, (CapabilitiesExchange) metaData);
      default:
         return null;
      }
   }
   
   /**
    * A Diameter stack gets a RealmTable built over the given peer table; any other standard
    * returns null.
    */
   public static RoutingTable createRoutingTable(PeerTable peerTable, MetaData metaData)
   {
      RoutingTable routingTable = null;
      StandardType standardType = metaData.getStandardType();
      switch (standardType)
      {
      case Diameter:
         routingTable = new RealmTable(peerTable);
         break;
      default:
         break;
      }
      
      return routingTable;
   }

   /**
    * The Diameter session factory is initialised with the configuration held by the metadata, not
    * a separate one; other standards return null.
    */
   public static SessionFactory createSessionFactory(Network network, Stack stack, MetaData metaData, Layer layer)
   {
      SessionFactory sessionFactory = null;
      StandardType standardType = metaData.getStandardType();
      switch (standardType)
      {
      case Diameter:
         sessionFactory = new DiameterSessionFactory(network, stack);
         sessionFactory.init(metaData.getConfiguration());
         break;
      default:
         break;      
      }
      
      return sessionFactory;
   }

   /**
    * Every executor is a PooledHandlerQueue whose threads come from the given factory and whose
    * settings come from init.
    */
   public static ExecutorBase createExecutor(Configuration configuration, BaseThreadFactory threadFactory)
   {
      PooledHandlerQueue executor = new PooledHandlerQueue(threadFactory);
      executor.init(configuration);
      return executor;
   }

   public static Storage createStorage(Stack stack)
   {
      return new InternalStorage(stack);
   }
   
   /**
    * The coding handler is a TlsEncoder bound to the peer and initialised before it is returned,
    * so callers receive it ready for use.
    */
   public static CodingHandler createCodingHandler(ChannelPeer peer, Configuration configuration)
   {
      TlsEncoder tlsEncoder = new TlsEncoder(peer);
      tlsEncoder.init(configuration);
      return tlsEncoder;
   }
   
   /**
    * The factory is initialised here, so callers never see it before init has run.
    */
   public static BaseThreadFactory createThreadFactory()
   {
      TrackingThreadFactory threadFactory = new TrackingThreadFactory("PT");
      threadFactory.init();
      return threadFactory;
   }
   
   /**
    * Command code and application id are read at offset 0, so the buffer must hold the message
    * header starting at that offset. The protocol stack is cast to DiameterParser whatever
    * standard it was built for. Only requests are given the buffer pool; answers are parsed
    * without it.
    */
   public static Message parseMessage(ProtocolStack protocolStack, ByteBuffer buffer, int messageLength, boolean isRequest, BufferPool bufferPool) throws ValidationException
   {
      Message message = null;
      int code = DiameterCodecUtils.getCommandCode(buffer, 0);
      long applicationId = DiameterCodecUtils.getApplicationId(buffer, 0);
      
      if (isRequest)
      {
         message = ((DiameterParser) protocolStack).parseRequest(buffer, messageLength, code, applicationId, bufferPool);
      }
      else
      {
         message = ((DiameterParser) protocolStack).parseAnswer(buffer, messageLength, code, applicationId);
      }
      
      return message;
   }
   
   /**
    * Only Diameter reads Origin-Host from the raw message buffer; any other standard gets
    * defaultValue back unchanged.
    */
   public static String getOriginHost(ByteBuffer msgBuffer, StandardType standardType, String defaultValue)
   {
      switch (standardType)
      {
      case Diameter:
         return DiameterCodecUtils.getOriginHost(msgBuffer);
         
      default:
         return defaultValue;
         
      }
   }

   /**
    * A null policy, External and any policy without a case all return null, so the caller has to
    * handle a missing selector. Every other case builds a new selector on each call, so selector
    * state such as a round-robin position is not shared between callers.
    */
   public static PeerSelector createPeerSelector(RealmPolicy type)
   {
      if (type == null)
      {
         return null;
      }
      
      switch (type)
      {
      case Randomize:
         return new RandomPeerSelector();
      case RoundRobin:
         return new RoundRobinPeerSelector();
      case ByPrecedence:
         return new PrecedencePeerSelector();
      case LastUsed:
         return new LastUsedPeerSelector();
      case Hash:
         return new SessionHashPeerSelector();
      case External:
         return null;
      default:
         return null;
      }
   }

   /**
    * The given encoding name is passed straight to CharsetCodec, which is returned as the
    * StringCodec.
    */
   public static StringCodec createStringCodec(String encoding)
   {
      return new CharsetCodec(encoding);
   }

}
