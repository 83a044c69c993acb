/*
 * Runs the console loop. It shows the current menu, reads one line at a time from standard input
 * and moves between menus as InputMenu.processInput directs. It keeps one previous menu and the
 * top menu and passes both along on each call. stop only clears a flag that the loop checks after
 * each line.
 */
package com.zennetec.openblox.core.utils.input;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InputReader implements Runnable
{
    private static final Logger logger = Logger.getLogger(InputReader.class.getName());

    /**
     * Lines read within this many milliseconds after run starts are discarded.
     */
    private static final long REFRESH_DELAY_MS = 100L;
    
    private final TransportStack transportStack;
    
    private final Scanner scanner;

    private volatile boolean running = true;

    public InputReader(TransportStack transportStack)
    {
        this.transportStack = transportStack;
        scanner = new Scanner(System.in);
    }

    @Override
    public void run()
    {
        long startTime = System.currentTimeMillis();
        InputMenu topMenu = InputType.TopMenu.createMenu(transportStack);
        InputMenu previousMenu = null;
        InputMenu currentMenu = topMenu;
        String currentText = currentMenu.getText();
        LoggingUtils.info(logger,currentText);
        
        while (running)
        {
            // Blocks until a line arrives, so a stop request takes effect only after the next
            // line.
            String input = scanner.nextLine();
            long currentTime = System.currentTimeMillis();
            long msSinceStart = currentTime - startTime;
            // ignore input arriving right after the reader started
            if (msSinceStart < REFRESH_DELAY_MS)
            {
                continue;
            }
            
            // An empty line reprints the current screen without calling processInput.
            if (input.equals(""))
            {
                LoggingUtils.info(logger,currentText);
                continue;
            }
            
            try
            {
                InputMenu nextMenu = currentMenu.processInput(input,previousMenu,topMenu);
                if (nextMenu == null)
                {
                    if (!input.equals(""))
                    {
                        LoggingUtils.log(logger,Level.INFO,LoggingEnum.WRONG_INPUT,input,null);
                    }
                }
                else
                {
                    // Only one step of history is kept: after Top then Statistic, typing p returns
                    // to Top and makes Statistic the previous menu. When processInput returns the
                    // same menu, previousMenu becomes that menu too, and the text is not reprinted
                    // below.
                    previousMenu = currentMenu;
                    currentMenu = nextMenu;
                }
            }
            catch (RuntimeException ex)
            {
                // Runtime errors from processInput, such as a bad number in a comma list, are
                // logged as wrong input and the loop goes on.
                LoggingUtils.log(logger,Level.INFO,LoggingEnum.WRONG_INPUT,input,ex);
            }
            if (running && currentMenu != previousMenu)
            {
                currentText = currentMenu.getText();
                LoggingUtils.info(logger,currentText);
            }
        }
    }
    
    public void stop()
    {
        running = false;
    }
}
