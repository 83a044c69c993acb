/*
 * One node of a configuration tree: a Parameter or a free-text key, an optional string value, and
 * a list of nested child Configurations. compareTo gives the order used when printing, and equals
 * is defined through it. The value and the inherited flag are the only fields that can change
 * after construction; package code changes them through setters.
 */
package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.enums.Parameter;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Entry in a configuration.
 * 
 *
 */
public class Entry implements Serializable, Comparable {

	/**
	 * Never null: the constructor substitutes an empty list, and a list that is passed in is
	 * stored as the same object.
	 */
	private final List<Configuration> children;
	private final Parameter parameter;
	private final String key;
	private String value;
	/**
	 * collectChanges reads this flag to keep inherited entries that a reloaded file no longer
	 * lists.
	 */
	private boolean inherited = false;

	Entry(Parameter parameter, String key, 
			String value, List<Configuration> children)
	{
		this.parameter = parameter;
		this.key = key;
		this.value = value;
		
		if (children == null){
			this.children = new LinkedList<Configuration>();
		}
		else {
			this.children = children;
		}
	}

	/**
	 * Orders key-only entries before Parameter entries. Keys compare as strings and parameters by
	 * enum order. Ties are broken by value, with null first, then by child count, then by child
	 * membership. For example, key "a" against Parameter X gives -1.
	 */
	public int compareTo(Object other) {
		if (this == other) {
			return 0;
		} else if (!Entry.class.isInstance(other)) {
			return -1;
		} else {
			Entry otherEntry = (Entry) other;
			Parameter otherParameter = otherEntry.getParameter();
			if (parameter == null && otherParameter == null) {
				int keyCompare = key.compareTo(otherEntry.getKey());
				if (keyCompare != 0) {
					return keyCompare;
				}
			} else if (parameter == null) {
				return -1;
			} else if (otherParameter == null) {
				return 1;
			} else if (parameter != otherParameter) {
				return parameter.compareTo(otherParameter);
			}

			String otherValue = otherEntry.getValue();
			if (value != null && otherValue != null) {
				int valueCompare = value.compareTo(otherValue);
				if (valueCompare != 0) {
					return valueCompare;
				}
			} else if (value != null) {
				return 1;
			} else if (otherValue != null) {
				return -1;
			}

			List otherEntryChildren = otherEntry.getChildren();
			// The size difference is the result; for example 3 children against 1 gives 2.
			int childrenCompare = children.size() - otherEntryChildren.size();
			if (childrenCompare != 0) {
				return childrenCompare;
			} else if (!containsAll(otherEntryChildren, children)) {
				return -1;
			} else if (!containsAll(children, otherEntryChildren)) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		// Equality therefore covers the parameter or key, the value and the children, and ignores
		// the inherited flag.
		return compareTo(o) == 0;
	}

	@Override
	public String toString() {
	
		// Produces text such as <PeerTable 5>, followed by the toString of each child when there
		// are children.
		StringBuffer sb = new StringBuffer("<");
		
		if(parameter == null){
			sb.append(key);
		}else{
			sb.append(parameter);
		}
		
		if(this.value != null){
			sb.append(' ').append(this.value);
		}
		
		if(this.children != null && !this.children.isEmpty()){
			sb.append(' ');
			for (Configuration currConf : children) {
				sb.append(currConf.toString());
			}
		}
		sb.append('>');
		return sb.toString();
		
	}

	Parameter getParameter() {
		return parameter;
	}

	String getKey() {
		return key;
	}

	String getValue() {
		return value;
	}

	List<Configuration> getChildren() {
		return children;
	}
	
	/**
	 * set the value of the entry
	 * @param value
	 */
	void setValue(final String value){
		this.value = value;
	}//end of setValue
	
	/**
	 * set if the entry is inherited
	 * @param inherited an indication if the entry is inherited 
	 */
	void setInherited(final boolean inherited){
		this.inherited = inherited;
	}//end of setInherited
	
	/**
	 * check if the entry is inherited 
	 * @return an indication if the entry is inherited 
	 */
	boolean isInherited(){
		return this.inherited;
	}//end of isInherited

	/**
	 * Returns true when every element of others is in configurations; an empty others list gives
	 * true.
	 */
	private static boolean containsAll(List<Configuration> configurations, List<Configuration> others) {
		for (Configuration c : others) {
			if (!configurations.contains(c)) {
				return false;
			}
		}
		return true;
	}
}
