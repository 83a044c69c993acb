/*
 * Defines a sample task that prints its number when run and orders itself against another
 * NumberedTask by number.
 */
package com.zennetec.openblox.core.scheduling;

public class NumberedTask<T> implements Task<T> {
    private final int id;

    public NumberedTask(int id) {
        this.id = id;
    }

    public void run() {
        System.out.println("Running number " + id);
    }

    @Override
    public int compareTo(Object o) {
        NumberedTask<T> other = (NumberedTask<T>)o;
        if (id == other.id) {
            return 0;
        } else {
            // Example: ids 3 and 7 give -4, so the task with the lower number sorts first.
            return id - other.id;
        }
    }
}
