/*
 * A MutableConfiguration loaded from an XML or properties file that polls the file on a daemon
 * Timer and merges changes into itself. createConfiguration loads the file through loadFile, whose
 * creator makes every level of the tree a MutableConfigurationFile bound to the same file and
 * type. It then schedules ConfigurationTimerTask, which compares the file's lastModified time,
 * reloads the file on a change and applies the differences with
 * ConfigurationUtils.updateConfiguration. lastModifiedTime is advanced only after a successful
 * reload, so a failed reload is tried again on the next tick.
 */
package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

public class MutableConfigurationFile extends MutableConfigurationImpl
{
  static final Logger logger = Logger.getLogger(MutableConfigurationFile.class.getName());
  /**
   * In milliseconds; used both as the delay before the first check and as the period between
   * checks.
   */
  private static long RELOAD_INTERVAL = 5000L;
  final File file;
  final ConfigurationType type;
  /**
   * File.lastModified returns 0 for a missing file, so a file created later counts as changed.
   */
  long lastModifiedTime;
  private Timer timer;

  MutableConfigurationFile(Map<Parameter, Entry> entries,
                     Map<String, Entry> attributes, int index, File configurationFile, ConfigurationType configurationType)
  {
    super(entries, attributes, index);
    this.file = configurationFile;
    this.type = configurationType;
    this.lastModifiedTime = configurationFile.lastModified();
  }

  /**
   * Only the instance returned by createConfiguration has a timer; nested levels built by the
   * creator never receive one.
   */
  public void stopTimer()
  {
    this.timer.cancel();
  }

  private void setTimer(Timer timer)
  {
    this.timer = timer;
  }

  public static MutableConfigurationFile createConfiguration(String fileName,ConfigurationType configurationType){
    LoggingUtils.config(logger, "Initiating Configuration from " + fileName);
    // On a parse failure this is null and no timer starts.
    MutableConfigurationFile mutableConfigurationFile = loadFile(new File(fileName), 
      configurationType);
    if (mutableConfigurationFile != null)
    {
      // A daemon thread, so polling does not keep the JVM running after other threads end.
      Timer timer = new Timer(MutableConfigurationFile.class.getSimpleName() + ' ' + "Timer", true);
      mutableConfigurationFile.setTimer(timer);
      timer.scheduleAtFixedRate(new ConfigurationTimerTask(mutableConfigurationFile), 
        RELOAD_INTERVAL, RELOAD_INTERVAL);
    }
    return mutableConfigurationFile;
  }

  static MutableConfigurationFile loadFile(File file,ConfigurationType configurationType)
  {
    MutableConfigurationFileCreator mutableConfigurationFileCreator = new MutableConfigurationFileCreator(file,configurationType);
    // The switch returns null for any type it does not list.
    switch (configurationType)
    {
    case Xml:
      // The cast holds because the creator builds only MutableConfigurationFile objects, and a
      // null parse result casts to null.
      return (MutableConfigurationFile)ConfigurationParserXML.parse(file,mutableConfigurationFileCreator);
    case Properties:
      return (MutableConfigurationFile)ConfigurationParserProperties.parse(file,mutableConfigurationFileCreator);
    }
    return null;
  }

  /**
   * Builds every level, including nested child configurations, as a MutableConfigurationFile with
   * the same file and type, so the PeerTable rule in ConfigurationUtils applies at every depth.
   */
  private static class MutableConfigurationFileCreator
    implements ConfigurationCreator
  {
    private final File file;
    private final ConfigurationType type;

    public MutableConfigurationFileCreator(File file,ConfigurationType type)
    {
      this.file = file;
      this.type = type;
    }

    public Configuration create(Map<Parameter, Entry> entries,Map<String, Entry> attributes, int index)
    {
      return new MutableConfigurationFile(entries, attributes, index, 
        this.file, this.type);
    }
  }

  private static class ConfigurationTimerTask extends TimerTask
  {
    private final MutableConfigurationFile configuration;

    ConfigurationTimerTask(MutableConfigurationFile configurationFile)
    {
      this.configuration = configurationFile;
    }

    @Override
    public void run()
    {
      // Catching Throwable keeps one failed run from killing the Timer thread, which would cancel
      // all later checks.
      try
      {
        long modifiedTime = this.configuration.file.lastModified();
        if (this.configuration.lastModifiedTime != modifiedTime)
        {
          LoggingUtils.config(MutableConfigurationFile.logger, "Configuration File " + this.configuration.file + " Changed");

          // The file is loaded into a separate tree and only its differences are applied, so the
          // configuration object and the listeners registered on it stay in place.
          MutableConfigurationFile reloaded = MutableConfigurationFile.loadFile(
            this.configuration.file, this.configuration.type);
          if (reloaded != null)
          {
            ConfigurationUtils.updateConfiguration(this.configuration, reloaded);
            // The new timestamp is stored only after the update, so a reload that returns null
            // leaves the old time and is attempted again.
            this.configuration.lastModifiedTime = modifiedTime;
          }
          else {
            LoggingUtils.warning(MutableConfigurationFile.logger, 
              "Failed to create new configuration, Can't update old configuration");
          }
          return;
        }
      }
      catch (Throwable e)
      {
        LoggingUtils.warning(MutableConfigurationFile.logger, "Failed to run Configuration Timer Task", 
          e);
      }
    }
  }
}
