/*
 * Flag rules, each of which checks an actual flag value against what it expects.
 */
package com.zennetec.openblox.diameter.enums;

public enum FlagRule {
    Must (true),
    May (true),
    ShouldNot (false),
    MustNot (false);

    private final boolean expectedValue;

    FlagRule(boolean expectedValue) {
        this.expectedValue = expectedValue;
    }

    /**
     * May accepts either value. Must passes only true, and ShouldNot and MustNot pass only false.
     */
    public boolean isValid(boolean value){
        return this == May || value == expectedValue;
    }
}
