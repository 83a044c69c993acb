/*
 * Wraps a Writer so that each string passed to write(String) is prefixed with a syslog priority
 * tag built from a facility and a level. Write, flush and close failures are reported to a
 * java.util.logging ErrorManager instead of being thrown.
 */
package com.zennetec.openblox.core.utils.logging.syslog;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.logging.ErrorManager;

public final class SyslogWriter extends FilterWriter {

    private int facility;

    private int level;

    private ErrorManager errorManager;

    public SyslogWriter(final Writer out,
                        final int facility,
                        final ErrorManager errorManager) {
        super(out);
        // The error manager is set first because every other method reports through it, and it may
        // never be null.
        setErrorManager(errorManager);
        setSyslogFacility(facility);
    }

    public final void setErrorManager(final ErrorManager errorManager) {
        if (errorManager == null) {
            throw new IllegalArgumentException(
                    "Attempted to set null ErrorHandler.");
        }
        this.errorManager = errorManager;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public final void setSyslogFacility(final int facility) {
        this.facility = facility;
    }

    /**
     * The tag is facility | level in angle brackets: with facility 128 and level 3, "msg" goes out
     * as "<131>msg". The OR equals a sum only when the facility's low three bits are clear. The
     * level stays 0 until setLevel is called, and the other write overloads inherited from
     * FilterWriter pass text through without a tag.
     */
    public void write(final String string) {
        final String sendBuffer = new StringBuffer()
                .append('<').append(facility | level).append('>')
                .append(string).toString();
        try {
            out.write(sendBuffer);
        } catch (IOException e) {
            errorManager.error(
                    "Failed to write [" + sendBuffer + "].",
                    e, ErrorManager.WRITE_FAILURE);
        }
    }

    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            errorManager.error(
                    "Failed to flush writer,", e, ErrorManager.FLUSH_FAILURE);
        }
    }

    public void close() throws IOException {
        try {
            super.close();
        } catch (IOException e) {
            errorManager.error(
                    "Failed to close writer,", e, ErrorManager.CLOSE_FAILURE);
        }
    }
}
