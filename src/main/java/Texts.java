/**
 * Looks up display strings in a flat array of key and value pairs. get scans the even indices and
 * returns the entry that follows a match; an unknown key comes back unchanged. format copies the
 * text and replaces each underscore, together with the lowercase letters and digits after it, by
 * its lookup, so "_power: 1 _kg" becomes "Power: 1 kg". A lone underscore passes through as
 * itself.
 */
public final class Texts
{
	private static final String[] TABLE =
	{
		"_na", "N/A",
		"_cc", "Classified",
		"_power", "Power",
		"_hp", "hp",
		"_mass", "Mass",
		"_kg", "kg",
		"_item0", "Cube",
		"_info0", "Your armoured cube",
		"_item1", "Tank",
		"_info1", "Slow and heavy",
		"_item2", "Buggy",
		"_info2", "Fast and light",
		"_brief", "Destroy both! Press a key",
		"_go", "Go!",
		"_hit", "Hit!",
		"_won", "Round won! Press a key",
		"_paused", "Paused",
	};


	public static String get(String key)
	{
		for (int i = 0; i < TABLE.length; i += 2)
		{
			if (TABLE[i].equals(key))
			{
				return TABLE[i + 1];
			}
		}
		return key;
	}


	/**
	 * Replaces each _word of the text by its string.
	 */

	public static String format(String text)
	{
		StringBuffer result = new StringBuffer();
		int i = 0;

		while (i < text.length())
		{
			int end = i + 1;

			if (text.charAt(i) == '_')
			{
				while (end < text.length() && (Character.isLowerCase(text.charAt(end)) || Character.isDigit(text.charAt(end))))
				{
					end++;
				}
				result.append(get(text.substring(i, end)));
			}
			else
			{
				result.append(text.charAt(i));
			}
			i = end;
		}
		return result.toString();
	}

}
