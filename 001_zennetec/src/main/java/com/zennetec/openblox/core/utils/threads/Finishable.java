package com.zennetec.openblox.core.utils.threads;

/**
 * Lets a caller ask an object whether all its work is finished.
 */
public interface Finishable {

    /**
     * Determines if all work is finished
     * @return <code>true</code> if all work is finished
     */
    public boolean isFinished();
}
