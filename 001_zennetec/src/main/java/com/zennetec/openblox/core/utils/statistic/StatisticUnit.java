/*
 * Enumerates the units that statistics are measured in. Each unit carries a display description
 * and, for some units, an array of descriptions for larger scales, such as Kb, Mb and Gb for byte
 * units or Seconds for Miliseconds. getMilisecondsFactor gives the factor for a unit's time base.
 */
package com.zennetec.openblox.core.utils.statistic;

public enum StatisticUnit {
	Bytes("Bytes", new String[] { "Kb", "Mb", "Gb" }),
	ByteBuffers("Byte Buffers"),
	BytesPerBuffer("Bytes Per Buffer", new String[] { "Kb Per Buffer", "Mb Per Buffer", "Gb Per Buffer" }),
	BytesPerMessage("Bytes Per Message", new String[] { "Kb Per Message", "Mb Per Message", "Gb Per Message" }),
	BytesPerSecond("Bytes Per Second", new String[] { "Kb Per Second", "Mb Per Second", "Gb Per Second" }),
	Messages("Messages"),
	MessagePerByteBuffer("Message Per Byte Buffer"),
	MessagePerSecond("Message Per Second"),
	Miliseconds("Miliseconds", new String[] { "Seconds" }),
	Occurrences("Occurrences"),
	Sessions("Sessions"),
	Tasks("Tasks"),
	TaskPerSecond("Tasks Per Second"),
	Threads("Threads");
	
	private final String description;
	private final String[] descriptionArray;
	
	private StatisticUnit(String description) {
		this.description = description;
		// Units built with only a description keep a null descriptionArray, so getDescriptionArray
		// returns null for units such as Messages or Threads.
		this.descriptionArray = null;
	}
	
	private StatisticUnit(String description, String[] descriptionArray) {
		this.description = description;
		this.descriptionArray = descriptionArray;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String[] getDescriptionArray() {
		return descriptionArray;
	}
	
	/**
	 * create the miliseconds factor out of the given statistic units
	 */
	public long getMilisecondsFactor() {
		
		// Only BytesPerSecond, MessagePerSecond and TaskPerSecond yield 1000. Every other unit
		// yields 1, including Miliseconds and MessagePerByteBuffer.
		switch (this) {
			case BytesPerSecond:
			case MessagePerSecond:
			case TaskPerSecond:
				return 1000;
			default:
				return 1;
		}
	}
}
