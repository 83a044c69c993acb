package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.coding.Message;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 *  Holds two string values and a pending message.
 */
public class SessionCredentials{
    /**
     * Holds two strings and a message. Only the two strings are written out.
     */
    private String authKey;
    private String authSecret;
    private Message pendingMessage;

    /**
     * Order is key, then secret, and a reader must match it. writeUTF fails for strings over 65535
     * encoded bytes. A string never set is written as empty.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeUTF(authKey == null ? "" : authKey);
        out.writeUTF(authSecret == null ? "" : authSecret);
    }

    public void readExternal(ObjectInput in) throws IOException {
        authKey = in.readUTF();
        authSecret = in.readUTF();
    }

    public SessionCredentials(){}

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getAuthSecret() {
        return authSecret;
    }

    public void setAuthSecret(String authSecret) {
        this.authSecret = authSecret;
    }

    public Message getPendingMessage() {
        return pendingMessage;
    }

    public void setPendingMessage(Message message) {
        this.pendingMessage = message;
    }
}
