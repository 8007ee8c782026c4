/**
 * Keeps two bit flags per item index, known and identified, in int masks, and builds the Texts
 * keys for each item's title and description; Java uses the index mod 32 in the shift.
 */
public final class Items
{
	private static int known = 0;
	private static int identified = 0;


	public static boolean isKnown(int item)
	{
		return (known & (1 << item)) != 0;
	}


	public static void setKnown(int item)
	{
		known |= 1 << item;
	}


	public static boolean isIdentified(int item)
	{
		return (identified & (1 << item)) != 0;
	}


	public static void setIdentified(int item)
	{
		identified |= 1 << item;
	}


	public static String getTitle(int item)
	{
		return "_item" + item;
	}


	public static String getDescription(int item)
	{
		return "_info" + item;
	}

}
