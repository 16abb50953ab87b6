package com.brimero.fairypuffpro;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Reads asset config lines of the form "name = a b c d" into ConfigEntry rows of four integers
 * each.
 */
public class ConfigLoader
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	
	// parser
	private ArrayList rows;
	private int fieldIndex;
	private int columnIndex;
	private int fieldCount;
	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	
	public ConfigLoader()
	{
		this.rows = new ArrayList();
		this.fieldIndex = 0;
		this.columnIndex = 0;
		this.fieldCount = 0;
	}

	//---------------------------------------------
	// FUNCTIONS
	//---------------------------------------------
	
	/**
	 * creates a ConfigEntry object if neccessary, finds a specified field and puts that
	 * data into the ConfigEntry
	 * 
	 * @param index - the index of the string, from which on the data has to be copied
	 * @param end - the end of the string
	 * @param line - the string
	 */
	private void parseLine(int index, int end, String line)
	{
		int start = index;
		while (index < end)
		{
			// every space ends a field; the field is snipped from the string
			if (line.charAt(index) == ' ')
			{
				if (this.columnIndex == 0)
				{
					this.rows.add(new ConfigEntry(this));
				}
				((ConfigEntry)this.rows.get(this.rows.size() - 1)).setField(this.columnIndex, Integer.parseInt((String) line.subSequence(start, index)));
				this.columnIndex++;
				if (this.columnIndex > 3) this.columnIndex = 0;
				start = index + 1;
			}
			// ignore the other characters
			index++;
		}
	}

	public int getRowCount()
	{
		return this.rows.size();
	}
	
	public ConfigEntry getRow(int index)
	{
		return (ConfigEntry)this.rows.get(index);
	}
	
	/**
	 * grabs all lines of a given config file and stores the content in a collection of ConfigEntry objects
	 * @param context
	 * @param fileName
	 */
	public void load(Context context, String fileName)
	{
		String line = "";
		BufferedReader reader = null;
		
		try
		{
			// open the file from the assets dir
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
			
			// read the single lines
			while ((line = reader.readLine()) != null)
			{
				// add a space at the end of the line, so the last field is ended by a space too
				line = line + " ";
				for (int i = 0; i < line.length(); i++)
				{
					if (line.charAt(i) == '=')
					{
						// found our assignment, let's go parsing ...
						this.parseLine(i + 2, line.length(), line);
						break;
					}
				}
			}
		}
		catch (UnsupportedEncodingException exc)
		{
			exc.printStackTrace();
		}
		catch (IOException exc)
		{
			exc.printStackTrace();
		}
		finally
		{
			try
			{
				if (reader != null)
				{
					reader.close();
				}
			}
			catch (IOException exc)
			{
				exc.printStackTrace();
			}
		}
	}
	
	/**
	 * clear the data collection
	 */
	public void clear()
	{
		this.rows.clear();
	}
		
}
