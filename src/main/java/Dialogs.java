/**
 * Holds the one pause dialog; its visible flag is Game's pause state.
 */
public final class Dialogs
{
	private static final DialogBox pause = new DialogBox(Texts.get("_paused"));


	public static DialogBox getActive()
	{
		return pause;
	}

}
