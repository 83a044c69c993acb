package com.zennetec.openblox.diameter.coding;

/**
 * Abstract rule set based on MessageRules.
 */
public abstract class AbstractRuleSet extends MessageRules {
    /**
     * @param permitUnlisted whether AVPs with no rule are permitted
     */
    protected AbstractRuleSet(boolean permitUnlisted) {
        // Adds no rules of its own. Subclasses register them through MessageRules.
        super(permitUnlisted);
    }
}
