/**
 * Abstract base whose methods report the canvas size through Screen.
 */
public abstract class BasePanel
{

	public int getScreenWidth()
	{
		return Screen.getWidth();
	}


	public int getScreenHeight()
	{
		return Screen.getHeight();
	}

}
