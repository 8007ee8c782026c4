/**
 * Flag set when a round starts or is won, cleared when play begins.
 */
public final class KeyPrompt
{
	private static boolean active = false;


	public static boolean isActive()
	{
		return active;
	}


	public static void setActive(boolean value)
	{
		active = value;
	}

}
