/*
 * Hands one answer Message from a delivering thread to a waiting one. setAnswer stores the answer
 * and wakes a waiter, and get(timeout, unit) waits on the same lock and takes the answer, leaving
 * the slot empty for the next exchange. All access to the slot goes through lock. The untimed get
 * and cancel throw UnsupportedOperationException.
 */
package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Logger;

public class AnswerFuture implements Future {
    static final Logger logger = Logger.getLogger(AnswerFuture.class.getName());
    private boolean skipNext;
    private Message answer;
    private final Object lock = new Object();

    public boolean cancel(boolean mayInterruptIfRunning) {
        throw new UnsupportedOperationException("Cancelling future task is not supported");
    }

    public boolean isCancelled() {
        return false;
    }

    /**
     * True only while a delivered answer has not yet been taken by get.
     */
    public boolean isDone() {
        synchronized (lock) {
            return answer != null;
        }
    }

    public Object get() throws InterruptedException, ExecutionException {
        throw new UnsupportedOperationException("get() is not supported. Instead use get(long timeout, TimeUnit unit)");
    }

    public Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // The conversion truncates: 1500 microseconds becomes 1 ms. Anything under 1 ms is raised
        // to 1 ms, since wait(0) has no time limit.
        long timeoutMillis = TimeUnit.MILLISECONDS.convert(timeout, timeUnit);
        if (timeoutMillis == 0) {
            timeoutMillis = 1;
        }
        Message currentAnswer;
        synchronized (lock) {
            // An answer that arrived before this call is returned at once and the slot cleared, so
            // a second get waits again.
            if (answer != null) {
                currentAnswer = answer;
                answer = null;
                return currentAnswer;
            } else if (skipNext) {
                skipNext = false;
                return null;
            }

            try {
                // wait until an answer is delivered or the timeout expires
                lock.wait(timeoutMillis);

                // Whatever is in the slot is taken here. It is null when the time ran out, when
                // resetAnswer woke this thread, or after a spurious wakeup, and no
                // TimeoutException is thrown.
                currentAnswer = answer;
                answer = null;
                return currentAnswer;
            } catch (InterruptedException e) {
                LoggingUtils.warning(logger, "Cannot wait for an answer", e);
                throw e;
            }
        }
    }

    /**
     * Overwrites any answer not yet taken; notify wakes at most one waiting get.
     */
    protected void setAnswer(Message message) {
        synchronized (lock) {
            this.answer = message;
            lock.notify();
        }
    }

    /**
     * Drops any pending answer and wakes one waiter, whose get then returns null.
     */
    protected void resetAnswer() {
        synchronized (lock) {
            if (this.answer != null) {
                LoggingUtils.warning(logger, "Already have answer " + this.answer);
                this.answer = null;
            }
            lock.notify();
        }
    }
}
