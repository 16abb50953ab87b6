package com.brimero.fairypuffpro;

/**
 * Holds up to four integer fields from one parsed config row. Index values outside 0 to 3 are
 * ignored.
 */
public class ConfigEntry
{

	final ConfigLoader owner; //reference to the ConfigLoader object which owns this ConfigEntry

	int first;
	int second;
	int third;
	int fourth;

	// CONSTRUCTOR

	public ConfigEntry(ConfigLoader pOwner)
	{
		this.owner = pOwner;
		this.first = 0;
		this.second = 0;
		this.third = 0;
		this.fourth = 0;
	}
	
	// FUNCTIONS
	
	public void setField(int index, int value)
	{
		if (index == 0) this.first = value;
		if (index == 1) this.second = value;
		if (index == 2) this.third = value;
		if (index == 3) this.fourth = value;
	}

}
