/*
 * Sends each loggable java.util.logging record as its own plain-text email over SMTP. The
 * constructor reads the level, formatter, recipients, sender, host, credentials and subject from
 * LogManager properties keyed by the class name. Each host or credential setter rebuilds the
 * shared mail Session through updateSession. publish passes only records that isLoggable accepts,
 * which also needs that Session to exist; send then formats the record with the formatter's head
 * and tail and hands a one-part MIME message to Transport. Send failures go to the handler's
 * ErrorManager instead of being thrown.
 */
package com.zennetec.openblox.core.utils.logging.smtp;

import java.util.Date;
import java.util.Properties;
import java.util.logging.ErrorManager;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class SMTPHandler extends Handler {

    private String toAddress;

    /**
     * Parsed form of toAddress, replaced by setTo whenever the address string parses.
     */
    private InternetAddress[] toRecipients;

    private String fromAddress;

    private InternetAddress fromInternetAddress;

    private String subject;

    private String smtpHost;

    private String smtpUsername;

    private String smtpPassword;

    /**
     * Rebuilt by updateSession on every host, username or password change and null until the first
     * of those runs; while it is null, isLoggable rejects every record.
     */
    private Session session;

    public SMTPHandler() {
        super();
        final String prefix = getClass().getName();
        final LogManager logManager = LogManager.getLogManager();

        // A missing or unparsable .level property falls back to WARNING; Level.parse accepts level
        // names such as SEVERE as well as numeric values.
        String value = logManager.getProperty(prefix + ".level");
        if (value == null) {
            setLevel(Level.WARNING);
        } else {
            try {
                setLevel(Level.parse(value.trim()));
            } catch (Exception e) {
                setLevel(Level.WARNING);
            }
        }

        value = logManager.getProperty(prefix + ".formatter");
        Formatter formatter = null;
        if (value == null) {
            formatter = new SimpleFormatter();
        } else {
            // The formatter class is loaded through the system class loader and needs a public
            // no-arg constructor; any failure, including a class that is not a Formatter, silently
            // falls back to SimpleFormatter.
            try {
                final ClassLoader systemClassLoader =
                        ClassLoader.getSystemClassLoader();
                final Class formatterClass =
                        systemClassLoader.loadClass(value);
                formatter = (Formatter) formatterClass.newInstance();
            } catch (Exception e) {
                formatter = new SimpleFormatter();
            }
        }
        setFormatter(formatter);

        // setTo has to run before setFrom and setSmtpHost, because both throw
        // IllegalArgumentException while toAddress is still empty; a missing .to, .smtpUsername or
        // .smtpPassword property makes the constructor itself throw.
        value = logManager.getProperty(prefix + ".to");
        setTo(value);

        value = logManager.getProperty(prefix + ".from");
        setFrom(value);

        value = logManager.getProperty(prefix + ".smtpHost");
        setSmtpHost(value);

        // The username is set before the password, so the first authenticator is built with a null
        // password; setSmtpPassword then rebuilds the Session with both values.
        value = logManager.getProperty(prefix + ".smtpUsername");
        setSmtpUsername(value);

        value = logManager.getProperty(prefix + ".smtpPassword");
        setSmtpPassword(value);

        value = logManager.getProperty(prefix + ".subject");
        setSubject(value);
    }

    @Override
    public synchronized void publish(final LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        send(record);
    }

    @Override
    public boolean isLoggable(final LogRecord record) {
        return !((record == null) || (session == null))
                && super.isLoggable(record);
    }

    @Override
    public final synchronized void close() {
    }

    public String getTo() {
        return toAddress;
    }

    /**
     * Builds one MimeMessage per record in the current Session; the body is head, formatted record
     * and tail, so a formatter such as XMLFormatter yields a complete document in every mail.
     */
    private void send(final LogRecord record) {
        final MimeMessage message = new MimeMessage(session);
        try {
            // Without a configured sender, setFrom() lets JavaMail derive a default sender from
            // the Session properties or the local host.
            if (fromAddress != null) {
                message.setFrom(fromInternetAddress);
            } else {
                message.setFrom();
            }

            // toRecipients can hold several addresses taken from a comma-separated to value.
            message.setRecipients(Message.RecipientType.TO, toRecipients);

            if (subject != null) {
                message.setSubject(subject);
            }

            final MimeBodyPart part = new MimeBodyPart();
            final StringBuffer body = new StringBuffer();
            final String head = getFormatter().getHead(this);
            if (head != null) {
                body.append(head);
            }
            body.append(getFormatter().format(record));
            final String tail = getFormatter().getTail(this);
            if (tail != null) {
                body.append(tail);
            }
            // The MIME type comes from getContentType, so a subclass can change it without
            // touching send.
            part.setContent(body.toString(), getContentType());

            final Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(part);
            message.setContent(multipart);

            message.setSentDate(new Date());

            Transport.send(message);
        } catch (Exception e) {
            // Any failure, including connection or authentication errors, is passed to the
            // ErrorManager as WRITE_FAILURE, so logging never throws into the caller.
            reportError("sendBuffer", e, ErrorManager.WRITE_FAILURE);
        }
    }

    /**
     * Subclasses can override this, for example to return text/html when their formatter emits
     * markup.
     */
    protected String getContentType() {
        return "text/plain";
    }

    public String getFrom() {
        return fromAddress;
    }

    public String getSubject() {
        return subject;
    }

    public String getSmtpHost() {
        return smtpHost;
    }

    @Override
    public final synchronized void flush() {
    }

    /**
     * Stores the sender and parses it into fromInternetAddress; a string that JavaMail cannot
     * parse raises IllegalArgumentException wrapping the AddressException. The guard tests
     * toAddress, so setTo must already have run.
     */
    public final void setFrom(final String from) {
        fromAddress = from;
        if ((toAddress == null) || (toAddress.length() < 1)) {
            throw new IllegalArgumentException("\"from\" has to be defined");
        }
        try {
            fromInternetAddress = new InternetAddress(from);
        } catch (AddressException e) {
            throw new IllegalArgumentException(
                    "could not parse \"from\" address [" + from + "].", e);
        }
    }

    public final void setTo(final String to) {
        if ((to == null) || (to.length() < 1)) {
            throw new IllegalArgumentException("\"to\" has to be defined");
        }
        toAddress = to;
        try {
            toRecipients = InternetAddress.parse(to, true);
        } catch (AddressException e) {
            throw new IllegalArgumentException(
                    "could not parse \"to\" address [" + to + "].", e);
        }
    }

    /**
     * A null subject leaves the Subject header unset in send.
     */
    public final void setSubject(final String subject) {
        this.subject = subject;
    }

    /**
     * Requires toAddress to be set, then rebuilds the Session; a null host is accepted and leaves
     * mail.smtp.host to whatever the system properties supply.
     */
    public final void setSmtpHost(final String smtpHost) {
        if ((toAddress == null) || (toAddress.length() < 1)) {
            throw new IllegalArgumentException(
                    "\"smtpHost\" has to be defined");
        }
        this.smtpHost = smtpHost;
        updateSession();
    }

    public String getSmtpPassword() {
        return smtpPassword;
    }

    /**
     * Null or empty values are rejected; the Session is rebuilt so that the authenticator picks up
     * the new password.
     */
    public final void setSmtpPassword(final String smtpPassword) {
        if ((smtpPassword == null) || (smtpPassword.length() < 1)) {
            throw new IllegalArgumentException(
                    "\"smtpPassword\" has to be defined");
        }
        this.smtpPassword = smtpPassword;
        updateSession();
    }

    public final String getSmtpUsername() {
        return smtpUsername;
    }

    /**
     * Null or empty values are rejected; rebuilding the Session adds mail.smtp.user and turns
     * authentication on.
     */
    public final void setSmtpUsername(final String smtpUsername) {
        if ((smtpUsername == null) || (smtpUsername.length() < 1)) {
            throw new IllegalArgumentException(
                    "\"smtpUsername\" has to be defined");
        }
        this.smtpUsername = smtpUsername;
        updateSession();
    }

    @Override
    public String toString() {
        // Lists host, sender, recipients, subject, formatter and level, one per line; the username
        // and password are left out.
        final StringBuffer sb = new StringBuffer();
        sb.append("SmtpHost=");
        sb.append(String.valueOf(getSmtpHost()));
        sb.append("\nFrom=");
        sb.append(String.valueOf(getFrom()));
        sb.append("\nTo=");
        sb.append(String.valueOf(getTo()));
        sb.append("\nSubject=");
        sb.append(String.valueOf(getSubject()));
        sb.append("\nFormatter=");
        sb.append(String.valueOf(getFormatter()));
        sb.append("\nLevel=");
        sb.append(String.valueOf(getLevel()));
        return sb.toString();
    }

    private synchronized void updateSession() {
        // System properties act as defaults behind this Properties object, so values put here
        // override matching mail.smtp settings while all other system settings still apply.
        final Properties props = new Properties(System.getProperties());

        if (getSmtpHost() != null) {
            props.put("mail.smtp.host", getSmtpHost());
        }

        Authenticator authenticator = null;
        if (getSmtpUsername() != null) {
            authenticator = new Authenticator() {

                // The credentials are captured once, when the authenticator is created, which is
                // why every setter that changes them calls updateSession again.
                private PasswordAuthentication credentials =
                        new PasswordAuthentication(getSmtpUsername(),
                                getSmtpPassword());

                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return credentials;
                }
            };

            props.put("mail.smtp.user", getSmtpUsername());
            // Authentication is switched on only when a username exists; without one the Session
            // is created with a null authenticator.
            props.put("mail.smtp.auth", "true");
        }

        // getInstance returns a new Session rather than the shared default one, and debug output
        // is enabled on it.
        session = Session.getInstance(props, authenticator);
        session.setDebug(true);
    }
}
