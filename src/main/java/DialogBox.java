/*
 * Draws a text box centred on the screen, sized to the text plus a 6-pixel margin on each side,
 * with an outline inset by one pixel.
 */
import javax.microedition.lcdui.Graphics;

public final class DialogBox
{
	public boolean visible = false;
	private final String text;


	public DialogBox(String text)
	{
		this.text = text;
	}


	public void paint(Graphics g)
	{
		BitmapFont font = InfoPanel.font;
		int width = font.stringWidth(text) + 12;
		int height = font.getHeight() + 12;
		int x = (Screen.getWidth() - width) >> 1;
		int y = (Screen.getHeight() - height) >> 1;

		g.setColor(0x2F6896);
		g.fillRect(x, y, width, height);

		g.setColor(0xDC7C00);
		g.drawRect(x + 1, y + 1, width - 3, height - 3);

		font.drawString(g, x + 6, y + 6, text);
	}

}
