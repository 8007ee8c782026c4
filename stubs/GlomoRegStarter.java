import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the GlomoReg SMS registration library, which can't be had here:
 * it registers nothing, so the game runs unregistered.
 */
public final class GlomoRegStarter
{

	public static void start(MIDlet midlet)
	{
	}

}
