/*
 * Hands MIDlet lifecycle events to Game: the first startApp initializes it, later starts resume
 * it, and destroyApp shuts it down before notifying the platform.
 */
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Application
	extends MIDlet
{
	private boolean firstStart = true;


	public Application() {}


	public void startApp()
		throws MIDletStateChangeException
	{
		GlomoRegStarter.start(this);

		if (firstStart)
		{
			Game.init(this);
			firstStart = false;
		}
		else
		{
			Game.resume();
		}
	}


	public void pauseApp() {}


	public void destroyApp(boolean unconditional)
		throws MIDletStateChangeException
	{
		Game.destroy();
		notifyDestroyed();
	}

}
