package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.transport.RedirectListener;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;

/**
 * Receives each Diameter answer both when it arrives and when it is sent.
 */
public interface DiameterAnswerHandler extends RedirectListener {

    void onAnswerReceived(DiameterAnswer diameterAnswer);

    void onAnswerSent(DiameterAnswer diameterAnswer);

    /**
     * Called with an answer whose Result-Code is 3006 (redirect indication), before it is
     * delivered to its session.
     */
    void handleRedirect(DiameterAnswer diameterAnswer);
}
