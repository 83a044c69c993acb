/*
 * Lists every menu and menu entry, each with the key that selects it and the entries it offers.
 * InputMenu registers those keys, and createMenu makes a new InputMenu for a constant on every
 * call.
 */
package com.zennetec.openblox.core.utils.input;

import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.logging.StringUtils;

public enum InputType
{
    SwitchStatisticButton("s",null),
    StatisticInterval("i",null),
    /**
     * Submenu arrays name only constants declared above them. Keys such as "s" repeat across types
     * and need to be unique only within one menu's registered entries.
     */
    StatisticMenu("s",new InputType[] { SwitchStatisticButton,StatisticInterval }), 
    DisplayInterval("d",null),
    StopInputReader("r",null),
    StopApplication("s",null),
    ApplicationMenu("a",new InputType[] { DisplayInterval, StopInputReader, StopApplication }), 
    TopMenu("t",new InputType[] { StatisticMenu, ApplicationMenu }), 
    PreviousMenu("p",null),
    TopMenuButton("t",null),
    /**
     * Has no key of its own; InputMenu adds its entries to every menu except the top one.
     */
    BrowsingMenu(null, new InputType[] { PreviousMenu, TopMenuButton });
    
    private static final String ButtonSuffix = "Button";
    
    private static final String EMPTY_STRING = "";
    
    private final String key;
    
    private final InputType[] subMenus;
    
    
    InputType(String key, InputType[] subMenus)
    {
        this.key = key;
        this.subMenus = subMenus;
    }

    String getKey()
    {
        return key;
    }
    
    InputType[] getSubMenus()
    {
        return subMenus;
    }
    
    /**
     * Removes "Button" from the constant name, so TopMenuButton reads like TopMenu, before passing
     * it to StringUtils.addSpacesBeforeUpperCase.
     */
    String getDescription()
    {
        return StringUtils.addSpacesBeforeUpperCase(
            name().replaceAll(ButtonSuffix, EMPTY_STRING));
    }
    
    InputMenu createMenu(TransportStack transportStack)
    {
        return new InputMenu(this,transportStack);
    }
}
