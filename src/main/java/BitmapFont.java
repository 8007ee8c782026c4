/*
 * Draws fixed-width text from one image strip whose glyphs sit side by side in character order
 * from first. Each glyph is the image width divided by count, and characters outside the strip are
 * skipped but still advance the position.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BitmapFont
{
	private final Image image;
	private final char first;
	private final int count;
	private final int width;


	public BitmapFont(Image image, char first, int count)
	{
		this.image = image;
		this.first = first;
		this.count = count;
		// Integer division, so any leftover columns at the right of the strip are never drawn.
		width = image.getWidth() / count;
	}


	public int getHeight()
	{
		return image.getHeight();
	}


	public int stringWidth(String text)
	{
		return text.length() * width;
	}


	public void drawString(Graphics g, int x, int y, String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			int index = text.charAt(i) - first;

			//an unknown character leaves its gap
			if (index >= 0 && index < count)
			{
				g.drawRegion(image, index * width, 0, width, getHeight(), Sprite.TRANS_NONE, x + i * width, y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}


	public void drawText(Graphics g, int x, int y, StringBuffer text)
	{
		drawString(g, x, y, text.toString());
	}

}
