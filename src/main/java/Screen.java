/*
 * Reports the size of the canvas that Game.init stores; calls made before that fail.
 */
import javax.microedition.lcdui.Canvas;

public final class Screen
{
	public static Canvas canvas;


	public static int getWidth()
	{
		return canvas.getWidth();
	}


	public static int getHeight()
	{
		return canvas.getHeight();
	}

}
