import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Application
	extends MIDlet
{
	private boolean started =  true;


	public Application() {}


	public void startApp()
		throws MIDletStateChangeException
	{
		GlomoRegStarter.start(this);

		if (started)
		{
			Game.init(this);
			started = false;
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
