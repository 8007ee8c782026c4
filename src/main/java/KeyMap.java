public final class KeyMap
{

	/**
	 * Actions: 0 up, 1 down, 2 left, 3 right, 4 boost, 5 fire; -1 for any other key.
	 */

	public static int getAction(int keyCode)
	{
		int action = "28460*5".indexOf(keyCode);

		if (keyCode < 0 && keyCode > -5)
		{
			action = -1 - keyCode;
		}
		else if (keyCode == -5)
		{
			action = 6;
		}
		// '0' (index 4) and '*' (5) both give boost, and '5' (6) gives fire.
		return action > 4 ? action - 1 : action;
	}

}
