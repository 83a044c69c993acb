/*
 * Builds and drives one screen of the console menu. The constructor records the keys the screen
 * accepts, getText renders and caches the screen, and processInput turns one typed line into the
 * next screen or null. Settings are read from and written to the configuration reached through the
 * TransportStack, and the statistic collector is switched there too. A number picks a statistic or
 * sets an interval, a comma list toggles several statistics, a known letter navigates by key, and
 * other text answers a stop prompt. processInput clears the returned menu's cached text so the
 * next getText reflects any setting just changed.
 */
package com.zennetec.openblox.core.utils.input;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticCollector;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InputMenu
{
    private static final Logger logger = Logger.getLogger(InputMenu.class.getName());
    
    /**
     * Separates several statistic indices typed on one line, for example "0,2".
     */
    private static final char SEPARATOR = ',';
    
    private static final String NEWLINE = "\n";
    
    private static final String TAB = "\t";
    
    private static final String CHECKED_MARK = "x";

    /**
     * Matches three or more consecutive newlines, which getText reduces to exactly one blank line.
     */
    private static final String BLANK_LINES_PATTERN = "[\n]{3,}";

    private static final String DOUBLE_NEWLINE = "\n\n";

    /**
     * Only this exact lower-case answer counts as yes; "Y" or "yes" are treated as no.
     */
    private static final String AFFIRMATIVE = "y";
    
    
    private final InputType inputType;
    
    private final TransportStack transportStack;

    /**
     * Maps each typed key to the entry it selects; insertion order is kept, so the menu's own
     * entries print before the browsing ones.
     */
    private final Map<String,InputType> entriesByKey;
    
    /**
     * Rendered screen text; null means it must be rebuilt on the next getText call.
     */
    private String cachedText;
    

    InputMenu(InputType inputType, TransportStack transportStack)
    {
        this.inputType = inputType;
        this.transportStack = transportStack;
        entriesByKey = new LinkedHashMap<String,InputType>();
        registerKeys(inputType);
        // Every menu except the top one also gets the previous-menu and top-menu keys, because the
        // default branch falls through into the TopMenu break. A key clash between the two sets
        // makes registerKeys throw, so the constructor fails.
        switch(inputType)
        {
            default:
                registerKeys(InputType.BrowsingMenu);
            case TopMenu:
                break;
        }
    }
    
    @Override
    public String toString()
    {
        // Yields, for example, InputMenu(StatisticMenu).
        StringBuilder sb = new StringBuilder(
            getClass().getSimpleName());
        sb.append('(').append(inputType).append(')');
        return sb.toString();
    }
    
    /**
     * Returns the cached text when present. Otherwise it builds a leading newline, the menu
     * description, a body chosen by menu type, then one line per key: key, tab, current value,
     * tab, description.
     */
    String getText()
    {
        if (cachedText != null)
        {
            return cachedText;
        }
        StringBuilder sb = new StringBuilder(NEWLINE);
        sb.append(inputType.getDescription());
        switch (inputType)
        {
            case ApplicationMenu:
                break;
            case StatisticMenu:
                appendStatistics(sb);
                break;
            case StatisticInterval:
                appendStatisticInterval(sb);
                break;
            case DisplayInterval:
                appendDisplayInterval(sb);
                break;
            case StopInputReader:
                sb.append(NEWLINE).append(StringUtils.getString(
                    LoggingEnum.INPUT_PROMPT_STOP_INPUT_READER));
                break;
            case StopApplication:
                sb.append(NEWLINE).append(StringUtils.getString(
                    LoggingEnum.INPUT_PROMPT_STOP_APPLICATION));
                break;
            case TopMenu:
                break;
            default:
        }
        if (entriesByKey != null)
        {
            sb.append(NEWLINE);
            for (String key : entriesByKey.keySet())
            {
                InputType entryType = entriesByKey.get(key);
                // An extra newline before the previous-menu entry sets the browsing keys apart as
                // their own block.
                if (entryType == InputType.PreviousMenu)
                {
                    sb.append(NEWLINE);
                }
                sb.append(NEWLINE).append(key).append(TAB);
                appendValue(sb,entryType);
                sb.append(TAB).append(entryType.getDescription());
            }
        }
        cachedText = sb.toString();
        //collapse runs of three or more newlines into a single blank line:
        cachedText = cachedText.replaceAll(BLANK_LINES_PATTERN,DOUBLE_NEWLINE);
        return cachedText;
    }
    
    /**
     * Returns the menu to show next, or null when the input selects nothing here, which the reader
     * logs as wrong input. Exceptions are not caught here and reach the caller, for example from
     * an unparsable part of a comma list or an index outside the statistics list.
     */
    InputMenu processInput(String input, InputMenu previousMenu,
                           InputMenu topMenu)
    {
        LoggingUtils.log(logger,Level.INFO,LoggingEnum.INPUT,input,null);
        InputMenu nextMenu = null;
        // One part is a single number or key; two or more parts are handled only as statistic
        // indices.
        List<String> split = StringUtils.split(input, SEPARATOR);
        switch (split.size())
        {
            case 0:
                //ignore empty or illegal input
                return null;
            case 1:
                assert split.get(0).equals(input);
                int firstIndex;
                try
                {
                    // A number goes to selectIndex whatever the menu type; types that selectIndex
                    // does not handle yield null.
                    firstIndex = Integer.parseInt(input);
                    nextMenu = selectIndex(firstIndex,previousMenu,topMenu);
                }
                catch (NumberFormatException ex)
                {
                    LoggingUtils.log(logger,Level.FINEST,LoggingEnum.IGNORING,ex.toString(),null);
                    // Non-numeric text is looked up as a key first; text that matches no key, such
                    // as "y", falls back to confirmYes.
                    InputType entryType = entriesByKey.get(input);
                    if (entryType == null)
                    {
                        nextMenu = confirmYes(input,previousMenu,topMenu);
                    }
                    else
                    {
                        nextMenu = navigate(entryType,previousMenu,topMenu);
                    }
                }
                break;
            default:
                //this should be a valid statistic selection:
                int[] indices = new int[split.size()];
                for (int i = 0; i < indices.length; i++)
                {
                    // Every part must parse as an integer; otherwise NumberFormatException leaves
                    // this method.
                    indices[i] = Integer.parseInt(split.get(i));
                }
                // For "0,2", indices is {0, 2} and both statistics are toggled; "1,1" toggles
                // statistic 1 twice and leaves it as it was.
                nextMenu = selectStatistics(indices);
                break;
        }
        
        if (nextMenu != null)
        {
            // Dropping the cache makes the next getText re-read the configuration. This matters
            // when nextMenu is this same menu after a toggle.
            nextMenu.cachedText = null;
        }
        
        return nextMenu;
    }

    /**
     * Adds each submenu of the given type under its key; a type with no submenus adds nothing. A
     * key that is already present makes it throw IllegalArgumentException naming the key and the
     * entry that held it.
     */
    private void registerKeys(InputType startingInputType)
    {
        InputType[] subMenus = startingInputType.getSubMenus();
        if (subMenus != null)
        {
            for (InputType subMenu : subMenus)
            {
                String key = subMenu.getKey();
                InputType previousEntry = entriesByKey.put(key,subMenu);
                if (previousEntry != null)
                {
                    throw new IllegalArgumentException(StringUtils.getString(LoggingEnum.ALREADY_HAD_KEY,
                                                                             key,
                                                                             previousEntry));
                }
            }
        }
    }

    /**
     * Fills the middle column of an entry line with the setting's current value: the interval
     * number, or the checked mark while statistics are being collected. Other entries leave the
     * column empty.
     */
    private void appendValue(StringBuilder sb, InputType getValueFor)
    {
        switch (getValueFor)
        {
            case StatisticInterval:
                int statisticInterval = transportStack.getMetaData().getConfiguration().
                    getIntValue(Parameter.Statistics,Parameter.StatisticsInterval);
                sb.append(statisticInterval);
                break;
            case DisplayInterval:
                int displayInterval = transportStack.getMetaData().getConfiguration().
                    getIntValue(Parameter.ApplicationDisplayInterval);
                sb.append(displayInterval);
                break;
            case SwitchStatisticButton:
                StatisticCollector statisticCollector = transportStack.getStatisticCollector();
                if (statisticCollector.isCollecting())
                {
                    sb.append(CHECKED_MARK);
                }
                break;
            default:
        }
    }
    
    /**
     * On the statistic menu, the index counts from zero in the same list that appendStatistics
     * numbers, since both call getConfigurationStatisticEnums with true on the same child
     * configuration. So typing 2 toggles the statistic printed as 2. On the interval menus, the
     * number itself is stored as the new interval and control returns to previousMenu. Other menu
     * types return null.
     */
    private InputMenu selectIndex(int index, InputMenu previousMenu, InputMenu topMenu)
    {
        MutableConfiguration config = (MutableConfiguration)transportStack.getMetaData().getConfiguration();
        InputMenu nextMenu = null;
        switch (inputType)
        {
            case StatisticMenu:
                MutableConfiguration statisticsConfiguration =
                    (MutableConfiguration)config.getChildConfiguration(Parameter.Statistics,0);
                List<StatisticEnum> statistics = StatisticCollector.getConfigurationStatisticEnums(
                    (Configuration) statisticsConfiguration,true);
                StatisticEnum statisticEnum = statistics.get(index);
                String attributeName = statisticEnum.name();
                toggleAttribute(attributeName,statisticsConfiguration);
                nextMenu = this;
                break;
            case StatisticInterval:
                MutableConfiguration intervalConfiguration =
                    (MutableConfiguration)config.getChildConfiguration(Parameter.Statistics,0);
                intervalConfiguration.set(Parameter.StatisticsInterval,index);
                nextMenu = previousMenu;
                break;
            case DisplayInterval:
                config.set(Parameter.ApplicationDisplayInterval,index);
                nextMenu = previousMenu;
                break;
        }
        
        return nextMenu;
    }

    /**
     * Handles free text on the two stop prompts. Any text leaves the prompt by returning
     * previousMenu, and on StopApplication only AFFIRMATIVE also sets ApplicationStop. Other menu
     * types return null.
     */
    private  InputMenu confirmYes(String input,
                                        InputMenu previousMenu, InputMenu topMenu)
    {
        InputMenu nextMenu = null;
        MutableConfiguration configuration;
        switch (inputType)
        {
            case StopInputReader:
                if (input.equals(AFFIRMATIVE))
                {
                    configuration = (MutableConfiguration)transportStack.getMetaData().getConfiguration();
                }
                nextMenu = previousMenu;
                break;
            case StopApplication:
                if (input.equals(AFFIRMATIVE))
                {
                    configuration = (MutableConfiguration)transportStack.getMetaData().getConfiguration();
                    configuration.set(Parameter.ApplicationStop,AFFIRMATIVE);
                }
                nextMenu = previousMenu;
                break;
        }
        
        return nextMenu;
    }
    
    /**
     * Acts on an entry chosen by key. The statistics switch stays on this menu, and the previous
     * and top entries return the menus handed in by the reader. Any other entry gets a new
     * InputMenu, so its keys and text are built afresh on each visit.
     */
    private InputMenu navigate(InputType navigateTo, InputMenu previousMenu, InputMenu topMenu)
    {
        MutableConfiguration configuration;
        InputMenu nextMenu;
        switch (navigateTo)
        {
            case SwitchStatisticButton:
                configuration = (MutableConfiguration)transportStack.getMetaData().
                     getConfiguration().getChildConfiguration(Parameter.Statistics,0);
                StatisticCollector statisticCollector = transportStack.getStatisticCollector();
                // While statistics are switched off in the configuration, a press turns them on
                // and starts collecting instead of flipping the collect flag.
                if (configuration.getBooleanValue(Parameter.StatisticsOn))
                {
                    statisticCollector.setCollectFlag(!statisticCollector.isCollecting());
                }
                else
                {
                    configuration.set(Parameter.StatisticsOn,true);
                    statisticCollector.setCollectFlag(true);
                }
                nextMenu = this;
                break;
            case PreviousMenu:
                nextMenu = previousMenu;
                break;
            case TopMenuButton:
                nextMenu = topMenu;
                break;
            default:
                nextMenu = navigateTo.createMenu(transportStack);
                break;
        }
        
        return nextMenu;
    }
    
    /**
     * Toggles each listed statistic in the order given. Only the statistic menu accepts a list;
     * other menus return null.
     */
    private InputMenu selectStatistics(int[] indices)
    {
        InputMenu nextMenu = null;
        switch (inputType)
        {
            case StatisticMenu:
                Configuration statisticsConfiguration =
                    transportStack.getMetaData().getConfiguration().getChildConfiguration(Parameter.Statistics,0);
                List<StatisticEnum> statistics = StatisticCollector.getConfigurationStatisticEnums(
                    statisticsConfiguration,true);
                for (int i = 0; i < indices.length; i++)
                {
                    StatisticEnum statisticEnum = statistics.get(indices[i]);
                    String attributeName = statisticEnum.name();
                    toggleAttribute(attributeName,(MutableConfiguration)statisticsConfiguration);
                }
                nextMenu = this;
                break;
        }
        return nextMenu;
    }
    
    /**
     * Lists each configurable statistic as index, tab, a checked mark when its attribute is "true"
     * (ignoring case), tab, description. These indices are the ones selectIndex and
     * selectStatistics accept.
     */
    private void appendStatistics(StringBuilder sb)
    {
        Configuration statisticsConfiguration =
            transportStack.getMetaData().getConfiguration().getChildConfiguration(Parameter.Statistics,0);
        List<StatisticEnum> possibleStatistics = StatisticCollector.getConfigurationStatisticEnums(statisticsConfiguration,true);
        
        int index = 0;
        for (StatisticEnum statisticEnum : possibleStatistics)
        {
            sb.append(NEWLINE).append(index++).append(TAB);
            String attribute = statisticsConfiguration.getAttribute(statisticEnum.name());
            if (attribute.equalsIgnoreCase(Boolean.TRUE.toString()))
            {
                sb.append(CHECKED_MARK);
            }
            sb.append(TAB).
               append(statisticEnum.getDescription());
        }
    }
    
    private void appendStatisticInterval(StringBuilder sb)
    {
        Configuration statisticsConfiguration =
            transportStack.getMetaData().getConfiguration().getChildConfiguration(Parameter.Statistics,0);
        int interval = statisticsConfiguration.getIntValue(Parameter.StatisticsInterval);
        sb.append(NEWLINE).append(StringUtils.getString(LoggingEnum.INPUT_PROMPT_STATISTIC_INTERVAL,interval));
    }
    
    private void appendDisplayInterval(StringBuilder sb)
    {
        int interval =  transportStack.getMetaData().getConfiguration().
            getIntValue(Parameter.ApplicationDisplayInterval);
        sb.append(NEWLINE).append(StringUtils.getString(LoggingEnum.INPUT_PROMPT_DISPLAY_INTERVAL,interval));
    }

    /**
     * Boolean.parseBoolean yields false for null or anything but "true" (ignoring case), so a
     * missing or odd attribute becomes "true" on its first toggle.
     */
    private static void toggleAttribute(String key, MutableConfiguration configuration)
    {
        boolean value = !(Boolean.parseBoolean(configuration.getAttribute(key)));
        configuration.setAttribute(key,Boolean.toString(value));
    }
}
