/*
 * Keeps the latest message and slides it in from the right. show resolves the text and starts it
 * one screen width off, slide moves it 16 px left per call until it reaches 0, and paint centres
 * it just above the HUD bar.
 */
import javax.microedition.lcdui.Graphics;

public final class Messages
{
	private static Message current;
	private static int offsetX;


	public static Message getCurrent()
	{
		return current;
	}


	public static int getOffsetX()
	{
		return offsetX;
	}


	public static int getHeight()
	{
		return HudSlots.getBarHeight() + InfoPanel.font.getHeight() + 4;
	}


	public static void show(int type, String key)
	{
		Message message = new Message();
		message.type = type;
		message.text = Texts.get(key);

		offsetX = Screen.getWidth();
		current = message;
	}


	public static void slide()
	{
		offsetX = Math.max(0, offsetX - 16);
	}


	public static void paint(Graphics g)
	{
		if (current != null)
		{
			BitmapFont font = InfoPanel.font;
			int x = offsetX + ((Screen.getWidth() - font.stringWidth(current.text)) >> 1);
			font.drawString(g, x, Screen.getHeight() - getHeight() + 2, current.text);
		}
	}

}
