package com.jalnetor.myguppy.file;

/**
 * A consumable bottle: 60 food, 61 medicine. ryang is the amount left in percent.
 */
public class Feed {
	public int number;
	public String name;
	public String alias;
	public String identity_file_name = ExternalMemory.newIdentity();
	public boolean newIcon;
	public float ryang = 100;
}
